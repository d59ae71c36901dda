/*
 * Handles the rename entry of the edit sheet: it closes the sheet and opens the rename dialog for
 * the captured scene, passing on the bitmap from the scene click.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.View;

import com.ixtetro.remote.entity.Room;

class SceneActivity$9 implements View.OnClickListener {
    final SceneActivity activity;

    final Bitmap bitmap;

    final Room scene;

    SceneActivity$9(SceneActivity activity, Bitmap bitmap, Room room) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.scene = room;
    }

    @Override
    public void onClick(View v) {
        this.activity.editDialog.dismiss();
        this.activity.showRenameDialog(this.scene, this.bitmap);
    }
}
