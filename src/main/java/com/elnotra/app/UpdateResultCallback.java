/*
 * Receives update-check results; SceneLoader passes 0 when a newer version exists and 1 otherwise.
 */
package com.elnotra.app;

import com.ixtetro.icontrol.entity.VersionInfo;

public interface UpdateResultCallback {
    void onUpdateResult(int resultCode, String serverVer, VersionInfo versionInfo);
}
