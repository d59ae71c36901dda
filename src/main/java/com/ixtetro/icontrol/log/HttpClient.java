/*
 * A SceneHttpClient whose only addition is request, which forwards url, params and callback
 * unchanged to the inherited post. The answer arrives through the given RequestCallBack.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;

import com.ixtetro.net.request.SceneHttpClient;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The IR servers' requester: posts the params, encrypted, as SceneHttpClient does; request is
 * the same post.
 */
public class HttpClient extends SceneHttpClient {

    public HttpClient(Context context) {
        super(context);
    }

    public void request(String url, Object param, RequestCallBack<String> callBack) {
        post(url, param, callBack);
    }
}
