/*
 * Drives the smart-devices tab, the device sync, the hub's screen and the scene editor under
 * Robolectric, with Plug, Hub and LocalServer answering the app. Each test logs in and binds
 * devices on the server through add, then syncs or opens screens. waitFor polls a condition
 * through Accounts.await and asserts it held when await returned. The WifiPlugManager and
 * SceneManager singletons outlive a test, so tests clear them before use. The static helpers are
 * shared with other test classes, and logIn always resets EventBus's main-thread poster first.
 */
package com.ixtetro.icontrol.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.IxtetroSmartActivity;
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
import com.ixtetro.socket.connect.PlugConnector;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import standin.Accounts;
import standin.Standins;
import standin.hub.Hub;
import standin.plug.Plug;
import standin.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class SmartDevicesStandinTest {

    public static void waitFor(BooleanSupplier done) {
        // A one-element array, because a lambda may only capture effectively final locals yet must
        // record the result.
        boolean[] ok = {false};
        // The assignment both returns the condition's value to Accounts.await and keeps the last
        // value for the assertion below.
        Accounts.await(() -> ok[0] = done.getAsBoolean());
        assertTrue(ok[0]);
    }

    /** A user signed up and logged in on the server stand-in. */
    public static User logIn() {
        // The reset runs first, so every test that logs in also gets a main-thread poster able to
        // deliver events again.
        readyEventBus();
        return Accounts.logIn("home@example.com", "tester", "secret1");
    }

    /**
     * Robolectric drops the main looper's messages between tests; EventBus's poster for the main
     * thread, left waiting for one of those, would never hand on another event sent from a
     * background thread (the devices' answers, the syncs): it is told to start again.
     */
    public static void readyEventBus() {
        try {
            // The private fields are looked up by name, so a renamed field in the library throws
            // NoSuchFieldException here.
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Object mainThreadPoster = poster.get(EventBus.getDefault());
            Field active = mainThreadPoster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(mainThreadPoster, false);
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test at once instead of leaving the bus half reset.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's device sync, waited for until it has stored the device of this token (the devices
     * an earlier test left are dropped first, else the wait would end on them before the sync
     * stores its own).
     */
    public static void sync(String token) {
        WifiPlugManager.getInstance().clearPlugs();
        // The task is started on this thread; waitFor then polls until the manager holds this
        // token's plug, whether the task stores it during run or later.
        new DeviceSyncTask(false).run();
        waitFor(() -> WifiPlugManager.getInstance().getPlug(token) != null);
    }

    /** Binds a device to the user on the server, as the app does once it has found it. */
    public static void add(String token, int type) {
        PlugDevice device = new PlugDevice();
        device.setToken(token);
        device.setDevice_type(type);
        // The AtomicInteger starts at 0, so 0 means no answer yet; the callback result::set
        // records the server's code.
        AtomicInteger result = new AtomicInteger();
        User user = VariableManager.getInstance().getCurrentUser();
        // Uses the current user's name and token from VariableManager, so a user must already be
        // logged in.
        new PlugClient(RuntimeEnvironment.getApplication()).authDevice(device, user.getName(), user.getToken(), "home", "", 1, result::set);
        waitFor(() -> result.get() != 0);
        // Any code other than 10000 fails; an answer of 0 could not be told apart from no answer.
        assertEquals(10000, result.get());
    }

    /** The smart tab's view, where a test looks at the devices rather than the screen. */
    static SmartView noView() {
        // Every SmartView call returns null, so the presenter's calls on its view have no effect;
        // a view method with a primitive return type would throw NullPointerException when the
        // null is unboxed.
        return (SmartView) Proxy.newProxyInstance(SmartView.class.getClassLoader(), new Class<?>[]{SmartView.class}, (proxy, method, args) -> null);
    }

    /** The socket row of a connected device (no state overlay) in the smart tab's list, once it is there. */
    static IxtetroDevicesAdapter$SocketViewHolder row(RecyclerView list, String name) {
        // A fixed 1080 by 4000 measure and layout makes the RecyclerView create holders for the
        // rows that fit; rows below that height are not children and are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Only attached children are searched, so null can also mean the row is not laid out yet;
        // callers poll through waitFor.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // The row must be a socket holder, show exactly this name, and have its state overlay
            // gone.
            if (holder instanceof IxtetroDevicesAdapter$SocketViewHolder
                    && name.equals(((IxtetroDevicesAdapter$SocketViewHolder) holder).textSocketName.getText().toString())
                    && ((IxtetroDevicesAdapter$SocketViewHolder) holder).rlayoutState.getVisibility() == View.GONE) {
                return (IxtetroDevicesAdapter$SocketViewHolder) holder;
            }
        }
        return null;
    }

    /** Taps a row's power toggle, and lets the answer come. */
    static boolean tap(IxtetroDevicesAdapter$SocketViewHolder row) {
        // A missing row or a disabled toggle is not tapped, but the method still waits, so the
        // caller's condition decides whether to tap again.
        if (row != null && row.togglePower.isEnabled()) {
            row.togglePower.performClick();
        }
        // Waiting half a second gives the device's answer time to arrive; the result is always
        // true, so tap can lead an && chain inside waitFor.
        long until = System.currentTimeMillis() + 500;
        Accounts.await(() -> System.currentTimeMillis() > until);
        return true;
    }

    // A plug and a hub bound to the user are synced into the smart tab ("Sync devices"), the
    // plug connects over the broker, and its row's power toggle switches it on and off; the hub's
    // row offers its IR remote, which makes it the IR device.
    @Test
    public void aPlugAndAHubAreSyncedIntoTheSmartTabAndThePlugSwitchedFromItsRow() {
        // the manager is one for the whole run: other tests' plugs go first
        WifiPlugManager.getInstance().clearPlugs();
        logIn();
        add(Plug.TOKEN, 0);
        add(Hub.TOKEN, 2);
        // The plug starts with state 1302 at 0, the value the first tap must change to 1.
        Plug.get().state.put(1302, 0);
        // The tab_index extra opens the main activity straight on the smart tab.
        ActivityController<BaseRemoteActivity> controller = Robolectric.buildActivity(BaseRemoteActivity.class,
                new Intent().putExtra("tab_index", BaseRemoteActivity.TAB_SMART)).setup();
        BaseRemoteActivity activity = controller.get();
        // Commits the pending fragment transaction now, so the smart fragment can be found in the
        // content layout.
        activity.getSupportFragmentManager().executePendingTransactions();
        IxtetroSmartFragment smart = (IxtetroSmartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_content);

        // the menu's "Add device", with no room yet
        smart.presenter.onOpenFamily();
        // Only the class of the next started activity is checked; that activity is not built.
        assertEquals(IxtetroSmartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the menu's "Sync devices": its end reloads the tab
        smart.presenter.onAddScene();
        String name = Plug.get().name;
        // Waits until the synced plug's row is laid out with its overlay gone.
        waitFor(() -> row(smart.listDevices, name) != null);

        // a tap while the row checks the plug again does nothing: the user taps again
        waitFor(() -> tap(row(smart.listDevices, name)) && Integer.valueOf(1).equals(Plug.get().state.get(1302)));
        // Between the taps, waits for the row to show the toggle checked, so the next tap turns
        // the plug off and state 1302 goes back to 0.
        waitFor(() -> row(smart.listDevices, name) != null && row(smart.listDevices, name).togglePower.isChecked());
        waitFor(() -> tap(row(smart.listDevices, name)) && Integer.valueOf(0).equals(Plug.get().state.get(1302)));

        // the hub's row: the first cell of its grid, its IR remote, makes the hub the IR device
        IxtetroDevicesAdapter$RFDeviceViewHolder hub = null;
        // Keeps the last RF holder among the laid-out rows; if there is none, hub stays null and
        // the measure below throws.
        for (int i = 0; i < smart.listDevices.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = smart.listDevices.getChildViewHolder(smart.listDevices.getChildAt(i));
            if (holder instanceof IxtetroDevicesAdapter$RFDeviceViewHolder) hub = (IxtetroDevicesAdapter$RFDeviceViewHolder) holder;
        }
        // The hub's grid is laid out at 1080 by 400 so that its first cell exists as a child to
        // click.
        hub.listRfDevices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hub.listRfDevices.layout(0, 0, 1080, 400);
        // Makes Robolectric's unbindService throw IllegalArgumentException, set before the IR
        // device manager is initialised and the cell is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        com.elnotra.dev.IrDeviceManager.getInstance().initDevManager();
        hub.listRfDevices.getChildAt(0).performClick();
        // The wait ends once the IR manager reports TQ_IR_SOCKET_OUTLET; the name check then shows
        // the device it holds is the hub.
        waitFor(() -> com.elnotra.dev.IrDeviceManager.getInstance().getDeviceType() == com.elnotra.dev.DeviceType.TQ_IR_SOCKET_OUTLET);
        assertEquals(Hub.get().name, com.elnotra.dev.IrDeviceManager.getInstance().getDevice().getName());
        // The activity is taken through pause, stop and destroy so it does not keep running into
        // later tests.
        controller.pause().stop().destroy();
    }

    // The sync tells the smart tab it is done ("Smart devices sync OK", 32217) once it has stored
    // the devices, so the list the tab then loads holds both.
    @Test
    public void theSyncsEventComesOnceTheDevicesAreStored() {
        WifiPlugManager.getInstance().clearPlugs();
        logIn();
        add(Plug.TOKEN, 0);
        add(Hub.TOKEN, 2);
        // stored keeps the manager's tokens at the moment the view is told the sync finished, not
        // afterwards.
        Set<String> stored = new HashSet<>();
        AtomicBoolean told = new AtomicBoolean();
        SmartDevicesPresenter tab = new SmartDevicesPresenter((SmartView) Proxy.newProxyInstance(SmartView.class.getClassLoader(), new Class<?>[]{SmartView.class}, (proxy, method, args) -> {
            // Only the first finishLoading call carrying the smart_devices_sync_ok string id
            // counts; getAndSet keeps later calls from adding to the snapshot.
            if (method.getName().equals("finishLoading") && Integer.valueOf(R.string.smart_devices_sync_ok).equals(args[0]) && !told.getAndSet(true)) {
                for (WifiPlug plug : WifiPlugManager.getInstance().getPlugs()) {
                    stored.add(plug.getToken());
                }
            }
            return null;
        }));
        // The presenter is registered on the default bus so the sync's event reaches it, and it is
        // unregistered after the wait so later tests do not call this view.
        EventBus.getDefault().register(tab);
        new DeviceSyncTask(false).run();
        waitFor(told::get);
        EventBus.getDefault().unregister(tab);
        // Both bound tokens must already be in the manager when the tab is told, which shows the
        // event follows the storing.
        assertEquals(new HashSet<>(Arrays.asList(Plug.TOKEN, Hub.TOKEN)), stored);
    }

    // The hub's own screen, opened the first time, checks its firmware with the server: the
    // version is read from the firmware name the hub reports, and a newer one published is offered.
    @Test
    public void theHubsScreenOffersANewerFirmwareOnItsFirstOpen() {
        logIn();
        add(Hub.TOKEN, 2);
        // sync drops the manager's old plugs and waits until the hub is stored.
        sync(Hub.TOKEN);
        // Connects to the hub with the user's token; the version the hub reports is filled in
        // later, hence the wait.
        new PlugConnector(VariableManager.getInstance().getCurrentUser().getToken(), WifiPlugManager.getInstance().getPlug(Hub.TOKEN)).run();
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Hub.TOKEN).getVersion() != null);
        // A published firmware row for device_type 2, the type the hub was bound with, sub_type 0,
        // at version 2, which the screen compares with the hub's version.
        JSONObject firmware = new JSONObject();
        firmware.put("device_type", 2);
        firmware.put("sub_type", 0);
        firmware.put("version", 2);
        LocalServer.get().store.table("firmwares").add(firmware);

        // The hub's screen is opened for its token through intent_param_token; the check runs as
        // it opens.
        Robolectric.buildActivity(UbangMainActivity.class, new Intent().putExtra("intent_param_token", Hub.TOKEN)).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The firmware row is removed before the assertion, so a failing assert does not leave it
        // for later tests.
        LocalServer.get().store.table("firmwares").clear();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.firmware_update), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * A scene with a door condition and a plug task is saved from the scene editor and then run
     * twice, from the presenter's scene action and by the hub reporting the door open; each run
     * must set the plug's state 1302 to 1.
     */
    @Test
    public void aSceneWithADoorTriggerAndThePlugIsSavedAndRunsOnRequestAndWhenTheDoorOpens() throws Exception {
        // Standins.start runs before the login, which then uses them.
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        add(Hub.TOKEN, 2);
        sync(Plug.TOKEN);
        // Scenes left by earlier tests are cleared, so get(0) below is this test's scene.
        SceneManager.getSceneManager().clearScenes();

        ActivityController<SmartSceneAddActivity> controller = Robolectric.buildActivity(SmartSceneAddActivity.class).setup();
        SmartSceneAddActivity add = controller.get();
        ((EditText) add.findViewById(R.id.edit_scene_name)).setText("Welcome home");
        SceneCondition door = new SceneCondition();
        door.setType(2);
        door.setRf_device_type(3);
        // The editor receives the condition and the task through events 32110 and 32113 sent on
        // the app's Event.
        new Event(32110, door).send();
        SceneTask power = new SceneTask();
        // The task sends command 1302 with data 1 to the plug's token, the state the waits below
        // check.
        power.setCmd(1302);
        power.setData(1);
        power.setDevice("Plug");
        power.setDriver(Plug.TOKEN);
        new Event(32113, power).send();
        // The right title-bar button saves; the wait ends once the manager holds a scene.
        add.findViewById(R.id.rlayout_right_btn).performClick();
        waitFor(() -> !SceneManager.getSceneManager().getScenes().isEmpty());
        SmartScene scene = SceneManager.getSceneManager().getScenes().get(0);
        assertTrue(scene.getId() > 0);
        controller.destroy();

        // run from the smart tab's scene button
        Plug.get().state.put(1302, 0);
        SmartDevicesPresenter presenter = new SmartDevicesPresenter(noView());
        presenter.initData();
        // The scene is run only after the presenter has found a socket device.
        waitFor(() -> presenter.hasSocketDevice);
        SmartSceneState state = new SmartSceneState();
        state.setSmartScene(scene);
        presenter.onSceneActionSelected(state);
        waitFor(() -> Integer.valueOf(1).equals(Plug.get().state.get(1302)));

        // run by its trigger
        Plug.get().state.put(1302, 0);
        // Hub.door(true) reports the door open, which must run the saved scene with no call on the
        // presenter.
        Hub.get().door(true);
        waitFor(() -> Integer.valueOf(1).equals(Plug.get().state.get(1302)));
    }
}
