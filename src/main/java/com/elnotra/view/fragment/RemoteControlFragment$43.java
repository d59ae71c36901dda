/*
 * Opens the machine-type selection activity on click, and adds the current scene's number to the
 * intent when a scene is set.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.remote.entity.Room;

class RemoteControlFragment$43 implements View.OnClickListener
{

    final RemoteControlFragment fragment;

    RemoteControlFragment$43(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivity.class);
        Room room = RemoteStateManager.getInstance().getCurrentScene();
        // With no current scene, the scene id extra is left out of the intent.
        if(room != null)
        {
            intent.putExtra("intent_params_scene_id", room.getNo());
        }
        // setFlags replaces any flags already on the intent rather than adding to them, so
        // NEW_TASK is the only flag set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }
}
