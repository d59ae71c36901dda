package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ListCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.Gift;

import java.util.List;

/**
 * Reports 0 with the gift list on errcode 10000 and passes any other errcode through unchanged. It
 * uses 1 for a failed request, a non-200 status, a null body or unparseable JSON.
 */
class GiftListCallback extends RequestCallBack<String> {
    private final ListCallback callback;
    final MallClient client;

    GiftListCallback(MallClient client, ListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onList(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    // A new reference is built per call, and fastjson reads the element type from
                    // its superclass.
                    List<Gift> questions = apiResponse.getData(new GiftListTypeReference(this));

                    callback.onList(0, questions);
                    return;
                } else {
                    callback.onList(apiResponse.getErrcode(), null);
                    return;
                }
            }
        }
        callback.onList(1, null);
    }
}
