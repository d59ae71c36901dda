/*
 * Takes the remark from the upload dialog and submits it to the presenter with the activity's
 * pendingTask, which is read at call time.
 */
package com.ixtetro.freegoods.view;

class UploadResultCallback implements UploadCallback{

    final GetFreeGoodsTicketsActivity activity;

    UploadResultCallback(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onUploadResult(String remark) {
        activity.presenter.submitUpload(activity.pendingTask,remark);
    }
}
