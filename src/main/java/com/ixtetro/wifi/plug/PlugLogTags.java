package com.ixtetro.wifi.plug;

/**
 * Shared log tag for plug classes.
 */
public interface PlugLogTags {
    public static final String TAG = PlugLogTags.class.getName();
}
