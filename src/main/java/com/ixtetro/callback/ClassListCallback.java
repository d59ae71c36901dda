package com.ixtetro.callback;

import com.ixtetro.model.City;

import java.util.List;

/**
 * The items are City entries, delivered with a result code.
 */
public interface ClassListCallback {
    void onCities(int resultCode, List<City> items);
}
