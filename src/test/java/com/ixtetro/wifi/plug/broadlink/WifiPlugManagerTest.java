/*
 * Calls WifiPlugManager's single instance directly. The first test waits on a latch for two
 * listener reports and checks that both are false. The second checks that getSelectablePlugs
 * offers plugs saved by savePlugs after the list held in memory was emptied.
 */
package com.ixtetro.wifi.plug.broadlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiPlugManagerTest {

    // The Broadlink stand-in answers every request with code -1: the Wi-Fi setup (easyconfig) and
    // device_add both report false to the listeners the setup screens hand in.
    @Test
    public void wifiSetupAndDeviceAddReportToTheirListeners() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        List<Boolean> results = new CopyOnWriteArrayList<>();
        // Each listener adds its result and then counts down, so await returns true only if both
        // reported within 10 seconds.
        WifiPlugManager.getInstance().queryRemote("home", "secret", on -> { results.add(on); done.countDown(); });
        WifiPlugManager.getInstance().requestStatus(new WifiPlug(), locked -> { results.add(locked); done.countDown(); });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The short sleep gives any further report time to arrive, so the size check of 2 also
        // catches a listener that is called twice.
        Thread.sleep(300);
        assertEquals(2, results.size());
        assertTrue(!results.get(0) && !results.get(1));
    }

    // A new start holds no plugs in memory: the IR drive settings offer the stored ones.
    @Test
    public void theStoredPlugsAreOfferedAsIrDrivesOnANewStart() {
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-1");
        WifiPlugManager.getInstance().savePlugs(new ArrayList<>(Arrays.asList(plug)));
        // The list from getPlugs() is emptied here, so the plug can only be offered from what
        // savePlugs stored.
        WifiPlugManager.getInstance().getPlugs().clear();

        List<WifiPlug> offered = WifiPlugManager.getInstance().getSelectablePlugs();
        assertEquals(1, offered.size());
        assertEquals("plug-1", offered.get(0).getToken());
        // Cleared afterwards so that later tests sharing the manager start without plug-1.
        WifiPlugManager.getInstance().clearPlugs();
    }
}
