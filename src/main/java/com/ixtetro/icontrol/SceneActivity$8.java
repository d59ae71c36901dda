/*
 * Handles the default-driver entry of the edit sheet: it closes the sheet first, then opens driver
 * selection for the captured scene.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.remote.entity.Room;

class SceneActivity$8 implements View.OnClickListener {
    final SceneActivity activity;

    final Room scene;

    SceneActivity$8(SceneActivity activity, Room room) {
        this.activity = activity;
        this.scene = room;
    }

    @Override
    public void onClick(View v) {
        this.activity.editDialog.dismiss();
        this.activity.showDriverSelectDialog(this.scene);
    }
}
