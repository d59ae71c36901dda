package com.ixtetro.callback;

import com.ixtetro.star.model.ProviderResetData;

/**
 * Delivers ProviderResetData together with the result code.
 */
public interface HolderCallback {
    void onProviderResetData(int resultCode, ProviderResetData data);
}
