/*
 * Reacts to the connect button of one device row according to the record's state. At state 0 it
 * starts a connection. If Bluetooth is off, it sends event 6006 with the record and stops;
 * otherwise it marks the record as connecting (-1), tries to bond, falls back to a direct connect
 * when bonding returns false, redraws the list and sends event 6008. At state 1 it opens the
 * app-selection screen the same way the grid's edit cell does. Any other state, such as -1 while
 * connecting, ignores the tap.
 */
package com.ixtetro.icontrol;

import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.view.View;

import com.elnotra.app.Event;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.bluetooth.connect.BluetoothConnectManager;
import com.ixtetro.bluetooth.helper.BluetoothReflector;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

class BtConnectClickListener implements View.OnClickListener {

    final BluetoothDeviceAdapter adapter;

    final BluetoothDeviceRecord record;

    BtConnectClickListener(BluetoothDeviceAdapter adapter, BluetoothDeviceRecord record) {
        this.adapter = adapter;
        this.record = record;

    }

    public void onClick(View v) {
        if (record.getState() == 0) {
            TrackingEvents.trackQuickStartBluetoothDeviceConnect();
            if (!BluetoothUtil.isBluetoothEnabled(adapter.activity.getApplicationContext())) {
                (new Event(6006, Boolean.valueOf(true), record)).send();
                return;
            } else {
                record.setState(-1);

                BluetoothReflector brl = BluetoothReflector.getInstance();
                boolean rst = brl.bondDevice(adapter.bluetoothAdapter.getRemoteDevice(record.getAddress()));
                // A false result from the bonding call hands the device to the connection manager
                // instead.
                if (!rst) {
                    BluetoothConnectManager bcm = BluetoothConnectManager.getInstance(adapter.activity);
                    bcm.connect(adapter.bluetoothAdapter.getRemoteDevice(record.getAddress()));
                }
                record.setState(-1);
                // Redraws every row so that this one shows the connecting label and icon chosen in
                // BluetoothDeviceAdapter.
                adapter.notifyDataSetChanged();
                (new Event(6008, record)).send();
            }
        } else if (record.getState() == 1) {
            TrackingEvents.trackQuickStartBluetoothAppLinkClicked();
            Intent i = new Intent(adapter.activity, SelectAppForBtActivity.class);
            if (record.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                    || BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET == record.getDeviceType()
                    || BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE == record.getDeviceType()) {
                i.putExtra("intent_param_type", "audio/*");
            }
            i.putExtra("intent_param_mac", record.getAddress());
            // Uses request code 4, matching the edit cell in BtAppItemClickListener.
            adapter.fragment.startActivityForResult(i, 4);
        }
    }
}
