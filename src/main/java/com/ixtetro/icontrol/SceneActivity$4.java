/*
 * Handles taps on the scene list, and both branches save the tapped scene as the displayed one. A
 * scene with no remotes opens machine type selection with its number, and a check request is then
 * sent for it. A scene with remotes finishes this screen with result code 2013, and the display
 * remote for it is then looked up.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Room;

class SceneActivity$4 implements AdapterView.OnItemClickListener {
    final SceneActivity activity;

    SceneActivity$4(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Room item = this.activity.sceneAdapter.getScene(position);
        // Null items and negative scene numbers are ignored, so such rows do nothing on tap.
        if (item != null && item.getNo() >= 0) {
            if (item.getRemotes().size() == 0) {
                this.activity.app.saveDisplayedSceneId(item.getNo());
                Intent intent = new Intent(this.activity, MachineTypeSelectActivity.class);
                intent.putExtra("intent_params_scene_id", item.getNo());
                this.activity.startActivity(intent);
                IrDeviceManager.getInstance().sendCheckRequest(item.getNo(), "0", true);
                // Returning here keeps the empty scene from also taking the finish path below.
                return;
            }
            this.activity.app.saveDisplayedSceneId(item.getNo());
            this.activity.setResult(2013);
            this.activity.finish();
            RemoteStateManager.getInstance().getDisplayRemote(item);
        }
    }
}
