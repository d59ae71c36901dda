/*
 * Turns the HTTP reply of an account request into one RecordCallback.onRecord call carrying a
 * status, a money amount, a deadline, a countdown and a score. Transport failures, non-200
 * replies, null bodies and unparsable JSON all report status 1 with zeroed or null fields. Server
 * code 10000 becomes status 0 with the parsed values, and any other server code is passed on
 * unchanged.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RecordCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.Date;

class AccountInfoCallback extends RequestCallBack<String> {

    final MallClient client;
    private final RecordCallback callback;

    AccountInfoCallback(MallClient request, RecordCallback recordCallback) {
        this.client = request;
        this.callback = recordCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onRecord(1, 0.0d, null, 0, 0);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onRecord(1, 0.0d, null, 0, 0);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onRecord(1, 0.0d, null, 0, 0);
        } else if (resp.getErrcode() == 10000) {
            JSONObject json = resp.getData(JSONObject.class);
            // The fastjson *Value getters read a missing numeric key as 0 instead of throwing.
            double umoney = json.getDoubleValue("umoney");
            int score = json.getIntValue("score");
            // getDate gives null when deadline is absent, so a status-0 result can still carry a
            // null Date.
            Date deadline = json.getDate("deadline");
            long countdown = json.getLongValue("count_down");
            this.callback.onRecord(0, umoney, deadline, countdown, score);
        } else {
            this.callback.onRecord(resp.getErrcode(), 0.0d, null, 0, 0);
        }
    }
}
