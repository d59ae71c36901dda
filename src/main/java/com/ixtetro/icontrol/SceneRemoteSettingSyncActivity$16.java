/*
 * Runnable that starts a family load for the current user's id and passes a
 * SceneRemoteSettingSyncActivity$16$1 as the callback; getCurrentUser must not return null here.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.family.callback.api.FamilyClient;

class SceneRemoteSettingSyncActivity$16 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$16(SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new FamilyClient().loadFamiliesByUserId(VariableManager.getInstance().getCurrentUser().getId(), new SceneRemoteSettingSyncActivity$16$1(this));
    }
}
