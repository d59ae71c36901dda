package com.ixtetro.callback;

/**
 * Despite the name, it carries only an int called data.
 */
public interface SuccessCallback {
    void onSuccess(int data);
}
