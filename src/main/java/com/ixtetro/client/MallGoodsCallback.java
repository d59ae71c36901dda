/*
 * Takes the raw string reply to a request and calls onGoods on a GoodsCallback exactly once per
 * outcome. onFailure handles transport errors. onSuccess parses the body with
 * JsonUtil.parseObject. On errcode 10000, it reads the data as List<GoodsInfo> through a
 * GoodsListTypeReference built from this callback. Server error codes are not passed on, unlike
 * the gift-list handler.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

/**
 * Every failure, including any server errcode, reaches onGoods as 1, so callers see only 0 or
 * 1. Only errcode 10000 yields 0 with the goods list.
 */
class MallGoodsCallback extends RequestCallBack<String> {
    private final GoodsCallback callback;
    final MallClient client;


    MallGoodsCallback(MallClient client, GoodsCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A transport error is reported as 1 with null, the same code as every other failure.
        callback.onGoods(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            // A null here means the body could not be parsed, and control falls through to the
            // final onGoods(1, null).
            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    // A new reference is built per call, and fastjson reads the element type from
                    // its superclass.
                    List<GoodsInfo> goods = apiResponse.getData(new GoodsListTypeReference(this));

                    callback.onGoods(0, goods);
                    return;
                } else {
                    // For example, errcode 17003 is reported as 1, so the server's code is lost.
                    // The return keeps the fallback call below from running again.
                    callback.onGoods(1, null);
                    return;
                }
            }
        }
        // Covers a non-200 status, a null body and unparseable JSON.
        callback.onGoods(1, null);
    }

}
