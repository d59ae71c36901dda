/*
 * Handles the result of one picture upload started by FreeGoodsManager.uploadPictures. Every
 * instance in a batch shares uploadedUrls and pictures, so the upload that brings the URL count up
 * to the number of paths sends the whole list as JSON to uploadDuobaoPics. A failed upload shows a
 * toast and reports onFailure(1) to the caller.
 */
package com.ixtetro.freegoods.manager;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.ImageUploadedCallback;

import java.util.List;

class PictureUploadCallback implements ImageUploadedCallback {
    final FreeGoodsManager manager;
    final List pictures;
    /**
     * URLs land in completion order, not in the order of the paths.
     */
    final List uploadedUrls;
    final int taskId;
    final int subTaskId;
    final String remark;
    final FailureCallback callback;

    PictureUploadCallback(FreeGoodsManager manager, List uploadedUrls, List pictures, int taskId, int subTaskId,
                          String remark, FailureCallback callback) {
        this.manager = manager;
        this.uploadedUrls = uploadedUrls;
        this.pictures = pictures;
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        this.remark = remark;
        this.callback = callback;
    }

    @Override
    public void onUploaded(int retCode, String resultUrl) {
        if (retCode == 0) {
            uploadedUrls.add(resultUrl);
            // submit once every picture has been uploaded
            if (uploadedUrls.size() == (pictures).size()) {
                long userId = 0;
                if (VariableManager.getInstance().getCurrentUser() != null) {
                    userId = VariableManager.getInstance().getCurrentUser().getId();
                }
                manager.api.uploadDuobaoPics(userId, taskId, subTaskId, JSON.toJSONString(uploadedUrls), remark, new PictureUploadErrorCallback(this));
            }
        } else {
            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.want_remote_machine_pictrue_error));
            callback.onFailure(1);
        }
    }
}
