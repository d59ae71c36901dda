/*
 * Runnable that sets the given family group's load state to 1 and then sends message 24 to the
 * activity's handler, which is used without a null check.
 */
package com.ixtetro.icontrol;

import com.ixtetro.family.entity.FamilyGroup;

class SceneRemoteSettingSyncActivity$15 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity activity;
    final FamilyGroup familyGroup;

    SceneRemoteSettingSyncActivity$15(SceneRemoteSettingSyncActivity activity, FamilyGroup familyGroup) {
        this.activity = activity;
        this.familyGroup = familyGroup;
    }

    @Override
    public void run() {
        this.familyGroup.setLoadState(1);
        this.activity.mHandler.sendMessage(this.activity.mHandler.obtainMessage(24));
    }
}
