/*
 * Checks that BindDeviceStore converts an older preferences layout on first read. In that layout,
 * a connected-devices JSON list is kept in one file and per-MAC app lists in another.
 * getBindDeviceList turns the old device into a bound device and keeps only the apps that are
 * still installed. It then removes the old connected list, so the conversion runs once. A later
 * updateAppInfoList replaces that device's apps without adding a second device.
 */
package com.ixtetro.bluetooth.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registering only a PackageInfo is enough to count as installed here; music and video are
     * installed, gone is not.
     */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static BluetoothAppInfo app(String name) {
        BluetoothAppInfo info = new BluetoothAppInfo();
        info.setPackageName(name);
        return info;
    }

    // An older install kept connected devices and their apps apart; they become bound devices once.
    @Test
    public void anOldInstallsDevicesMoveOverWithTheirInstalledAppsAndTakeNewLinks() {
        // The static preference fields are nulled so the store reads the files written just below.
        BindDeviceStore.connectedPrefs = null;
        BindDeviceStore.bindAppPrefs = null;
        BindDeviceStore.bindAppDevicePrefs = null;
        install("com.example.music");
        install("com.example.video");
        // The old connected list holds a single device with MAC AA:BB; the file name and the key
        // are the same string.
        app.getSharedPreferences("sharedpreference_bluetooth_connected", Context.MODE_PRIVATE).edit()
                .putString("sharedpreference_bluetooth_connected", "[{\"address\":\"AA:BB\",\"name\":\"Speaker\",\"deviceType\":1044}]").apply();
        // The old app list is keyed by MAC and names one installed package and one that is absent.
        app.getSharedPreferences("sharedpreference_bluetooth_bind_app", Context.MODE_PRIVATE).edit()
                .putString("AA:BB", "[{\"packageName\":\"com.example.music\"},{\"packageName\":\"com.example.gone\"}]").apply();

        List<BluetoothDeviceRecord> bound = BindDeviceStore.getBindDeviceList();

        assertEquals(1, bound.size());
        assertEquals("Speaker", bound.get(0).getDeviceName());
        // The absent package is dropped during conversion.
        assertEquals(Arrays.asList(app("com.example.music")), BindDeviceStore.getAppInfoList("AA:BB"));
        // A null connected list shows the old data is gone, so a second read does not convert it
        // again.
        assertNull(BindDeviceStore.getConnectedDeviceList());

        // The update replaces the app list rather than appending to it, and the device count stays
        // at 1.
        BindDeviceStore.updateAppInfoList("AA:BB", Arrays.asList(app("com.example.video")));
        assertEquals(Arrays.asList(app("com.example.video")), BindDeviceStore.getAppInfoList("AA:BB"));
        assertEquals(1, BindDeviceStore.getBindDeviceList().size());
    }
}
