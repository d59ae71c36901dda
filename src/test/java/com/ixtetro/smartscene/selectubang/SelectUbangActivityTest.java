/*
 * Checks that SelectUbangActivity, opened on a scene condition passed as JSON, lists only the
 * saved plugs of device type 2 that are on the net. Picking one must start
 * UbangRfDoorMagCatchActivity with the condition's rf_device_type, the smart-scene flag and the
 * chosen plug as JSON. Plugs live in the WifiPlugManager singleton, so they are cleared before the
 * test and after it.
 */
package com.ixtetro.smartscene.selectubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.UbangRfDoorMagCatchActivity;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectUbangActivityTest {

    @After
    public void clearPlugs() {
        WifiPlugManager.getInstance().clearPlugs();
    }

    /**
     * Saves the plug into WifiPlugManager as well as returning it, which is how the activity gets
     * to see it.
     */
    private static WifiPlug plug(String token, String name, int deviceType, boolean net) {
        WifiPlug plug = new WifiPlug();
        plug.setToken(token);
        plug.setName(name);
        plug.setDevice_type(deviceType);
        plug.setNet(net);
        WifiPlugManager.getInstance().saveWifiPlug(plug);
        return plug;
    }

    // Only hubs on the Internet can learn a scene's sensor; the chosen one learns it in smart-scene
    // mode on the catch screen of the condition's detector type.
    @Test
    public void aHubOnTheInternetLearnsTheConditionsSensor() {
        WifiPlugManager.getInstance().clearPlugs();
        // The three plugs cover the filter: type 0 on the net, type 2 off the net, and type 2 on
        // the net; only the last may be listed.
        plug("plug-1", "Desk plug", 0, true);
        plug("hub-1", "Direct hub", 2, false);
        plug("hub-2", "Hall hub", 2, true);
        SceneCondition gas = new SceneCondition();
        gas.setType(2);
        gas.setRf_device_type(12);
        gas.setRf_device_name("Gas detector");

        Intent intent = new Intent().putExtra("intent_param_condition", JSON.toJSONString(gas));
        SelectUbangActivity activity = Robolectric.buildActivity(SelectUbangActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_ubang);
        // The adapter's items are the plug names, so the single row is Hall hub.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hall hub", list.getAdapter().getItem(0));

        // performItemClick needs a row view, and getView builds the one for row 0 so the click
        // reaches the list's item listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UbangRfDoorMagCatchActivity.class.getName(), next.getComponent().getClassName());
        // 12 is copied from the condition's rf_device_type.
        assertEquals(12, next.getIntExtra("intent_param_type", 0));
        assertTrue(next.getBooleanExtra("intent_param_smartscene_add_device", false));
        assertEquals("hub-2", JSON.parseObject(next.getStringExtra("intent_param_ubang"), WifiPlug.class).getToken());
    }
}
