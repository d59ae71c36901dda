/*
 * A thin subclass that renames two RemoteMenuHelper actions: editIr forwards to editRemote with
 * the scene number, and changeSkin forwards to showSkinDialog with the room and its RemoteLayout.
 */
package com.elnotra.util;

import android.content.Context;

import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

/**
 * RemoteMenuHelper under the names the remote page's menu uses.
 */
public class RemoteMenuOperator extends RemoteMenuHelper {

    public RemoteMenuOperator(Context context) {
        super(context);
    }

    public void editIr(Remote remote, int sceneNo) {
        editRemote(remote, sceneNo);
    }

    public void changeSkin(Room scene, RemoteLayout remoteLayout) {
        showSkinDialog(scene, remoteLayout);
    }
}
