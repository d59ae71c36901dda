/*
 * One method hands over the code and the Province list together.
 */
package com.ixtetro.callback;

import com.ixtetro.model.Province;

import java.util.List;

/**
 * The items are Province entries, delivered with a result code.
 */
public interface ProvincesCallback {
    void onProvinces(int resultCode, List<Province> items);
}
