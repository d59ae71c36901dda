package com.huawei.hms.update.result;

/**
 * Holds the result of an update check
 *
 */
public final class UpdateResult {

    /**
     * The status
     */
    public int status = 0;

    /**
     * The message
     */
    public String message = "";

    /**
     * The error code
     */
    public int errorCode = 0;

    /**
     * The detail
     */
    public String detail = "";

    /**
     * Package-private, so instances come only from UpdateResultBuilder or this package. Fields are
     * public and mutable after construction.
     */
    UpdateResult(int status, String message, int errorCode, String detail) {
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
