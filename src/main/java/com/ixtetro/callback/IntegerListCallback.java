/*
 * Delivers a result code and a list of Integer values together.
 */
package com.ixtetro.callback;

import java.util.List;

public interface IntegerListCallback {
    void onIntegers(int resultCode, List<Integer> items);
}
