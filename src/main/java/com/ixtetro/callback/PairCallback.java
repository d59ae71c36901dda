package com.ixtetro.callback;

/**
 * Two int values with no result code, so argument order is the whole contract.
 */
public interface PairCallback {
    void onValue(int value1, int value2);
}
