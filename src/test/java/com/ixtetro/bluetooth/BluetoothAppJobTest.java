/*
 * Follows a Bluetooth device across three screens. The probe page's scan lists the device when it
 * receives an ACTION_FOUND broadcast. The app-selection screen then binds a chosen package to the
 * device's MAC in BindDeviceStore. Finally a broadcast to BlueToothOpenAppReceiver carrying that
 * MAC and package starts the package's launch activity. BindDeviceStore keeps its preferences in
 * static fields, so they are nulled first to make it read them from this test's application.
 */
package com.ixtetro.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.igenhao.wlokky.R;
import com.ixtetro.bluetooth.helper.BindDeviceStore;
import com.ixtetro.icontrol.BluetoothProbeActivity;
import com.ixtetro.icontrol.SelectAppForBtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Phone;

/**
 * A Bluetooth device found by the Bluetooth page's scan is bound, an app of the phone is bound to
 * it, and the notification remote's slot of the device (its broadcast) opens that app.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAppJobTest {

    @Test
    public void aFoundDeviceIsBoundToAnAppThatItsSlotOpens() throws Exception {
        Phone.setUp();
        // the store's preferences, as another test left them, are read again from this app
        BindDeviceStore.connectedPrefs = null;
        BindDeviceStore.bindAppPrefs = null;
        BindDeviceStore.bindAppDevicePrefs = null;
        Application app = RuntimeEnvironment.getApplication();
        // The address is fixed, and the name is set through the shadow so the scan list has a
        // named entry.
        BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(speaker).setName("Speaker");
        BluetoothProbeActivity page = Robolectric.buildActivity(BluetoothProbeActivity.class).setup().get();
        // The scan starts before the ACTION_FOUND broadcast is sent; the broadcast is then
        // delivered by idling the main looper, and the list must hold exactly that one device.
        page.findViewById(R.id.btn_bluetooth_scan).performClick();
        page.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) page.findViewById(R.id.list_bluetooth)).getAdapter().getCount());

        // The MAC in intent_param_mac tells the selection screen which device the chosen apps are
        // bound to.
        SelectAppForBtActivity apps = Robolectric.buildActivity(SelectAppForBtActivity.class,
                new Intent().putExtra("intent_param_mac", speaker.getAddress())).setup().get();
        ListView list = apps.findViewById(R.id.list_app);
        // The first row is built with no recycled view and its checkbox is clicked; that row is
        // this application's own package, as asserted at 193.
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox_app).performClick();
        apps.findViewById(R.id.btn_ok).performClick();
        // The save may finish later, so the loop idles the main looper every 50 ms for up to 5 s
        // until the store has an app for the MAC; if nothing arrives, get(0) below fails.
        for (long end = System.currentTimeMillis() + 5000; BindDeviceStore.getAppInfoList(speaker.getAddress()).isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        String bound = BindDeviceStore.getAppInfoList(speaker.getAddress()).get(0).getPackageName();
        assertEquals(app.getPackageName(), bound);

        // Clears earlier starts, so the next started activity can only come from the receiver.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(app, BlueToothOpenAppReceiver.class).putExtra("MAC", speaker.getAddress()).putExtra("PACKAGENAME", bound));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver must start exactly the package manager's launch intent for the bound
        // package.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(bound).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
    }
}
