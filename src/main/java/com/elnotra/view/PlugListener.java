/*
 * A small holder whose only state is the DeviceListAdapter passed to its package-private
 * constructor, kept in a final field.
 */
package com.elnotra.view;

/**
 * The plug list's listener, made by DeviceListAdapter for itself and held in its public
 * plugListener field; no caller hands it on yet, so it keeps only its adapter.
 */
public class PlugListener {

    final DeviceListAdapter adapter;

    PlugListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }
}
