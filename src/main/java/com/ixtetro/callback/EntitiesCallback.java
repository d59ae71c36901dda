package com.ixtetro.callback;

import com.ixtetro.remote.entity.Brand;

import java.util.List;

/**
 * Callback interface for operations that return a list of entities
 */
public interface EntitiesCallback {
    /**
     * Callback for operations that return a list of entities
     * @param resultCode Operation result code
     * @param items List of Brand entities
     */
    void onEntities(int resultCode, List<Brand> items);
}
