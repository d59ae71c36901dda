/*
 * Delivers a result code together with a String name value.
 */
package com.ixtetro.callback;

public interface NamedResultCallback {
    void onNamedResult(int resultCode, String name);
}
