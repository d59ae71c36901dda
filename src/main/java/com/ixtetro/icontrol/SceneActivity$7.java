/*
 * Receives the name chosen in the rename dialog. It sets the name on the scene object, writes it
 * to the database and refreshes the list. The list's adapter is cast, so it must be a
 * SceneGridAdapter.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.TextCallback;
import com.ixtetro.remote.entity.Room;

class SceneActivity$7 implements TextCallback {
    final SceneActivity activity;

    final Room scene;

    SceneActivity$7(SceneActivity activity, Room room) {
        this.activity = activity;
        this.scene = room;
    }

    @Override
    public void onTextChosen(String text) {
        this.scene.setName(text);
        this.activity.sceneDao.updateRoomName(this.scene, text);
        ((SceneGridAdapter) this.activity.sceneListView.getAdapter()).notifyDataSetChanged();
    }
}
