/*
 * Runnable that asks VariableManager for the bought remote ids and stores the returned value in
 * the activity's boughtRemoteIds, on whichever thread runs it.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;

class SceneRemoteSettingSyncActivity$2$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$2 parent;

    SceneRemoteSettingSyncActivity$2$1(SceneRemoteSettingSyncActivity$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.boughtRemoteIds = VariableManager.getInstance().getBoughtRemoteIds(new SceneRemoteSettingSyncActivity$2$1$1(this));
    }
}
