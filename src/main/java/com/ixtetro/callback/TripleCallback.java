package com.ixtetro.callback;

/**
 * Three ints with no result code, so argument order is the only contract.
 */
public interface TripleCallback {
    void onTriple(int value1, int value2, int value3);
}
