/*
 * Checks the RF branch of SelectKeyInfraredActivity. A hub is set as the current plug in
 * WifiPlugManager, and one strong box owned by that hub is stored in RfDeviceManager. Picking the
 * device lists its on and off commands, and picking one returns the command's id and the command
 * itself as JSON in the result. The @After hook resets both singletons.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RfCommand;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.SelectKeyInfraredActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RfKeyFragmentTest {

    @After
    public void forgetTheHub() {
        WifiPlugManager.getInstance().setPlugConfig(new WifiPlugState());
        RfDeviceManager.getInstance().setStrongBoxDevices(new ArrayList<RfSwitchDevice>());
    }

    @Test
    public void aHubsStrongBoxOffersItsOpenAndCloseCommandsAndThePickedOneIsHandedBackAsRf() {
        WifiPlug hub = new WifiPlug();
        // The hub's token is the owner id that the box below is given.
        hub.setToken("hub-1");
        hub.setDevice_type(2);
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(hub);
        WifiPlugManager.getInstance().setPlugConfig(state);
        RfSwitchDevice box = new RfSwitchDevice();
        box.setType(74);
        box.setOwnerId("hub-1");
        box.setAddress(new byte[]{1, 2, 3});
        RfDeviceManager.getInstance().setStrongBoxDevices(new ArrayList<>(Collections.singletonList(box)));
        SelectKeyInfraredActivity screen = Robolectric.buildActivity(SelectKeyInfraredActivity.class).setup().get();

        ((ListView) screen.findViewById(R.id.list_rf_devices)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView commands = (ListView) screen.findViewById(R.id.listview_select);
        // The box offers two commands, with on first and off second.
        assertEquals(2, commands.getAdapter().getCount());
        assertEquals(screen.getString(R.string.rf_switch_key_on), commands.getAdapter().getItem(0));
        commands.performItemClick(null, 1, 1);

        Intent result = shadowOf(screen).getResultIntent();
        // The off command is expected to come back under the int extra "id" with value 1208. The
        // default of 0 would mean the extra was missing.
        assertEquals(1208, result.getIntExtra("id", 0));
        RfCommand off = JSON.parseObject(result.getStringExtra("key"), RfCommand.class);
        assertEquals(screen.getString(R.string.rf_switch_key_off), off.getDesc());
    }
}
