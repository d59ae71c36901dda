/*
 * Takes the raw string reply to a request and calls onGifts on a GiftsCallback exactly once per
 * outcome. onFailure maps transport errors straight to 1. onSuccess parses the body with
 * JsonUtil.parseObject and branches on the errcode. On 10000, it reads the data through a
 * GiftListTypeReference built from this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.GiftsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.Gift;

import java.util.List;

/**
 * Reports 0 with the gift list on errcode 10000 and passes any other errcode through unchanged. It
 * uses 1 for a failed request, a non-200 status, a null body or unparseable JSON.
 */
class GiftListCallback extends RequestCallBack<String> {
    private final GiftsCallback callback;
    final MallClient client;

    GiftListCallback(MallClient client, GiftsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // Transport errors have no server code, so the exception and message are dropped and 1 is
        // reported.
        callback.onGifts(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            // A body that cannot be parsed leaves apiResponse null and falls through to the final
            // onGifts(1, null).
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    // A new reference is built per call, and fastjson reads the element type from
                    // its superclass.
                    List<Gift> gifts = apiResponse.getData(new GiftListTypeReference(this));

                    callback.onGifts(0, gifts);
                    return;
                } else {
                    // For example, errcode 17003 reaches the callback as 17003 with null data.
                    // Both branches return, so the fallback call below cannot run a second time.
                    callback.onGifts(apiResponse.getErrcode(), null);
                    return;
                }
            }
        }
        callback.onGifts(1, null);
    }
}
