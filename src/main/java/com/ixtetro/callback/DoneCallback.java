/*
 * Signals completion with an int result code and nothing else.
 */
package com.ixtetro.callback;

public interface DoneCallback {
    void onDone(int resultCode);
}
