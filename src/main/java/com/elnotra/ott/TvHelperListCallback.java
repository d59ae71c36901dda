/*
 * Counts the latch down exactly once on either outcome, always after writing the flag, so the
 * thread waiting in hasTvHelper reads a settled value. On success the body is parsed into
 * HelperAppInfo entries and the flag is set when any package matches; a failed request sets the
 * flag too.
 */
package com.elnotra.ott;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Completes hasTvHelper. Every path ends in countDown, so the waiting call always returns.
 */
final class TvHelperListCallback extends RequestCallBack<String> {
    final CountDownLatch latch;

    TvHelperListCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        RemoteServerUtil.helperInstalled = true;
        latch.countDown();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            String json = responseInfo.result;
            // A body that is not a JSON array of HelperAppInfo is caught below and leaves the flag as
            // it was. An entry with a null package also ends the scan.
            List<HelperAppInfo> array = JSON.parseArray(json, HelperAppInfo.class);
            for (HelperAppInfo a : array) {
                if (a.getPkg()
                     .equals("com.ixtetro.icontrolTvHelper")) {
                    RemoteServerUtil.helperInstalled = true;
                }
            }
        } catch (Exception e) {
        }
        // Placed after the try, so a parse error still releases the waiting thread.
        latch.countDown();
    }
}
