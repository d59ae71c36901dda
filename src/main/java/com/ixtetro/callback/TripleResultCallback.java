package com.ixtetro.callback;

/**
 * Same shape as TripleCallback, but a separate type.
 */
public interface TripleResultCallback {
    void onTripleResult(int value1, int value2, int value3);
}
