/*
 * Sends defence-related requests for a device to the server's smart endpoints and reports each
 * outcome through a callback. Every method builds a URL from baseUrl and posts a body through the
 * shared HttpClient. Each response handler applies the same acceptance chain: HTTP 200, a non-null
 * body, a parsable ApiResponse and errcode 10000. Only when all four hold is status 0 passed back
 * with any decoded data. Every other branch, including transport failure, reports 1 with null
 * data. Calls are asynchronous, so results arrive later through the callback rather than as return
 * values.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.AckCallback;
import com.ixtetro.callback.AlarmsCallback;
import com.ixtetro.callback.NoDisturbSettingCallback;
import com.ixtetro.callback.MarkerCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.icontrol.entity.NoDisturbSetting;

import java.util.List;

public class DefenceApi implements MarkerCallback {

    /**
     * Computed once when the class loads, so changing the SDK's test mode afterwards does not move
     * requests. Test mode targets port 8080 of the local server; otherwise the irdna server
     * address is used.
     */
    static final String baseUrl = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/smart" : IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/smart";
    private HttpClient httpClient;
    private Context mContext;

    public DefenceApi(Context context) {
        httpClient = new HttpClient(context);
        this.mContext = context;
    }

    /**
     * Posts the whole NoDisturbSetting object as the request body. The callback receives 0 only
     * for an errcode 10000 reply, and 1 for any HTTP error, non-200 status, empty or unparsable
     * body, or other errcode.
     */
    public void setDefence(NoDisturbSetting setting, final AckCallback callback) {
        String url = baseUrl + "/defence";
        httpClient.post(url, setting, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                callback.onAck(1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            callback.onAck(0);
                        } else {
                            callback.onAck(1);
                        }
                    } else {
                        callback.onAck(1);
                    }
                } else {
                    callback.onAck(1);
                }
            }
        });
    }

    /**
     * Queries the saved setting for one device, sending only its identifier under "device". On
     * status 0 the setting is the payload decoded by getData; on status 1 it is null.
     */
    public void getDefence(String device, final NoDisturbSettingCallback callback) {
        String url = baseUrl + "/getDefence";
        JSONObject data = new JSONObject();
        data.put("device", device);
        httpClient.post(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                callback.onNoDisturbSetting(1, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            NoDisturbSetting setting = response.getData(NoDisturbSetting.class);
                            callback.onNoDisturbSetting(0, setting);
                        } else {
                            callback.onNoDisturbSetting(1, null);
                        }
                    } else {
                        callback.onNoDisturbSetting(1, null);
                    }
                } else {
                    callback.onNoDisturbSetting(1, null);
                }
            }
        });
    }

    /**
     * Fetches one page of alarm messages for a device, also sending the rf_device bytes and the
     * page number in the JSON body. The anonymous TypeReference keeps the List<AlarmMessage>
     * element type available at runtime, so the payload decodes into AlarmMessage objects rather
     * than generic JSON maps.
     */
    public void getAlarm(String device, byte[] rf_device, int page, final AlarmsCallback callback) {
        String url = baseUrl + "/getAlarm";
        JSONObject data = new JSONObject();
        data.put("device", device);
        data.put("rf_device", rf_device);
        data.put("page", page);
        httpClient.post(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                callback.onAlarms(1, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.statusCode == 200 && responseInfo.result != null) {
                    ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                    if (response != null) {
                        if (response.getErrcode() == 10000) {
                            List<AlarmMessage> messages = response.getData(new TypeReference<List<AlarmMessage>>() {
                            });
                            callback.onAlarms(0, messages);
                        } else {
                            callback.onAlarms(1, null);
                        }
                    } else {
                        callback.onAlarms(1, null);
                    }
                } else {
                    callback.onAlarms(1, null);
                }
            }
        });
    }
}
