/*
 * Opens UbangMainActivity for a hub saved in WifiPlugManager with device type 2 and a given sub
 * type. It checks the pager and title the hub shows, and how the hub's scanned sensors are stored.
 * open() logs a user in and saves the hub on every call, so one test can open two hubs. The shared
 * plug and sensor managers are emptied around each test.
 */
package com.ixtetro.ubang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UbangMainActivityTest {

    // the managers are one for the whole run: other tests' plugs and sensors go first
    @Before
    @After
    public void clearDevices() {
        WifiPlugManager.getInstance().clearPlugs();
        RfDeviceManager.getInstance().clearAll();
    }

    /**
     * The sub type decides the pages: 202 gives a pager of 2 with a visible title, and 203 a pager
     * of 1 with the title gone.
     */
    private static UbangMainActivity open(String token, int subType) {
        User user = new User();
        user.setToken("user-token");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        WifiPlug hub = new WifiPlug();
        hub.setToken(token);
        hub.setName("Hall hub");
        hub.setDevice_type(2);
        hub.setSub_type(subType);
        // firmware checked a moment ago: no server is asked
        hub.setUpgradeTime(new Date());
        WifiPlugManager.getInstance().saveWifiPlug(hub);
        Intent intent = new Intent().putExtra("intent_param_token", token);
        return Robolectric.buildActivity(UbangMainActivity.class, intent).setup().get();
    }

    /**
     * The main fragment sits in the activity's R.id.framelayout.
     */
    private static IxtetroUBangMainFragment fragment(UbangMainActivity activity) {
        return (IxtetroUBangMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    // The hub named by the token opens with its control page and its door sensors' page; sub types
    // 200 and 203 have no sensors' page, and then no tabs.
    @Test
    public void theHubOpensWithItsControlAndSensorsPages() {
        UbangMainActivity activity = open("hub-1", 202);
        assertEquals("Hall hub", activity.txtviewTitle.getText().toString());
        assertEquals(2, fragment(activity).pagerMain.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment(activity).title.getVisibility());

        IxtetroUBangMainFragment single = fragment(open("hub-2", 203));
        assertEquals(1, single.pagerMain.getAdapter().getCount());
        assertEquals(View.GONE, single.title.getVisibility());
    }

    // The first sync reads the hub's own scan: its door sensor is stored under the hub, and later
    // syncs come from the server.
    @Test
    public void theHubsScannedSensorsAreStoredUnderTheHub() {
        IxtetroUBangMainFragment fragment = fragment(open("hub-1", 202));
        // One signal with a five-byte address ending in 3, a one-byte code and frequency 433.
        IrSignal door = new IrSignal();
        door.setAddress(new byte[]{1, 2, 3, 4, 3});
        door.setCode(new byte[]{9});
        door.setFreq(433);

        // The presenter is built around the fragment with a null second argument. The
        // MainPresenterImpl$3 callback built on it gets onIrCodes with result 0 and the one
        // signal.
        MainPresenterImpl scanner = new MainPresenterImpl(fragment, null);
        new MainPresenterImpl$3(scanner).onIrCodes(0, Arrays.asList(door));

        // The sensor must then be listed under the owner hub-1 with type 3, and the stored hub
        // must be marked as synced from its own scan.
        List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorsByOwner("hub-1");
        assertEquals(1, sensors.size());
        assertEquals(3, sensors.get(0).getType());
        assertTrue(WifiPlugManager.getInstance().getPlug("hub-1").isSyncFromUbangSuccess());
    }
}
