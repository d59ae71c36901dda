/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (not on Maven Central): the
 * result of a successful request.
 */
package com.lidroid.xutils.http;

/**
 * Holds only the result and status code, unlike xUtils' ResponseInfo, which also carries the
 * answer's headers, content length and type.
 */
public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
