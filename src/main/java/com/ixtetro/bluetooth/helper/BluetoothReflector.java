/*
 * Calls two BluetoothDevice methods by reflection, one to start pairing and one to read the
 * device's service UUIDs, through a single instance created on first use.
 */
package com.ixtetro.bluetooth.helper;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothReflector {
    private static BluetoothReflector instance;

    private BluetoothReflector() {}

    public static BluetoothReflector getInstance() {

        if (instance == null) {
            instance = new BluetoothReflector();
        }

        return instance;
    }

    /***
     * 配对蓝牙设备
     * @param bd 待配对的设备
     * @return 配对是否成功
     */
    public boolean bondDevice(BluetoothDevice bd) {
        boolean result = false;
        try {
            // getDeclaredMethod searches only the runtime class of bd, not its superclasses, and
            // setAccessible allows a non-public method to be invoked.
            Method createBond = bd.getClass().getDeclaredMethod("createBond");
            createBond.setAccessible(true);
            result = (Boolean) createBond.invoke(bd);
        } catch (Exception ex) {
            // Any failure, such as the method being absent from that class, yields false; the
            // message is logged only when there is one.
            if (null != ex.getMessage()) {
                Log.e("Exception", ex.getMessage());
            }
            result = false;
        }
        return result;
    }

    /***
     * 获取设备支持的协议组
     * @param bd    设备
     * @return      设备支持的协议组
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public ParcelUuid[] fetchUuids(BluetoothDevice bd) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reflection failures are not caught here and propagate to the caller.
        Method fetchUuids = bd.getClass().getDeclaredMethod("getUuids");
        fetchUuids.setAccessible(true);
        return (ParcelUuid[]) fetchUuids.invoke(bd);
    }
}
