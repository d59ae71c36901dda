/*
 * Delivers one page of goods comments and a total count through PageCallback.onPage. Any
 * transport, HTTP-status, empty-body or parse failure gives (1, null, 0). Code 10000 gives status
 * 0 with the list parsed from the data's "comments" array and the integer "count".
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PageCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.GoodsComment;

class CommentListCallback extends RequestCallBack<String> {

    final MallClient client;
    private final PageCallback callback;

    CommentListCallback(MallClient request, PageCallback pageCallback) {
        this.client = request;
        this.callback = pageCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onPage(1, null, 0);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onPage(1, null, 0);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onPage(1, null, 0);
        } else if (resp.getErrcode() == 10000) {
            JSONObject json = resp.getData(JSONObject.class);
            // The comments value is turned back into JSON text and parsed again, so that fastjson
            // builds typed GoodsComment objects.
            this.callback.onPage(0, JSON.parseArray(json.get("comments").toString(), GoodsComment.class), json.getIntValue("count"));
        } else {
            // Unlike the sibling callbacks, any non-10000 server code is collapsed to 1 rather
            // than forwarded.
            this.callback.onPage(1, null, 0);
        }
    }
}
