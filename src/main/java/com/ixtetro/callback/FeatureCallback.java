package com.ixtetro.callback;

import com.ixtetro.model.UserToken;

/**
 * Delivers one UserToken together with the result code.
 */
public interface FeatureCallback {
    void onFeature(int resultCode, UserToken feature);
}
