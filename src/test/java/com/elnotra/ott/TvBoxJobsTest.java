package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Standins;
import standin.tvbox.TvBox;
import standin.tvbox.TvBoxes;

/** The Wi-Fi TV box jobs, run against the boxes standing in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class TvBoxJobsTest {

    private final Room room = new Room();

    @Before
    public void connectWifi() throws Exception {
        Standins.start();
        // the phone on Wi-Fi, as the start sets it up: an address (the setting's host) and DHCP info
        InetAddress phone = InetAddress.getByName(URI.create(System.getProperty("icontrol.server")).getHost());
        WifiManager wifi = (WifiManager) IControlApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(phone);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = info.getIpAddress();
        shadowOf(wifi).setDhcpInfo(dhcp);
        room.setNo(1);
        room.setName("living room");
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(room)));
    }

    @After
    public void forget() {
        RemoteStateManager.getInstance().setScenes(null);
        IControlApplication.startOttInit(null);
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void theBoxSearchFindsBothBoxesAndSavesThemInTheScene() throws Exception {
        Robolectric.buildService(StbManagerService.class).create();
        await(() -> OttWifiRemoteUtils.getRemotesOfScene(room) != null && OttWifiRemoteUtils.getRemotesOfScene(room).size() == 2);

        List<String> found = new ArrayList<>();
        for (NetworkRemote remote : OttWifiRemoteUtils.getRemotesOfScene(room)) {
            found.add(remote.getId() + " " + remote.getName() + " " + remote.getMac());
        }
        Collections.sort(found);
        List<TvBox> boxes = TvBoxes.start();
        assertEquals(boxes.get(0).address + " TV box 1 " + boxes.get(0).mac, found.get(0));
        assertEquals(boxes.get(1).address + " TV box 2 " + boxes.get(1).mac, found.get(1));
    }
}
