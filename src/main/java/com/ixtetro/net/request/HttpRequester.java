/*
 * Thin subclass of SceneHttpClient: the constructor passes the context up and sendRequest forwards
 * to post unchanged, so any change to post applies here too.
 */
package com.ixtetro.net.request;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The plug, scale and blood-pressure servers' requester: posts the params, encrypted, like
 * SceneHttpClient; sendRequest is the same post.
 */
public class HttpRequester extends SceneHttpClient {

    public HttpRequester(Context context) {
        super(context);
    }

    public void sendRequest(String url, Object param, RequestCallBack<String> callBack) {
        post(url, param, callBack);
    }
}
