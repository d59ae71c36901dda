/*
 * A host activity that sets its title and back button and places BluetoothProbeFragment in its
 * container.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.TextView;

import com.elnotra.view.fragment.BluetoothProbeFragment;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

/**
 * The Bluetooth remotes screen: hosts BluetoothProbeFragment (the bound Bluetooth remotes and the
 * apps they open) under a title bar with a back button. Opened from the remote screen, the
 * new-function page and the notification remote.
 */
public class BluetoothProbeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_probe);
        StatusBarHelper.apply(this);
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.select_bluetooth_remote);
        // The left title button behaves like the system back key.
        findViewById(R.id.rlayout_left_btn).setOnClickListener(v -> onBackPressed());
        // On recreation the fragment manager restores the fragment itself. A new one is placed
        // only on first creation, so the restored one keeps its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_container, new BluetoothProbeFragment())
                    .commitAllowingStateLoss();
        }
    }
}
