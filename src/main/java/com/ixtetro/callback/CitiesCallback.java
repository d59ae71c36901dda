/*
 * One method delivers the code and the City list together.
 */
package com.ixtetro.callback;

import com.ixtetro.model.City;

import java.util.List;

/**
 * The items are City entries, delivered with a result code.
 */
public interface CitiesCallback {
    void onCities(int resultCode, List<City> items);
}
