/*
 * Runnable that continues downloadRemotes with the parent's remoteList, nextIdx and remoteMap,
 * read from the parent when it runs.
 */
package com.ixtetro.icontrol;

class SceneRemoteSettingSyncActivity$21$2 implements java.lang.Runnable {
    final SceneRemoteSettingSyncActivity$21 parent;

    SceneRemoteSettingSyncActivity$21$2(SceneRemoteSettingSyncActivity$21 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.downloadRemotes(this.parent.remoteList, this.parent.nextIdx, this.parent.remoteMap);
    }
}
