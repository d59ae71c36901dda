/*
 * Implements ChannelNumApi with the httpClient and baseUrl it inherits, sending the data to
 * baseUrl plus /upload_nums. Every path ends in exactly one callback call.
 */
package com.ixtetro.callback.client;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ChannelNumApi;
import com.ixtetro.callback.ResultCodeCallback;
import com.ixtetro.client.RecordClient;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.star.model.RemoteUploadData;

/**
 * Uploads the channel numbers a user set for a set-top box remote, with its city and provider,
 * to the settings server. The result is 0 (errcode 10000) or 1.
 */
public class RequestClient extends RecordClient implements ChannelNumApi {

    public RequestClient(Context context) {
        super(context);
    }

    @Override
    public void uploadChannelNums(RemoteUploadData data, final ResultCodeCallback callback) {
        httpClient.request(baseUrl + "/upload_nums", data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure maps to 1, the same code as a bad reply.
                callback.onResultCode(1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse ret = null;
                // Only a 200 status with a body is parsed; anything else leaves ret null.
                if (responseInfo.statusCode == 200 && responseInfo.result != null)
                    ret = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                // A null ret or any other errcode gives 1. For example, errcode 10000 gives 0 and
                // errcode 10001 gives 1.
                callback.onResultCode(ret != null && ret.getErrcode() == 10000 ? 0 : 1);
            }
        });
    }
}
