/*
 * One method receives the int code first, then the reset data.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.ProviderResetData;

/**
 * Delivers ProviderResetData together with the result code.
 */
public interface ProviderResetDataCallback {
    void onProviderResetData(int resultCode, ProviderResetData data);
}
