package com.ixtetro.icontrol.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.Standins;
import standin.hub.Hub;
import standin.plug.Plug;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class SmartDevicesStandinTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static User logIn() {
        User user = new User();
        user.setId(31);
        user.setName("tester");
        user.setToken("user-token-31");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        return user;
    }

    /** Binds a device to the user on the server, as the app does once it has found it. */
    static void add(String token, int type) throws InterruptedException {
        PlugDevice device = new PlugDevice();
        device.setToken(token);
        device.setDevice_type(type);
        AtomicInteger result = new AtomicInteger();
        new PlugClient(RuntimeEnvironment.getApplication()).authDevice(device, "tester", "user-token-31", "home", "", 1, result::set);
        waitFor(() -> result.get() != 0);
        assertEquals(10000, result.get());
    }

    @Test
    public void aPlugAndAHubAreAddedSyncedAndThePlugSwitchedOnAndOff() throws Exception {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        add(Hub.TOKEN, 2);

        new DeviceSyncTask(false).run();
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN) != null && WifiPlugManager.getInstance().getPlug(Hub.TOKEN) != null);

        WifiPlug plug = WifiPlugManager.getInstance().getPlug(Plug.TOKEN);
        assertNotNull(plug);
        SmartDevicesPresenter presenter = new SmartDevicesPresenter(new IxtetroSmartFragment());
        plug.setPower(0);
        presenter.onPlugFetched(com.ixtetro.plug.type.DeviceType.STRONGCURRENT, plug);
        waitFor(() -> plug.getPower() == 1);
        assertEquals(1, Plug.get().state.get(1302));
        presenter.onPlugFetched(com.ixtetro.plug.type.DeviceType.STRONGCURRENT, plug);
        waitFor(() -> plug.getPower() == 0);
        assertEquals(0, Plug.get().state.get(1302));
    }
}
