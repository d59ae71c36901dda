/*
 * Downloads the skin archive; when the download finishes, it either shows a download-error toast
 * or starts a SkinUnzipTask on the archive.
 */
package com.elnotra.util;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

class SkinDownloadTask extends FileDownloadTask {

    final SkinDownloadConfirmListener confirmListener;

    SkinDownloadTask(SkinDownloadConfirmListener confirmListener, String url, String path, Context context) {
        super(url, path, context);
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onDownloadFinished(Long result) {
        super.onDownloadFinished(result);

        // A result of 0 counts as failure; any other value, for example 1200, leads to unzipping.
        if (result == 0) {
            ToastUtil.showShortToast(confirmListener.helper.mContext, confirmListener.helper.mContext
                    .getString(R.string.DownDiyActivity_download_error));
        } else {

            String dirPath = IControlApplication.getAppContext()
                    .getFilesDir().getAbsolutePath();

            // The archive path is rebuilt from the skin directory plus the fixed archive name;
            // extraction targets the app files directory, with true passed for the task's delete
            // parameter.
            String zipFilePath = KeyImageLoader.skinDir + "/skins_black.zip";

            SkinUnzipTask unzipTask = new SkinUnzipTask(this, zipFilePath, dirPath,
                    confirmListener.helper.mContext, true);
            unzipTask.execute();

        }
    }
}
