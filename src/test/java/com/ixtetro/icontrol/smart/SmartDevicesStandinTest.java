package com.ixtetro.icontrol.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.addscene.SmartSceneAddActivity;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.Standins;
import standin.hub.Hub;
import standin.plug.Plug;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class SmartDevicesStandinTest {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    public static User logIn() {
        User user = new User();
        user.setId(31);
        user.setName("tester");
        user.setToken("user-token-31");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        return user;
    }

    /** Binds a device to the user on the server, as the app does once it has found it. */
    public static void add(String token, int type) throws InterruptedException {
        PlugDevice device = new PlugDevice();
        device.setToken(token);
        device.setDevice_type(type);
        AtomicInteger result = new AtomicInteger();
        new PlugClient(RuntimeEnvironment.getApplication()).authDevice(device, "tester", "user-token-31", "home", "", 1, result::set);
        waitFor(() -> result.get() != 0);
        assertEquals(10000, result.get());
    }

    /** The smart tab's view, where a test looks at the devices rather than the screen. */
    static SmartView noView() {
        return (SmartView) Proxy.newProxyInstance(SmartView.class.getClassLoader(), new Class<?>[]{SmartView.class}, (proxy, method, args) -> null);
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
        SmartDevicesPresenter presenter = new SmartDevicesPresenter(noView());
        plug.setPower(0);
        presenter.onPlugFetched(com.ixtetro.plug.type.DeviceType.STRONGCURRENT, plug);
        waitFor(() -> plug.getPower() == 1);
        assertEquals(1, Plug.get().state.get(1302));
        presenter.onPlugFetched(com.ixtetro.plug.type.DeviceType.STRONGCURRENT, plug);
        waitFor(() -> plug.getPower() == 0);
        assertEquals(0, Plug.get().state.get(1302));
    }

    @Test
    public void aSceneWithADoorTriggerAndThePlugIsSavedAndRunsOnRequestAndWhenTheDoorOpens() throws Exception {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        add(Hub.TOKEN, 2);
        new DeviceSyncTask(false).run();
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN) != null);
        SceneManager.getSceneManager().clearScenes();

        SmartSceneAddActivity add = Robolectric.buildActivity(SmartSceneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_scene_name)).setText("Welcome home");
        SceneCondition door = new SceneCondition();
        door.setType(2);
        door.setRf_device_type(3);
        new Event(32110, door).send();
        SceneTask power = new SceneTask();
        power.setCmd(1302);
        power.setData(1);
        power.setDevice("Plug");
        power.setDriver(Plug.TOKEN);
        new Event(32113, power).send();
        add.findViewById(R.id.rlayout_right_btn).performClick();
        waitFor(() -> !SceneManager.getSceneManager().getScenes().isEmpty());
        SmartScene scene = SceneManager.getSceneManager().getScenes().get(0);
        assertTrue(scene.getId() > 0);

        // run from the smart tab's scene button
        Plug.get().state.put(1302, 0);
        SmartDevicesPresenter presenter = new SmartDevicesPresenter(noView());
        presenter.initData();
        waitFor(() -> presenter.hasSocketDevice);
        SmartSceneState state = new SmartSceneState();
        state.setSmartScene(scene);
        presenter.onSceneActionSelected(state);
        waitFor(() -> Integer.valueOf(1).equals(Plug.get().state.get(1302)));

        // run by its trigger
        Plug.get().state.put(1302, 0);
        Hub.get().door(true);
        waitFor(() -> Integer.valueOf(1).equals(Plug.get().state.get(1302)));
    }
}
