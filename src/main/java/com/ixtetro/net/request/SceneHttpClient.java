/*
 * Sends POST requests whose body is one object, serialised to JSON, encrypted through NetUtil and
 * carried as the single form field "params".
 */
package com.ixtetro.net.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixtetro.util.NetUtil;

public class SceneHttpClient {

    /**
     * Timeout passed to the xutils client in milliseconds, here thirty seconds.
     */
    private HttpUtils httpUtils = new HttpUtils(30 * 1000);
    Context context;

    static {
        // Runs once when the class initialises, so a load failure surfaces before any instance
        // exists.
        System.loadLibrary("tiqiaautil");
    }

    public SceneHttpClient(Context context) {
        this.context = context;
    }

    public void post(String url, Object param, RequestCallBack<String> callBack) {
        try {
            RequestParams params = new RequestParams();
            // With a null param the POST is sent with no body fields at all.
            if (param != null) {
                // the request body is sent encrypted
                String encryParam  =NetUtil.encryptString(context,JSON.toJSONString(param));
                params.addBodyParameter("params", encryParam);
            }
            httpUtils.send(HttpMethod.POST, url, params, callBack);
            Log.e("NetUtils", "url:" + url);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Errors thrown while encrypting or sending reach the caller through the same
            // callback's onFailure, with a null HttpException and the exception text as message.
            callBack.onFailure(null, ex.toString());
        }
    }
}
