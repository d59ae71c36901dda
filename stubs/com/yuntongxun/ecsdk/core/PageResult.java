/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/** The engine's reply to a request: {"code":..,"serial":..,"message":..}; 200 is success. */
public class PageResult {

    private final String result;
    private int code = -1;
    private int serialNumber;
    private String message;

    private PageResult(String result) {
        this.result = result;
    }

    public static PageResult parse(String result) {
        PageResult pageResult = new PageResult(result);
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                pageResult.code = json.optInt("code", -1);
                pageResult.serialNumber = json.optInt("serial");
                pageResult.message = json.optString("message", null);
            } catch (JSONException e) {
                pageResult.code = -1;
            }
        }
        return pageResult;
    }

    public static PageResult from(String result) {
        return parse(result);
    }

    public static String errorMessage(int code) {
        return "{\"code\":" + code + "}";
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isValid() {
        return serialNumber > 0;
    }

    public int getCode() {
        return code;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getRequestId() {
        return serialNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
