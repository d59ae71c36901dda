package com.huawei.hms.update.result;

/**
 * The UpdateResultBuilder builder
 *
 */
public class UpdateResultBuilder {
    /**
     * Defaults mirror UpdateResult's own initial values, so an unset field builds the same as a
     * fresh result.
     */
    private int status = 0;

    private String message = "";

    private int errorCode = 0;

    private String detail = "";

    /**
     * Sets the status of the result
     * @param status int
     * @return UpdateResultBuilder
     */
    public UpdateResultBuilder setStatus(int status) {
        // Returns this so setters can be chained before build().
        this.status = status;
        return this;
    }

    /**
     * Sets the message of the result
     * @param message String
     * @return UpdateResultBuilder
     */
    public UpdateResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * build UpdateResult
     */
    public UpdateResult build() {
        // Each call creates a new UpdateResult from the current values; later setter calls do not
        // change results already built.
        return new UpdateResult(this.status, this.message, this.errorCode, this.detail);
    }

    /**
     * Sets the errorCode of the result
     * @param errorCode int
     * @return UpdateResultBuilder
     */
    public UpdateResultBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Sets the detail of the result
     * @param detail String
     * @return UpdateResultBuilder
     */
    public UpdateResultBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }
}
