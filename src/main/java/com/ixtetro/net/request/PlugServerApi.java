package com.ixtetro.net.request;

/**
 * Marks the plug server client (PlugClient).
 */
public interface PlugServerApi {
}
