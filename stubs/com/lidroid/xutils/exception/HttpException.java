/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (not on Maven Central):
 * a failed request, with the HTTP status code when the server answered.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when no answer came (I/O error). */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
