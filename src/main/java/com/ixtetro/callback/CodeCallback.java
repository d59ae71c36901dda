/*
 * Reports only an int result code; no payload comes with it.
 */
package com.ixtetro.callback;

public interface CodeCallback {
    void onCode(int resultCode);
}
