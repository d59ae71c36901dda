/*
 * Delivers a result code, an int index and a list of strings.
 */
package com.ixtetro.callback;

import java.util.List;

public interface StringListCallback {
    void onStrings(int resultCode, int index, List<String> items);
}
