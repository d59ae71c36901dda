/*
 * A single method, in which the VersionInfo object follows the int result code.
 */
package com.ixtetro.callback;

import com.ixtetro.icontrol.entity.VersionInfo;

/**
 * Delivers VersionInfo together with the result code.
 */
public interface VersionInfoCallback {
    void onVersionInfo(int resultCode, VersionInfo versionInfo);
}
