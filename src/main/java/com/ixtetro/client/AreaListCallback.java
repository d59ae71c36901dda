/*
 * Takes the raw string reply to a request and reports exactly one outcome to an AreasCallback.
 * onFailure handles transport errors. onSuccess checks the status and body, then parses them with
 * JsonUtil.fromJson into an ApiResponse. When the errcode is 10000, it reads the data as
 * List<Area> through an AreaListTypeRef built from this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.AreasCallback;
import com.ixtetro.model.Area;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Loads an Area list into an AreasCallback: code 0 with the list, or code 1 with null.
 */
class AreaListCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final AreasCallback listener;

    AreaListCallback(GeneralClient client, AreasCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error carries no server code, so the exception and message are dropped and
        // the listener gets 1 with null.
        this.listener.onAreas(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A non-200 status, an empty body or unparsable JSON end in the final failure call.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                // Any errcode other than 10000 is reported as 1. Success passes on the list, which
                // may be null.
                if (jRet.getErrcode() == 10000) {
                    // A type token is needed here because a plain class literal cannot express the
                    // List<Area> element type.
                    List<Area> list = jRet.getData(new AreaListTypeRef(this));
                    this.listener.onAreas(0, list);
                } else {
                    this.listener.onAreas(1, null);
                }
                // Return so the fallback does not notify the listener twice.
                return;
            }
        }
        this.listener.onAreas(1, null);
    }
}
