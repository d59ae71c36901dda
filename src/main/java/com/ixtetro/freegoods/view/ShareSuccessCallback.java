/*
 * Called when a share completes: shows a short success toast using the context handed in by the
 * share code, then tells the presenter to record the share for this task.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;

import com.elnotra.share.ShareCallback;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.model.FreeGoodsTask;

class ShareSuccessCallback implements ShareCallback{

    final GetFreeGoodsTicketsActivity activity;
    final FreeGoodsTask task;

    ShareSuccessCallback(GetFreeGoodsTicketsActivity activity,FreeGoodsTask task){
        this.activity=activity;
        this.task=task;
    }

    @Override
    public void onShareSuccess(Context context) {
        ToastUtil.showShortToast(context, context.getString(R.string.share_success));
        activity.presenter.recordShare(task);
    }
}
