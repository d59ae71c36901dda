/*
 * Fetches a list of links and delivers it through MemberListCallback.onMembers as a status code
 * plus a list of LinkInfo. Transport errors, non-200 replies, null bodies and unparsable JSON give
 * (1, null). Server code 10000 gives (0, list), and other server codes are forwarded with a null
 * list.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.client.MemberListCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.LinkInfo;

class LinkListCallback extends RequestCallBack<String> {

    final MallClient client;
    private final MemberListCallback callback;

    LinkListCallback(MallClient request, MemberListCallback linkListCallback) {
        this.client = request;
        this.callback = linkListCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onMembers(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onMembers(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onMembers(1, null);
        } else if (resp.getErrcode() == 10000) {
            // The raw data is cast to JSONObject, and its "links" value is turned back into JSON
            // text and parsed again as LinkInfo items.
            this.callback.onMembers(0, JSON.parseArray(((JSONObject) resp.getData()).get("links").toString(), LinkInfo.class));
        } else {
            this.callback.onMembers(resp.getErrcode(), null);
        }
    }
}
