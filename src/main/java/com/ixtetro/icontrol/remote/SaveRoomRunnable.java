/*
 * Runnable that stores the remote chosen in the current scene. It saves the scene number with the
 * remote id through the application, and also records the remote as last used when it is a Remote.
 */
package com.ixtetro.icontrol.remote;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class SaveRoomRunnable implements Runnable {
    final RemoteFragment host;
    final RemoteCategoryBase remote;

    SaveRoomRunnable(RemoteFragment fragment, RemoteCategoryBase r) {
        host = fragment;
        remote = r;
    }

    @Override
    public void run() {

        // scene must be non-null when this runs; there is no null check here.
        IControlApplication.getInstance().saveRoomId(host.scene.getNo(), remote.getId());

        // Other RemoteCategoryBase kinds still have their id saved for the scene, but the last
        // used remote is left unchanged.
        if (remote instanceof Remote) {
            RemoteStateManager.getInstance().setLastUsedRemote((Remote) remote);
        }
    }
}
