/*
 * Ends the upload request sent by ServerApkUploader: it stores the upload's outcome in the shared
 * RemoteServerUtil.serverReachable flag. It then releases the owner's latch, so the thread blocked
 * in RemoteServerUtil.isServerUp can return that flag.
 */
package com.elnotra.ott;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ApkUploadCallback extends RequestCallBack<String> {
    final ServerApkUploader owner;

    ApkUploadCallback(ServerApkUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        RemoteServerUtil.serverReachable = false;
        // Counts down only after the flag is written, so the waiting thread sees the final value
        // once await returns.
        owner.latch.countDown();

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        RemoteServerUtil.serverReachable = true;
        owner.latch.countDown();
    }
}
