/*
 * Tests the screen that binds launcher apps to one Bluetooth device, and the receiver that opens a
 * bound app. A helper seeds the shadow package manager with two launcher apps and the bind store
 * with four devices. It then starts the picker for one MAC address, passed as an intent extra. The
 * tests check the limit of four app places, which counts the other devices too, and clearing a
 * ticked app through its row. The last test follows the whole path: ticking an app, confirming,
 * the stored binding, and a broadcast that opens that app.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.BlueToothOpenAppReceiver;
import com.ixtetro.bluetooth.helper.AppDirectStore;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.bluetooth.model.BluetoothAppInfo;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectAppForBtActivityTest {

    /**
     * Scans the adapter for the BluetoothAppInfo with this package name and returns the checkbox
     * of a freshly built row view for it. If no row matches, it throws an AssertionError so the
     * test fails with the package named.
     */
    private static CheckBox checkBoxOf(SelectAppForBtActivity activity, String packageName) {
        ListAdapter apps = activity.listApp.getAdapter();
        for (int i = 0; i < apps.getCount(); i++) {
            if (packageName.equals(((BluetoothAppInfo) apps.getItem(i)).getPackageName())) {
                return apps.getView(i, null, activity.listApp).findViewById(R.id.checkbox_app);
            }
        }
        throw new AssertionError(packageName + " is not listed");
    }

    /** Opens the picker of device AA:BB beside three other bound devices and two launcher apps. */
    private static SelectAppForBtActivity startBesideThreeOtherDevices() {
        // Both stores' static preference fields are set to null before any device is added.
        BindDeviceStore.bindAppDevicePrefs = null;
        AppDirectStore.appDirectPrefs = null;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Each package gets an activity with a MAIN and LAUNCHER filter, which the tests expect to
        // be enough for it to be listed in the picker.
        for (String name : new String[]{"com.example.music", "com.example.video"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            packages.installPackage(info);
            ComponentName main = new ComponentName(name, name + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
        }
        // Four devices are bound: AA:BB, whose picker is opened, and three others. By the test
        // comment below, each of the three takes one of the four app places.
        for (String address : new String[]{"AA:BB", "CC:01", "CC:02", "CC:03"}) {
            BluetoothDeviceRecord record = new BluetoothDeviceRecord();
            record.setAddress(address);
            record.setDeviceName("Device " + address);
            BindDeviceStore.addBindDevice(record);
        }

        // The device is chosen through the extra "intent_param_mac".
        return Robolectric.buildActivity(SelectAppForBtActivity.class,
                new Intent().putExtra("intent_param_mac", "AA:BB")).setup().get();
    }

    // Every other bound device takes one of the four app places when it links no app itself.
    @Test
    public void theLauncherAppsAreListedAndTheOtherDevicesTakeTheirPlacesOfTheFourApps() {
        SelectAppForBtActivity activity = startBesideThreeOtherDevices();
        CheckBox music = checkBoxOf(activity, "com.example.music");
        // Three places are already taken by the other devices, so ticking music fills the fourth.
        music.performClick();
        assertTrue(music.isChecked());
        CheckBox video = checkBoxOf(activity, "com.example.video");
        // Ticking video would need a fifth place, so it is expected to be refused: the box stays
        // unticked and a toast shows the maximum-number string.
        video.performClick();
        // Idles the main looper so the refusal and its toast are processed before the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(video.isChecked());
        assertEquals(activity.getString(R.string.ixtetro_app_max_num), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTickedAppIsClearedByItsRowWhenTheFourPlacesAreTaken() {
        SelectAppForBtActivity activity = startBesideThreeOtherDevices();
        CheckBox music = checkBoxOf(activity, "com.example.music");
        music.performClick();
        // A click on the root view of the ticked row is expected to clear it; afterwards no app in
        // the activity's list may be checked.
        music.getRootView().performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(music.isChecked());
        for (BluetoothAppInfo app : activity.list) {
            assertFalse(app.getPackageName(), app.isChecked());
        }
    }

    @Test
    public void anAppBoundToABluetoothDeviceOpensWhenTheDeviceIsConnected() throws Exception {
        // Same store reset as in the helper, but only one device is bound here, so the limit of
        // four places is not reached.
        BindDeviceStore.bindAppDevicePrefs = null;
        AppDirectStore.appDirectPrefs = null;
        Application app = IControlApplication.getInstance();
        ComponentName player = new ComponentName("com.music.player", "com.music.player.Main");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.music.player";
        // Unlike the helper's packages, this one carries an ApplicationInfo with the same package
        // name.
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);
        String mac = "00:11:22:33:44:55";
        BluetoothDeviceRecord headset = new BluetoothDeviceRecord();
        headset.setAddress(mac);
        headset.setDeviceName("Headset");
        BindDeviceStore.addBindDevice(headset);

        SelectAppForBtActivity select = Robolectric.buildActivity(SelectAppForBtActivity.class,
                new Intent(app, SelectAppForBtActivity.class).putExtra("intent_param_mac", mac)).setup().get();
        checkBoxOf(select, "com.music.player").performClick();
        select.findViewById(R.id.btn_ok).performClick();
        // Confirming is expected to save the binding and finish the picker. The loop idles the
        // main looper with 50 ms real sleeps for up to 10 s until isFinishing turns true.
        for (long end = System.currentTimeMillis() + 10000; !select.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(select.isFinishing());
        // The store must then hold exactly one app for this MAC.
        List<BluetoothAppInfo> bound = BindDeviceStore.getAppInfoList(mac);
        assertEquals(1, bound.size());
        assertEquals("com.music.player", bound.get(0).getPackageName());

        // the device's slot in the notification, tapped: the device is connected and its app opened;
        // the manifest's normal permissions are granted at install, as on a phone
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN);
        // The receiver is addressed by class, with the MAC and the package name as extras.
        app.sendBroadcast(new Intent(app, BlueToothOpenAppReceiver.class).putExtra("MAC", mac).putExtra("PACKAGENAME", "com.music.player"));
        shadowOf(Looper.getMainLooper()).idle();
        // Other activities may be started first, so intents are read until one targets the bound
        // package; it must name the player's launcher activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && opened.getComponent() != null && !"com.music.player".equals(opened.getComponent().getPackageName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(player, opened.getComponent());
    }
}
