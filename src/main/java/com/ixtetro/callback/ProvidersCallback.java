/*
 * A single method, in which the Provider list arrives after the result code.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.Provider;

import java.util.List;

/**
 * The items are Provider entries, delivered with a result code.
 */
public interface ProvidersCallback {
    void onProviders(int resultCode, List<Provider> items);
}
