/*
 * Runnable that calls initViews and then loadSettings on the given activity, so the views are
 * built before settings load.
 */
package com.ixtetro.icontrol;

class SceneRemoteSettingSyncActivity$1 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$1(SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.initViews();
        this.activity.loadSettings();
    }
}
