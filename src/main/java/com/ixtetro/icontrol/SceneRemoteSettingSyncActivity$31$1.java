/*
 * Empty ConfigMarker handed to getBoughtRemoteIds; it only keeps a link to the click listener that
 * created it.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.ConfigMarker;

class SceneRemoteSettingSyncActivity$31$1 implements ConfigMarker {
    final SceneRemoteSettingSyncActivity$31 parent;

    SceneRemoteSettingSyncActivity$31$1(final SceneRemoteSettingSyncActivity$31 parent) {
        this.parent = parent;
    }
}
