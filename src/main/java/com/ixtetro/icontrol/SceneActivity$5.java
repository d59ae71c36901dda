/*
 * Confirms deletion of a scene. It removes the scene from the database and from the remote state
 * manager's scene list, leaves fullscreen mode, updates the list adapter and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneMode;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Room;

class SceneActivity$5 implements DialogInterface.OnClickListener {
    final SceneActivity activity;

    final Room scene;

    SceneActivity$5(SceneActivity activity, Room room) {
        this.activity = activity;
        this.scene = room;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.sceneDao.deleteRoom(this.scene);
        RemoteStateManager.getInstance().getScenes().remove(this.scene);
        this.activity.onFullscreenChanged(false);
        // The adapter is read back from the list view, so the removal applies to the instance
        // actually shown. If more than one editable scene is left, the list just refreshes.
        // Otherwise the adapter returns to normal mode, the right button is disabled and its text
        // goes back to edit. returnToRemote is set only when an adapter exists, and it then makes
        // back go to the remote screen.
        if (this.activity.sceneListView.getAdapter() != null) {
            this.activity.sceneAdapter = (SceneGridAdapter) this.activity.sceneListView.getAdapter();
            this.activity.sceneAdapter.removeScene(this.scene);
            if (this.activity.sceneAdapter.getEditableCount() > 1) {
                this.activity.sceneAdapter.notifyDataSetChanged();
            } else {
                this.activity.sceneAdapter.setEditState(SceneMode.NORMAL);
                this.activity.rlayout_right_btn.setEnabled(false);
                this.activity.txtbtn_right.setText(R.string.public_edit);
            }
            this.activity.returnToRemote = true;
        }
        dialog.dismiss();
    }
}
