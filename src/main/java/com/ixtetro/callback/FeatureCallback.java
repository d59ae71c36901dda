package com.ixtetro.callback;

import com.ixtetro.model.ObjectItem;

/**
 * Delivers one ObjectItem together with the result code.
 */
public interface FeatureCallback {
    void onFeature(int resultCode, ObjectItem feature);
}
