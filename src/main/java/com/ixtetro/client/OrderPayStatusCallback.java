/*
 * Turns a pay-status reply into one onCount call on a CountCallback, carrying an Integer taken
 * from the envelope's data. Every branch of onSuccess returns right after it notifies. The checks
 * therefore form a chain: status and body, then the JsonUtil.parse parse, then the errcode.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CountCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * A network failure, a non-200 status, a null result or an unparsable body all report 1 with null.
 */
class OrderPayStatusCallback extends RequestCallBack<String> {
    final MallClient outer;
    private final CountCallback callback;

    OrderPayStatusCallback(MallClient client, CountCallback callback) {
        this.outer = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onCount(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // For example, a 404 status or a 200 reply with a null result both end here as onCount(1,
        // null).
        if ((responseInfo.statusCode != 200) || (responseInfo.result == null)) {
            this.callback.onCount(1, null);
            return;
        }
        // This callback uses JsonUtil.parse, where its siblings use fromJson or parseObject. A
        // null return is treated as an unparsable body.
        ApiResponse response = JsonUtil.parse(responseInfo.result, ApiResponse.class);
        if (response == null) {
            this.callback.onCount(1, null);
            return;
        }
        // 10000 is the success errcode and maps to result code 0 with the Integer read from data.
        if (response.getErrcode() == 10000) {
            // The count stays a boxed Integer, so it reaches the caller without unboxing.
            Integer count = response.getData(Integer.class);
            this.callback.onCount(0, count);
            return;
        }
        // Any other server errcode is passed through as the result code, unlike GoodsListCallback,
        // which reduces it to 1.
        this.callback.onCount(response.getErrcode(), null);
    }
}
