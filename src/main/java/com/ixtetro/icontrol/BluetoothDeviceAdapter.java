/*
 * Builds one list row per Bluetooth device record: the device name, an icon and button label
 * chosen from its device class and connection state, a tag that marks new devices, and a nested
 * grid of the apps linked to the device. Each bind attaches fresh listeners built from this
 * adapter and the row's record: BtConnectClickListener on the button and BtAppItemClickListener on
 * the grid. Those listeners read the activity, fragment and Bluetooth adapter fields directly,
 * which is why these fields are package-visible. The state values handled are 1, 0 and -1, where
 * -1 is the connecting state that BtConnectClickListener sets.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.elnotra.view.fragment.BluetoothProbeFragment;
import com.elnotra.widget.MyGridView;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {

    Activity activity;

    /**
     * Backing list, used without a null check, so it must not be null; getView does tolerate null
     * entries in it.
     */
    List<BluetoothDeviceRecord> list;

    /**
     * Default system Bluetooth adapter, fetched once in the constructor; BtConnectClickListener
     * uses it to turn a record's address into a remote device.
     */
    BluetoothAdapter bluetoothAdapter;

    /**
     * Fragment that both listeners use to start the app-selection screen with request code 4.
     */
    BluetoothProbeFragment fragment;

    public BluetoothDeviceAdapter(Activity activity, BluetoothProbeFragment fragment, List<BluetoothDeviceRecord> list) {
        this.activity = activity;
        this.list = list;
        this.fragment = fragment;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BtDeviceViewHolder viewHolder;
        // A new row inflates the layout and caches its views in a BtDeviceViewHolder tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            viewHolder = new BtDeviceViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_probe_list_bt_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_device);
            viewHolder.name = (TextView) convertView.findViewById(R.id.text_device);
            viewHolder.connectButton = (Button) convertView.findViewById(R.id.btn_connect);

            viewHolder.appGrid = (MyGridView) convertView.findViewById(R.id.mygridview);


            viewHolder.newTag = (ImageView) convertView.findViewById(R.id.text_new);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BtDeviceViewHolder) convertView.getTag();
        }

        final BluetoothDeviceRecord device = list.get(position);
        // A null record leaves the row as it was inflated or recycled, with whatever text, icon
        // and listeners it had before.
        if (device != null) {
            viewHolder.name.setText(device.getDeviceName());

            // The listener is replaced on every bind so that a recycled row never acts on the
            // record it showed earlier.
            viewHolder.connectButton.setOnClickListener(new BtConnectClickListener(this, device));

            viewHolder.connectButton.setEnabled(true);
            // Visibility is set in both branches so that a recycled row does not keep the new tag
            // of a device it showed earlier.
            if (!device.isNew()){
                viewHolder.newTag.setVisibility(View.GONE);
            }else
                viewHolder.newTag.setVisibility(View.VISIBLE);

            // Headsets and hands-free devices get the amplifier icons. State 1 shows the app-link
            // label with the icon ending in 1. State 0 shows the connect label, and state -1 the
            // connecting label; both use the icon ending in 0.
            if (device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                    || device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                    || device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
                if (device.getState() == 1) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_bluetooth_connect_app));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier1);
                } else if (device.getState() == 0) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connect));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier0);
                } else if (device.getState() == -1) {  //连接中
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connecting));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier0);
                }

            } else if (device.getDeviceType() == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED) {
                if (device.getState() == 1) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_bluetooth_connect_app));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier1);
                } else if (device.getState() == 0) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connect));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier0);
                } else {  //连接中
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connecting));
                    viewHolder.icon.setImageResource(R.drawable.bt_amplifier0);
                }

            } else {
                if (device.getState() == 1) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_bluetooth_connect_app));
                    viewHolder.icon.setImageResource(R.drawable.bt_other1);
                } else if (device.getState() == 0) {
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connect));
                    viewHolder.icon.setImageResource(R.drawable.bt_other0);
                } else {  //连接中
                    viewHolder.connectButton.setText(activity.getString(R.string.ixtetro_public_connecting));
                    viewHolder.icon.setImageResource(R.drawable.bt_other0);
                }
            }


            // A new AppGridAdapter is built from the record's app list on each bind. A null list
            // gives a grid that holds only the edit cell, and the same list goes to the click
            // listener so that grid positions match list indices.
            List<BluetoothAppInfo> appInfoList = list.get(position).getAppInfoList();
            viewHolder.appGrid.setVisibility(View.VISIBLE);
            AppGridAdapter adapter = new AppGridAdapter(activity, appInfoList);
            viewHolder.appGrid.setAdapter(adapter);
            viewHolder.appGrid.setOnItemClickListener(new BtAppItemClickListener(this, appInfoList, device));
        }
        return convertView;
    }
}
