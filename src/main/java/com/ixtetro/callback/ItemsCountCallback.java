/*
 * Delivers a list of Advertisement items alongside an int count value.
 */
package com.ixtetro.callback;

import com.ixtetro.model.Advertisement;

import java.util.List;

public interface ItemsCountCallback {
    void onItemsCount(List<Advertisement> items, int count);
}
