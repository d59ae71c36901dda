/*
 * Static helpers that check the default Bluetooth adapter for presence, BLE support and enabled
 * state, and ask the system to turn it on.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class BluetoothUtil {

    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // The context is ignored. The default adapter is null on hardware without Bluetooth, which
        // the checks below treat as unavailable or disabled.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isBluetoothAvailable(Context context) {
        return getBluetoothAdapter(context) != null;
    }

    /**
     * 是否支持BLE
     */
    public static boolean isBleSupported(Context context) {
        return isBluetoothAvailable(context) && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled(Context context) {
        final BluetoothAdapter adapter = getBluetoothAdapter(context);
        return adapter == null ? false : adapter.isEnabled();
    }

    public static void requestEnableBluetooth(Context context) {
        final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // NEW_TASK lets this start the enable prompt from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
