/*
 * Callback for the probe in RemoteServerUtil.isServerUp that uploads the APK bundled in the app's
 * assets once the server answers. On failure it clears serverReachable and releases the latch at
 * once. On success it copies the asset to the cache directory and posts it, leaving the latch to
 * ApkUploadCallback, so the waiting caller unblocks only once the upload's outcome is known.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

final class ServerApkUploader extends RequestCallBack<String> {
    final CountDownLatch latch;
    final HttpUtils httpUtils;
    final String host;

    ServerApkUploader(CountDownLatch latch, HttpUtils httpUtils, String host) {
        this.latch = latch;
        this.httpUtils = httpUtils;
        this.host = host;
    }

    @Override
    public void onFailure(HttpException e2, String s) {
        RemoteServerUtil.serverReachable = false;
        latch.countDown();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A fixed cache path, so each probe replaces the previous copy.
        String path = IControlApplication.getAppContext().getCacheDir() + "/" + "Server.apk";
        RequestParams requestParams = new RequestParams();//设置上传的参数
        //检查文件是否存在,存在就删除
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        File apkfile = new File(path);
        try {
            RemoteServerUtil.copyStream(IControlApplication.getAppContext()
                                          .getAssets()
                                          .open("Server.apk"), apkfile);
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // copyStream swallows its own errors, so the file's existence is the check; a failed asset
        // open also ends here with no file.
        if (apkfile.exists()) {
            requestParams.addBodyParameter("file1", apkfile);
            httpUtils.send(HttpRequest.HttpMethod.POST, "http://" + host + ":7890/upload", requestParams, new ApkUploadCallback(this));
        } else {
            // With no file nothing is sent, so the latch is released here to keep the caller from
            // waiting forever.
            RemoteServerUtil.serverReachable = false;
            latch.countDown();
        }
    }
}
