package com.ixtetro.callback;

import com.ixtetro.star.model.StarEntry;

import java.util.List;

/**
 * Delivers StarEntry entries with a result code.
 */
public interface FeatureListCallback {
    void onFeatures(int resultCode, List<StarEntry> items);
}
