/*
 * Throttled click that dismisses the Bluetooth tip and opens BluetoothProbeActivity with the
 * BLUETOOTH extra set to true. When a scene is selected, its number goes along with the intent.
 */
package com.ixtetro.icontrol.remote;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.BluetoothProbeActivity;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class BluetoothProbeClick extends ThrottledClickListener {
    final RemoteFragment host;

    BluetoothProbeClick(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void doClick(View v) {
        // Clears the animation and then hides the layout, the same two steps HideAnimationRunnable
        // takes.
        host.bluetoothTipLayout.clearAnimation();
        host.bluetoothTipLayout.setVisibility(View.GONE);
        Intent intent = new Intent(host.getActivity(), BluetoothProbeActivity.class);
        Room room = RemoteStateManager.getInstance().getCurrentScene();
        // With no current scene the scene id extra is left out entirely rather than sent empty.
        if (null != room) {
            intent.putExtra("intent_params_scene_id", room.getNo());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BLUETOOTH", true);
        host.startActivity(intent);
    }
}
