/*
 * Handles a tap on a cell of a device row's app grid. It uses the same layout as AppGridAdapter:
 * the position equal to the list size, or any position when the list is null, is the edit cell. A
 * tap there opens SelectAppForBtActivity through the adapter's fragment with request code 4,
 * passing the device address and, for three audio device classes, an audio MIME type. A tap on any
 * other position launches the linked app by its package name.
 */
package com.ixtetro.icontrol;

import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.ThrottledItemClickListener;
import com.elnotra.util.AppUtils;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import java.util.List;

class BtAppItemClickListener extends ThrottledItemClickListener {

    final BluetoothDeviceAdapter adapter;
    /**
     * A raw list, the same instance given to AppGridAdapter, so its indices match grid positions;
     * entries are cast to BluetoothAppInfo when an app is launched.
     */
    final List appInfoList;
    final BluetoothDeviceRecord device;

    BtAppItemClickListener(BluetoothDeviceAdapter adapter, List appInfoList,
                           BluetoothDeviceRecord device) {
        super();
        this.adapter = adapter;
        this.appInfoList = appInfoList;
        this.device = device;
    }

    @Override
    public void doItemClick(AdapterView<?> parent, View view, int i, long id) {
        if (appInfoList == null) {
            Intent intent = new Intent(adapter.activity, SelectAppForBtActivity.class);
            if (device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                    || BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET == device.getDeviceType()
                    || BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE == device.getDeviceType()) {
                intent.putExtra("intent_param_type", "audio/*");
            }
            intent.putExtra("intent_param_mac", device.getAddress());
            // The result returns to the fragment under request code 4, the same code that
            // BtConnectClickListener uses.
            adapter.fragment.startActivityForResult(intent, 4);
        } else if (i == appInfoList.size()) {
            Intent intent = new Intent(adapter.activity, SelectAppForBtActivity.class);
            if (device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                    || BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET == device.getDeviceType()
                    || BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE == device.getDeviceType()) {
                intent.putExtra("intent_param_type", "audio/*");
            }
            intent.putExtra("intent_param_mac", device.getAddress());
            adapter.fragment.startActivityForResult(intent, 4);
        } else {
            // A failed launch is only logged, so the tap has no visible effect.
            try {
                AppUtils.launchApp(adapter.activity, ((BluetoothAppInfo) appInfoList.get(i)).getPackageName());
            } catch (Exception exception) {
                Log.e("打开app", exception.getMessage());
            }
        }
    }
}
