package com.ixtetro.wifi.plug;

/**
 * Shared log tag for plug classes.
 */
public interface PlugLogTags {
    public static final String TAG = PlugLogTags.class.getName();
    /** Event ids WifiPlugManager.queryRemote hands its listener: no remote with that id, or the remote found. */
    public static final int EVENT_NULL = 32008;
    public static final int EVENT_QUERY_SUCCESS = 32012;
}
