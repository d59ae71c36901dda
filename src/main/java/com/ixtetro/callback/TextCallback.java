/*
 * Delivers an int code together with a single String value.
 */
package com.ixtetro.callback;

public interface TextCallback {
    void onText(int code, String value);
}
