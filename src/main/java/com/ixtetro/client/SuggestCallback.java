/*
 * Each path calls onSuggestionSubmitted once and logs through Logger, except a non-200 or bodiless
 * response, which reports 1 without a log line.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.SuggestionSubmittedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;

/**
 * Reports a suggestion request's outcome to a SuggestionSubmittedCallback as 0 for success or 1 for failure.
 */
class SuggestCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final SuggestionSubmittedCallback listener;

    SuggestCallback(GeneralClient client, SuggestionSubmittedCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The transport message is appended to the log; the listener gets only the code 1.
        Logger.e("GeneralClient", "suggest failed!" + msg);
        this.listener.onSuggestionSubmitted(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A 200 response with a body is parsed; any other response is reported as 1.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            // Success needs both a parsed body and errcode 10000; the early return keeps it from
            // reaching the failure report.
            if (jRet != null && jRet.getErrcode() == 10000) {
                Logger.e("GeneralClient", "suggest success!");
                this.listener.onSuggestionSubmitted(0);
                return;
            }
            // The log shows -1 when the body didn't parse and the server errcode otherwise, but
            // the listener gets 1 in both cases.
            Logger.e("GeneralClient", "suggest failed!" + (jRet == null ? "-1" : jRet.getErrcode()));
            this.listener.onSuggestionSubmitted(1);
        } else {
            this.listener.onSuggestionSubmitted(1);
        }
    }
}
