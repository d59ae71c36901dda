/*
 * Single method: the result code comes first, the Area list second.
 */
package com.ixtetro.callback;

import com.ixtetro.model.Area;

import java.util.List;

/**
 * Reports a list of Area entries along with a result code.
 */
public interface AreasCallback {
    void onAreas(int resultCode, List<Area> items);
}
