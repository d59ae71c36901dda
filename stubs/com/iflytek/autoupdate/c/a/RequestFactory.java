/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): makes the HTTP
 * request of an update check.
 */
package com.iflytek.autoupdate.c.a;

import android.content.Context;

import com.iflytek.autoupdate.c.c.HttpRequest;

public class RequestFactory {

    public static HttpRequest create(long requestId, int subType, boolean gzip, Context context) {
        return new HttpRequest(requestId, subType);
    }
}
