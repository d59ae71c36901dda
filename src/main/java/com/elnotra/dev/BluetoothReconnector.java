/*
 * Reconnects to the Bluetooth device used last, through one shared instance. reconnect() either
 * asks for Bluetooth to be enabled and stops there, or closes and resets the driver and starts a
 * scan with this object as the scan listener. Each scan result reaches onDeviceFound, which starts
 * a connection only when the device name equals the stored last name. Connection states then
 * arrive at onResult, which posts connected or disconnected work to the handler. The retrying flag
 * links these steps so that a scan ending without a match reports failure once.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AnalyticsEvents;

public class BluetoothReconnector implements BluetoothScanListener, DeviceCallback {


    private BroadcastReceiver receiver;
    private static BluetoothReconnector instance;
    /**
     * Replaced on every getInstance call, so only the most recent caller receives results; it may
     * be null, and the calls in this class check for that before using it.
     */
    ReconnectListener listener;
    /**
     * Set once a matching device is being connected, so a later null scan result does not report a
     * second failure; cleared at the start of each reconnect.
     */
    private boolean retrying = false;
    /**
     * Created with no looper argument, so posted tasks run on the looper of the thread that first
     * builds the instance.
     */
    private Handler handler = new Handler();

    /**
     * True while a reconnect is waiting for Bluetooth to be enabled; cleared once a scan actually
     * starts.
     */
    boolean reconnecting;

    private BluetoothReconnector() {

        receiver = new StateChangeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the application context, so adapter state changes arrive regardless of
        // which screen is open.
        IControlApplication.getAppContext().registerReceiver(receiver, filter);
    }

    public static BluetoothReconnector getInstance(ReconnectListener listener){

        if (instance == null) {
            synchronized (BluetoothReconnector.class) {
                instance = new BluetoothReconnector();
            }
        }
        instance.listener = listener;
        return instance;
    }

    private void sendDeviceBroadcast(DeviceType devType) {
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", devType.value());
        IControlApplication.getAppContext().sendBroadcast(intent);
    }

    @Override
    public void onDeviceFound(BleDevice device) {
        // A null device is taken as the scan finishing without a match; it reports failure only if
        // no connection attempt has started.
        if (device == null) {
            if (!retrying && listener != null) {
                Log.v("123456", "连接失败!没有搜索到");
                listener.onConnectResult(false);
            }
            return;
        }
		Log.v("123456","搜索到设备" + device.name);
        String last_connect_name = com.elnotra.standardremote.StandardRemoteManager.getInstance(IControlApplication.getAppContext()).getLastStandard();
        Log.v("123456","上次连接名称" + last_connect_name);
        // Exact, case-sensitive match against the stored last name; any other device is ignored.
        if (device.name.equals(last_connect_name)) {
            retrying = true;
            Log.v("123456","开始重连" + last_connect_name);
            // Passes this object as the callback, so connection states come back through onResult;
            // a non-zero return is treated as an immediate failure.
            int res = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(device, 30, this);

            if (res != 0) {
                if (listener != null) {
                    Log.v("123456", "连接失败!直接失败");
                    listener.onConnectResult(false);
                }
            }
        }
    }

    @Override
    public void onResult(Object obj, int state) {
        Log.v("123456", "state=" + state);
        if (obj != null) {
            BleDevice bd = (BleDevice) obj;

            // 2 = connected
            if (state == 2) {
                IControlApplication.setVolumeStep(bd.versionCode);

                sendDeviceBroadcast(DeviceType.BLUE_STD);

                // Unlike the disconnect branch below, this task is posted even when no listener is
                // set.
                handler.post(new ConnectedTask(this));

                AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
            }
            // 0 = disconnected
            if (state == 0 && listener != null) {
                handler.post(new DisconnectedTask(this));
            }
        }
    }

    public void reconnect() {
        if (!BluetoothUtil.isBluetoothEnabled(IControlApplication.getAppContext())) {
            BluetoothUtil.requestEnableBluetooth(IControlApplication.getAppContext());
            reconnecting = true;
            if (listener != null) {
                listener.onBluetoothDisabled();
            }
            return;
        }

		Log.v("123456", "开始重连");
        if (listener != null) {
            listener.onReconnecting();
        }
        reconnecting = false;
        // Clearing retrying here lets a scan that ends with no match report failure.
        retrying = false;
        // The driver is closed and reset before scanning, so it holds no earlier connection when a
        // new match is found.
        IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
        IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).reset();
        IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
    }
}
