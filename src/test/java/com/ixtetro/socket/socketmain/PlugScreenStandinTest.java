package com.ixtetro.socket.socketmain;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.add;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.logIn;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.sync;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.IxtetroSocketSuperheatSettingActivity;
import com.ixtetro.icontrol.RemoteMatchTest;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.wifi.plug.broadlink.WifiPlugPrefs;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.SleepCurveCallback;
import com.welraro.callback.TimerTaskCallback;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.BrandSelectActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Standins;
import standin.plug.Plug;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class PlugScreenStandinTest {

    /**
     * The AtomicInteger starts at 0, so the callback stores errorCode + 1 to tell an answer from
     * no answer: a success code 0 is stored as 1, which is what the waits on sent and slept look
     * for.
     */
    static ProgressListener into(AtomicInteger result) {
        return new ProgressListener() {
            @Override
            public void onErrorCode(int errorCode) {
                result.set(errorCode + 1);
            }
        };
    }

    // On the plug's own screen: power on and off, a rename (an empty name refused), then a timer
    // and a sleep curve as its timer and sleep pages send and read them.
    @Test
    public void thePlugIsSwitchedRenamedAndGivenATimerAndSleepFromItsScreen() {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        sync(Plug.TOKEN);
        // Power (stream 1302) starts off, so the first click below must turn it on and the second
        // off.
        Plug.get().state.put(1302, 0);

        ActivityController<SocketMainActivity> controller = Robolectric.buildActivity(SocketMainActivity.class,
                new Intent().putExtra("intent_param_token", Plug.TOKEN)).setup();
        SocketMainActivity activity = controller.get();
        SocketMainFragment screen = (SocketMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Clicking only once the manager reports state 1 and the toggle is enabled keeps the first
        // click from reaching a screen that has not finished loading the plug.
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN).getState() == 1 && screen.togglebtnWifiplugPower.isEnabled());

        screen.togglebtnWifiplugPower.performClick();
        waitFor(() -> Integer.valueOf(1).equals(Plug.get().state.get(1302)) && screen.togglebtnWifiplugPower.isEnabled());
        assertTrue(screen.togglebtnWifiplugPower.isChecked());
        screen.togglebtnWifiplugPower.performClick();
        waitFor(() -> Integer.valueOf(0).equals(Plug.get().state.get(1302)) && screen.togglebtnWifiplugPower.isEnabled());

        screen.imgviewWifiplugEdit.performClick();
        screen.editName.setText(" ");
        screen.editNameBtnOk.performClick();
        assertEquals(activity.getString(R.string.ixtetro_socket_name_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals("Plug", Plug.get().name);
        screen.editName.setText("Desk");
        screen.editNameBtnOk.performClick();
        waitFor(() -> "Desk".equals(Plug.get().name) && "Desk".equals(screen.txtviewWifiplugName.getText().toString()));
        // The upload flag is awaited before the activity is torn down, so the rename has fully
        // finished first.
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN).isNameUploaded());
        controller.pause().stop().destroy();

        // With the screen destroyed, the timer and sleep pages' calls are made on the API
        // directly, using the logged-in user's token.
        WifiPlug plug = WifiPlugManager.getInstance().getPlug(Plug.TOKEN);
        WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plug, RuntimeEnvironment.getApplication());
        PlugTimer timer = new PlugTimer();
        timer.setType(TimerType.Day);
        // 22 * 3600 is 79200, the value the read-back must return unchanged.
        timer.setAt(22 * 3600);
        timer.setId_seq(1);
        timer.setEnable(1);
        // The timer's action is a stream value like a switch request: id 1302 (power) set to 0.
        PlugResponse off = new PlugResponse();
        off.setId(1302);
        off.setValue(0);
        timer.setAction(off);
        AtomicInteger sent = new AtomicInteger();
        api.sendStreams(Collections.singletonList(timer), into(sent));
        waitFor(() -> sent.get() == 1);
        AtomicReference<List<PlugTimer>> timers = new AtomicReference<>();
        // The list read back must start with the timer just sent, its time and action id
        // unchanged.
        api.queryStreams(0, new TimerTaskCallback() {
            @Override
            public void onTimerTasksResult(int errCode, List<PlugTimer> list) {
                timers.set(list);
            }
        });
        waitFor(() -> timers.get() != null);
        assertEquals(22 * 3600, timers.get().get(0).getAt());
        assertEquals(1302, timers.get().get(0).getAction().getId());

        // One pattern with a four-byte wave, "26" as its description bytes and timestamp 3600; the
        // query below must return these.
        TimedIrPattern cooler = new TimedIrPattern();
        cooler.setEncrypted(true);
        cooler.setWave(new byte[]{1, 2, 3, 4});
        cooler.setDesc("26".getBytes());
        cooler.setTimestamp(3600);
        AtomicInteger slept = new AtomicInteger();
        api.sendSleepCurve(Collections.singletonList(cooler), 1, into(slept));
        waitFor(() -> slept.get() == 1);
        AtomicReference<List<TimedIrPattern>> curve = new AtomicReference<>();
        api.querySleepCurve(new SleepCurveCallback() {
            @Override
            public void onSleepCurve(int errorCode, boolean enable, List<TimedIrPattern> irPatterns) {
                assertTrue(enable);
                curve.set(irPatterns);
            }
        });
        waitFor(() -> curve.get() != null);
        assertEquals(3600, curve.get().get(0).getTimestamp());
        assertEquals("26", new String(curve.get().get(0).getDesc()));
    }

    // A plug with no remote: its sleep row first offers the air conditioners' remotes; the one
    // picked is bound, and the sleep page it then opens sets a curve of its codes on the plug.
    @Test
    public void aPlugWithNoRemoteGetsAnAirConditionerBoundBeforeItsSleepCurve() throws Exception {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        sync(Plug.TOKEN);
        Remote ac = RemoteMatchTest.download(RemoteMatchTest.room("Bedroom"), "ac-midea-r05d");
        // Removing sleep (1203) makes the final wait pass only when the sleep page writes it
        // again.
        Plug.get().state.remove(1203);

        ActivityController<SocketMainActivity> controller = Robolectric.buildActivity(SocketMainActivity.class,
                new Intent().putExtra("intent_param_token", Plug.TOKEN)).setup();
        SocketMainFragment screen = (SocketMainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN).getState() == 1 && screen.rlayoutSleep.isEnabled());
        screen.rlayoutSleep.performClick();
        // The sleep row opens a picker of the air conditioners' remotes; its first row is the
        // remote downloaded above.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView remotes = picker.findViewById(R.id.listview_airemote);
        remotes.getAdapter().getView(0, null, remotes).performClick();
        // In this dialog the negative button is the one that binds the picked remote, as the
        // assertion after it checks.
        picker.findViewById(R.id.negativeButton).performClick();
        assertEquals(ac.getId(), WifiPlugManager.getInstance().getPlug(Plug.TOKEN).getRemote_id());

        // The sleep page is built from the intent the screen started, so it receives the same
        // extras the app passes.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IxtetroSocketSleepActivity.class.getName(), next.getComponent().getClassName());
        IxtetroSocketSleepActivity sleep = Robolectric.buildActivity(IxtetroSocketSleepActivity.class, next).setup().get();
        sleep.findViewById(R.id.toggle_sleep).performClick();
        waitFor(() -> Plug.get().state.get(1203) != null);
    }

    // A plug of device type 1 has the other plug screen: its name is changed there too.
    @Test
    public void aTypeOnePlugIsRenamedFromItsScreen() {
        Standins.start();
        logIn();
        // Device type 1 gives the other screen, so the views are found by id on the activity
        // rather than through SocketMainFragment's fields.
        add(Plug.TOKEN, 1);
        sync(Plug.TOKEN);

        ActivityController<SocketMainActivity> controller = Robolectric.buildActivity(SocketMainActivity.class,
                new Intent().putExtra("intent_param_token", Plug.TOKEN)).setup();
        SocketMainActivity activity = controller.get();
        View edit = activity.findViewById(R.id.imgview_wifiplug_edit);
        // The edit icon only becomes visible once the plug's data has loaded, so it is awaited
        // before the click.
        waitFor(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Desk");
        activity.findViewById(R.id.edit_name_btn_ok).performClick();
        waitFor(() -> "Desk".equals(Plug.get().name));
        controller.pause().stop().destroy();
    }

    // The superheat page's edit then done, with the slider left alone, sends the stored
    // protection temperature (60℃, in tenths) and keeps it.
    @Test
    public void theSuperheatPageSendsTheStoredTemperatureWhenTheSliderIsLeftAlone() {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        sync(Plug.TOKEN);
        WifiPlug plug = WifiPlugManager.getInstance().getPlug(Plug.TOKEN);
        // The superheat activity gets no intent extras; the plug it works on is taken from the
        // manager's config set here.
        WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(plug);
        // 60 is stored as the plug's temperature, the value the page should send unchanged.
        WifiPlugPrefs.INSTANCE.updateDevice(plug, 60);

        ActivityController<IxtetroSocketSuperheatSettingActivity> controller = Robolectric.buildActivity(IxtetroSocketSuperheatSettingActivity.class).setup();
        View edit = controller.get().findViewById(R.id.btn_edit);
        // The first click enters editing, the second finishes it without the slider being moved.
        edit.performClick();
        edit.performClick();
        View slider = controller.get().findViewById(R.id.slider);
        // 60 degrees in tenths is 600, the value stream 1205 must hold; the slider is hidden again
        // once editing ends.
        waitFor(() -> Integer.valueOf(600).equals(Plug.get().state.get(1205)) && slider.getVisibility() == View.GONE);
        assertEquals(60, WifiPlugPrefs.INSTANCE.getDeviceIndex(plug));
        controller.pause().stop().destroy();
    }

    // A plug that answers its switches' query with an error while the app is on the broker: state 0
    // (reached, its read failed), as the info query's failure and the other connects give it, not
    // 4 (not reached).
    @Test
    public void aPlugWhoseSwitchesQueryFailsWhileReachedIsMarkedStateZero() {
        Standins.start();
        logIn();
        Plug faulty = new Plug("standin-plug-0002", "02:00:00:00:00:02", "Faulty") {
            @Override
            protected synchronized List<JSONObject> answer(int id, Object value, JSONObject answer) throws Exception {
                if (id != 200) return super.answer(id, value, answer);
                answer.put("errorcode", 2);
                return Collections.singletonList(answer);
            }
        };
        faulty.connect();
        WifiPlug plug = new WifiPlug();
        plug.setToken(faulty.token);
        // State 2 is the starting value; the wait below passes on any change, and the assertion
        // then requires 0.
        plug.setState(2);
        new PlugConnectTask(VariableManager.getInstance().getCurrentUser().getToken(), plug).run();
        waitFor(() -> plug.getState() != 2);
        assertEquals(0, plug.getState());
    }

    /**
     * With no rooms and no scenes, the sleep row's dialog leads to brand selection for a new air
     * conditioner, and the intent carries no scene id.
     */
    @Test
    public void withNoRoomTheSleepPagesAirConditionerIsAddedWithNoRoomGiven() throws Exception {
        Standins.start();
        logIn();
        add(Plug.TOKEN, 0);
        sync(Plug.TOKEN);
        // All rooms are deleted and the scene list cleared so that no room can be offered to the
        // new remote.
        new RoomDbHelper().deleteAllRooms();
        RemoteStateManager.getInstance().setScenes(null);

        ActivityController<SocketMainActivity> controller = Robolectric.buildActivity(SocketMainActivity.class,
                new Intent().putExtra("intent_param_token", Plug.TOKEN)).setup();
        SocketMainFragment screen = (SocketMainFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Plug.TOKEN).getState() == 1 && screen.rlayoutSleep.isEnabled());
        screen.rlayoutSleep.performClick();
        // Here the positive button goes on to adding a remote; the started intent is checked next.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("intent_params_scene_id"));
        controller.pause().stop().destroy();
    }
}
