/*
 * ConfigMarker with no body beyond a link to the runnable that passes it to getBoughtRemoteIds.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.ConfigMarker;

class SceneRemoteSettingSyncActivity$2$1$1 implements ConfigMarker {
    final SceneRemoteSettingSyncActivity$2$1 parent;

    SceneRemoteSettingSyncActivity$2$1$1(SceneRemoteSettingSyncActivity$2$1 parent) {
        this.parent = parent;
    }
}
