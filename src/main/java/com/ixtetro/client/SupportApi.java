/*
 * Wraps the server's support requests: a child-report existence check, advertising tips and
 * guide-page numbers. Each is posted asynchronously through one HttpClient, with the result handed
 * to a callback. The response handlers share one acceptance chain: HTTP 200, a non-null body, a
 * parsable ApiResponse and errcode 10000. getAdTips and getGuidePages separate transport failure
 * (status 2) from a reply that fails the chain (status 1), while existsChildReport collapses both
 * into false.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.ad.entity.AdTip;
import com.ixtetro.callback.FlagCallback;
import com.ixtetro.callback.IntegerListCallback;
import com.ixtetro.callback.SupportRequests;
import com.ixtetro.callback.AdTipsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.IxtetroSdk;

import java.util.List;

public class SupportApi implements SupportRequests {

    /**
     * Fixed at class load from the SDK's test-mode flag. existsChildReport does not use it.
     */
    private static final String BASE_URL = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/support" : IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/support";
    /**
     * Static, so each new SupportApi replaces the context seen by every instance, while each
     * instance's httpClient keeps the context passed to its own constructor.
     */
    private static Context context;
    private HttpClient httpClient;

    public SupportApi(Context context) {
        SupportApi.context = context;
        httpClient = new HttpClient(SupportApi.context);
    }

    @Override
    public void existsChildReport(long familyId, final FlagCallback callback) {
        // Outside test mode this request goes to a fixed host and path rather than under BASE_URL,
        // so changes to the SDK's server address do not affect it.
        String url = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/suremote/exsits_child_report" :
                "http://portal.example:8080/tqir/tjtt/suremote/exsits_child_report";
        JSONObject data = new JSONObject();
        data.put("family_id", familyId);
        httpClient.post(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                callback.onFlag(false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            // false covers any non-10000 errcode as well as network, status and
                            // parse failures, so callers cannot tell those cases apart.
                            callback.onFlag(true);
                        } else {
                            callback.onFlag(false);
                        }
                    } else {
                        callback.onFlag(false);
                    }
                } else {
                    callback.onFlag(false);
                }
            }
        });
    }

    public void getAdTips(final AdTipsCallback callback) {
        String url = BASE_URL + "/adTips";
        // The cast gives null the static type Object so that overload of post is chosen, and no
        // request parameters are sent.
        httpClient.post(url, (Object) null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                // Status 2 marks a transport failure, distinct from status 1, which is used below
                // for replies that fail the acceptance chain.
                callback.onAdTips(2, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            List<AdTip> adTips = response.getData(new TypeReference<List<AdTip>>() {
                            });
                            callback.onAdTips(0, adTips);
                        } else {
                            callback.onAdTips(1, null);
                        }
                    } else {
                        callback.onAdTips(1, null);
                    }
                } else {
                    callback.onAdTips(1, null);
                }
            }
        });
    }

    @Override
    public void getGuidePages(final IntegerListCallback callback) {
        // Returns guide page numbers as a List<Integer> decoded through a TypeReference. Status
        // codes follow getAdTips: 0 for success, 1 for a rejected reply and 2 for transport
        // failure.
        String url = BASE_URL + "/guidPage";
        httpClient.post(url, (Object) null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                callback.onIntegers(2, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            List<Integer> pages = response.getData(new TypeReference<List<Integer>>() {
                            });
                            callback.onIntegers(0, pages);
                        } else {
                            callback.onIntegers(1, null);
                        }
                    } else {
                        callback.onIntegers(1, null);
                    }
                } else {
                    callback.onIntegers(1, null);
                }
            }
        });
    }
}
