/*
 * Handles the delete entry of the scene edit sheet: it opens the delete confirmation for the
 * captured scene, then closes the edit sheet.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.remote.entity.Room;

class SceneActivity$10 implements View.OnClickListener {
    final SceneActivity activity;

    final Room scene;

    SceneActivity$10(SceneActivity activity, Room room) {
        this.activity = activity;
        this.scene = room;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDeleteConfirm(this.scene);
        this.activity.editDialog.dismiss();
    }
}
