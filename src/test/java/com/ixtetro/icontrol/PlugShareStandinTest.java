/*
 * Shares a Wi-Fi plug from one account to another through its QR code, using the helpers of
 * SmartDevicesStandinTest to add and sync plugs and to wait. The host's sync fills
 * WifiPlugManager, whose plug config the share screen reads; the text the guest scans is rebuilt
 * from the screen's syncCode the way the QR bitmap encodes it; the plug list is cleared between
 * the two users, so only the guest's final sync can bring the plug back.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.add;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.sync;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.qrcode.QrProcessorFactory;
import com.ixtetro.icontrol.smart.SmartDevicesStandinTest;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.plug.Plug;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class PlugShareStandinTest {

    // The plug's host shows its share code; another user scans it: the plug takes them as an
    // account and the server binds the plug to them, so their sync brings it in.
    @Test
    public void aPlugSharedByItsCodeIsAddedForTheUserWhoScansIt() {
        SmartDevicesStandinTest.readyEventBus();
        Accounts.logIn("host@example.com", "host", "secret1");
        add(Plug.TOKEN, 0);
        sync(Plug.TOKEN);
        WifiPlugState current = new WifiPlugState();
        current.setWifiPlug(WifiPlugManager.getInstance().getPlug(Plug.TOKEN));
        // The share screen acts on the plug held in this config, so it is set to the host's synced
        // plug before the screen is built.
        WifiPlugManager.getInstance().setPlugConfig(current);

        WifiPlugShareActivity share = Robolectric.buildActivity(WifiPlugShareActivity.class).setup().get();
        share.findViewById(com.igenhao.wlokky.R.id.rlayout_click).performClick();
        waitFor(() -> share.syncCode != null && share.findViewById(com.igenhao.wlokky.R.id.rlayout_qrcode).getVisibility() == View.VISIBLE);
        // what the QR code holds (createQrBitmap)
        String scanned = Base64.encodeToString(JSON.toJSONString(share.syncCode).getBytes(), Base64.DEFAULT);
        share.finish();

        WifiPlugManager.getInstance().clearPlugs();
        User guest = Accounts.logIn("guest@example.com", "guest", "secret1");
        AtomicInteger result = new AtomicInteger();
        // The processor reports its outcome through the callback, which stores it; result starts
        // at 0, so the wait below ends on the first non-zero code.
        QrProcessorFactory.create(Robolectric.setupActivity(Activity.class), scanned, result::set).process();
        waitFor(() -> result.get() != 0);
        assertEquals(201, result.get());
        assertTrue(Plug.get().accounts.contains(guest.getToken()));

        // Only the guest is logged in now, so this sync brings the plug in for the guest, with the
        // group value checked below.
        sync(Plug.TOKEN);
        assertEquals(2, WifiPlugManager.getInstance().getPlug(Plug.TOKEN).getGroup());
    }
}
