/*
 * Shows the devices kept in BindDeviceStore and lets the user scan for more or choose apps.
 * loadDevices refills the shared devices list from the store, refreshes the list adapter and shows
 * or hides the empty-state panel. Discovery results arrive through a broadcast receiver registered
 * in onCreateView and unregistered in onDestroyView. Each found device is saved to the store and
 * the list is reloaded. Returning from either app picker reloads the list too.
 */
package com.elnotra.view.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;
import com.ixtetro.icontrol.BluetoothDeviceAdapter;
import com.ixtetro.icontrol.SelectAppDirectActivity;
import com.ixtetro.icontrol.SelectAppForBtActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The bound Bluetooth remotes (BluetoothDeviceAdapter rows) with the apps they open; the scan
 * button looks for devices again and reloads the list; a device it finds that is not bound yet is
 * bound as a new one (BindDeviceStore.saveDevice), not connected. Views are bound by
 * BluetoothProbeFragment_ViewBinding.
 */
public class BluetoothProbeFragment extends Fragment {

    ListView listBluetooth;
    RelativeLayout rlayoutNoDevices;
    Button btnAppAdd;
    Button btnAppEdit;
    Button btnBluetoothScan;
    RelativeLayout rlayoutApps;
    ImageView imgAppDesc;
    GridView gridAppDirect;
    ImageButton imgbtnRefreshBt;

    /**
     * Handed to the list adapter once. loadDevices refills this same list object instead of
     * replacing it.
     */
    List<BluetoothDeviceRecord> devices = new ArrayList<>();

    /**
     * Fires once per device that discovery reports. Broadcasts without a device are ignored.
     */
    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null)
                return;
            BindDeviceStore.saveDevice(device);
            loadDevices();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_probe, container, false);
        ButterKnife.bind(this, view);
        // The adapter must be set before loadDevices, which casts it in order to notify it.
        listBluetooth.setAdapter(new BluetoothDeviceAdapter(getActivity(), this, devices));
        loadDevices();
        // Registered for the life of the view and unregistered in onDestroyView, so the two calls
        // must stay paired in these callbacks.
        getActivity().registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(foundReceiver);
    }

    void loadDevices() {
        devices.clear();
        List<BluetoothDeviceRecord> bound = BindDeviceStore.getBindDeviceList();
        // A null result from the store is treated as no devices.
        if (bound != null)
            devices.addAll(bound);
        ((BluetoothDeviceAdapter) listBluetooth.getAdapter()).notifyDataSetChanged();
        rlayoutNoDevices.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The add button picks apps to open directly, the edit button the apps of a device. */
    public void onClick(View view) {
        Class<?> target = view.getId() == R.id.btn_app_add ? SelectAppDirectActivity.class : SelectAppForBtActivity.class;
        // Both pickers use request code 4, which onActivityResult checks.
        startActivityForResult(new Intent(getActivity(), target), 4);
    }

    /** The scan button: starts a Bluetooth discovery, when Bluetooth is on, and reloads the list. */
    public void onClick() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery runs asynchronously. With Bluetooth off or absent nothing is started and only
        // the list is reloaded.
        if (adapter != null && adapter.isEnabled())
            adapter.startDiscovery();
        // Shows the store as it is now. Devices found later come in through the receiver.
        loadDevices();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the result code, including a cancelled picker.
        if (requestCode == 4)
            loadDevices();
    }
}
