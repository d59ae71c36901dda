/*
 * Keeps one process-wide instance bound to the application context. connect asks the adapter for a
 * proxy for each listed profile, and the reflective connect call runs later, inside the listener,
 * once that proxy is delivered.
 */
package com.ixtetro.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 直接连接蓝牙音频设备（配对失败或已配对时）：经 A2DP 与耳机两个 profile 的隐藏方法
 * connect(BluetoothDevice) 发起连接，结果由系统的连接广播告知
 */
public class BluetoothConnectManager {

    private static final String TAG = "BluetoothConnectManager";

    private static final int[] PROFILES = {BluetoothProfile.A2DP, BluetoothProfile.HEADSET};

    private static BluetoothConnectManager instance;

    private final Context context;

    private BluetoothConnectManager(Context context) {
        // Only the application context is held, so the singleton keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized lets racing first calls create just one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized BluetoothConnectManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothConnectManager(context);
        }
        return instance;
    }

    public void connect(final BluetoothDevice device) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || device == null) {
            return;
        }
        for (int profile : PROFILES) {
            // Each profile gets its own listener, and connect returns before any attempt runs.
            adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    try {
                        // getMethod finds only public methods; a failed lookup or invoke is
                        // logged, and the other profile's attempt is unaffected.
                        Method connect = proxy.getClass().getMethod("connect", BluetoothDevice.class);
                        connect.setAccessible(true);
                        connect.invoke(proxy, device);
                    } catch (Exception e) {
                        Log.e(TAG, "connect " + device.getAddress() + " failed", e);
                    }
                    // The proxy is closed after every attempt, whether it succeeded or not.
                    adapter.closeProfileProxy(profile, proxy);
                }

                @Override
                public void onServiceDisconnected(int profile) {
                }
            }, profile);
        }
    }
}
