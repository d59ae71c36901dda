/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): how an HttpRequest
 * answers.
 */
package com.iflytek.autoupdate.c.d;

import com.iflytek.autoupdate.c.c.HttpRequest;

public interface ResponseCallback {

    void onError(int errorType, String errorDesc, HttpRequest request);

    void onResponse(byte[] response, HttpRequest request);
}
