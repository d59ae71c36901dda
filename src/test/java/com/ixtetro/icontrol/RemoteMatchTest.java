/*
 * End-to-end Robolectric tests that drive the app's own screens through whole journeys: matching
 * remotes by brand, provider or library search, storing them in rooms, pressing their keys,
 * learning codes through a hub, editing rooms and remote menus, and pairing a Bluetooth LE
 * standard remote. A static block wraps standard output so that each "[ir] transmit" line the
 * emitter prints lands in the shared sent list. Tests compare that list with codes rebuilt from
 * stored remotes by the nec and code helpers. Because sent is static, tests that count sends call
 * connectEmitter first, which clears it. The helpers idle the main looper and sleep in real time,
 * so background work and posted tasks have run before assertions.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.BrandAdapter;
import com.elnotra.db2.RoomDbHelper;
import com.ixtetro.icontrol.leftmenu.LeftMenuLayout;
import com.ixtetro.icontrol.leftmenu.LeftMenuPresenter;
import android.app.AlertDialog;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.view.remotelayout.AirKeyType;
import com.elnotra.view.remotelayout.AirKeyView;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.WindAmount;
import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;
import com.ixtetro.airadvancedset.AlarmReceiver;
import com.elnotra.view.remotelayout.DashBoard;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.PickerView;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import android.app.AlarmManager;
import android.widget.Spinner;
import com.elnotra.app.IControlApplication;
import com.ixtetro.client.UserDataUploader;
import com.elnotra.view.remotelayout.MatchKeyView;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.icontrol.location.LocationCache;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.Phone;
import standin.Standins;
import standin.ir.ShadowConsumerIrManager;
import standin.bluetooth.ShadowStandardRemote;
import standin.bluetooth.ShadowStandardRemoteGatt;
import com.elnotra.standardremote.StandardRemoteAdapter;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import standin.hub.Hub;
import com.ixtetro.icontrol.smart.SmartDevicesStandinTest;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.IrDrive;
import com.ixtetro.remote.entity.RemoteKey;
import standin.UsesStandins;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
@Config(shadows = {ShadowConsumerIrManager.class, ShadowStandardRemote.class, standin.bluetooth.ShadowStandardRemoteGatt.class})
public class RemoteMatchTest {

    /** The codes the emitter stand-in logs ("[ir] transmit 38000 Hz [...]"), as "38000 Hz [...]". */
    static final List<String> sent = new CopyOnWriteArrayList<>();

    static {
        // The old stream is wrapped with autoflush on. Only println(String) is overridden, so text
        // written through print or other println overloads is passed on without being recorded.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                // The null check keeps println of a null String from failing on startsWith. For
                // "[ir] transmit 38000 Hz [9000, 4500]" the list receives "38000 Hz [9000, 4500]".
                if (line != null && line.startsWith("[ir] transmit ")) {
                    sent.add(line.substring("[ir] transmit ".length()));
                }
                // Every line is still printed, whether it was recorded or not.
                super.println(line);
            }
        });
    }

    // Polls up to 200 times. Each round runs the main looper's due tasks and then sleeps 25 ms of
    // real time, giving background threads about five seconds. On timeout it returns quietly and
    // leaves the failure to the caller's assertions. The last idle runs whatever the final
    // background step posted.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Searches depth-first in child order and returns the first view of the type, the root itself
    // included, or null when none matches.
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger on the key and off it: the key sends its code and is clicked. */
    static void press(View key) throws InterruptedException {
        // A down at (1, 1) and an up 50 ms later make a real tap, so touch handlers run, which
        // performClick alone would not reach. Idling one second of looper time runs posted and
        // delayed work, and the 200 ms real sleep gives the sending thread time to log.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
    }

    static void click(View view) {
        // Clicks, then advances the main looper by one second, so work the click posts with a
        // delay of up to a second also runs.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Opens the brand list for the machine type and room, finds the entry whose English name
    // equals name, skipping entries whose brand is null, and calls the list's item listener
    // directly with that index as both position and id. It returns the intent the list started,
    // ready to build the match screen from; an unknown name throws an AssertionError.
    static Intent pickBrand(int machineType, String name, int roomNo) {
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class,
                new Intent().putExtra("intent_params_machine_type", machineType)
                        .putExtra("intent_params_scene_id", roomNo)).setup().get();
        ListView list = brands.brandListView;
        BrandAdapter adapter = (BrandAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getBrandAt(i) != null && name.equals(adapter.getBrandAt(i).getBrand_en())) {
                list.getOnItemClickListener().onItemClick(list, null, i, i);
                return shadowOf(brands).getNextStartedActivity();
            }
        }
        throw new AssertionError("no brand " + name);
    }

    /** A room to add remotes to, as the add-room screen makes it. */
    public static Room room(String name) {
        // The new room's number is read back from the intent that addScene starts (default -1) and
        // resolved through RemoteStateManager, so the Room returned is the object the app itself
        // holds.
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        add.addScene(name);
        Intent next = shadowOf(add).getNextStartedActivity();
        return RemoteStateManager.getInstance().getSceneById(next.getIntExtra("intent_params_scene_id", -1));
    }

    /** The phone's emitter, found by the app's own device check. */
    static void connectEmitter() throws Exception {
        // Standins.start() comes first, before the device check runs.
        Standins.start();
        // the exact match drops a tap within 800 ms of the last (ConnectionUtil); Robolectric's
        // clock starts again each test, so the last test's tap is forgotten
        org.robolectric.util.ReflectionHelpers.setStaticField(com.elnotra.util.ConnectionUtil.class, "lastTriggerTime", 0L);
        // Unbinding a service that is no longer bound throws, as it does on a device.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The manager is initialised, asked to check its devices, and then polled until it reports
        // a connection.
        IrDeviceManager.getInstance().initDevManager();
        IrDeviceManager.getInstance().sendCheckDevsRequest(RemoteMatchTest.class);
        waitFor(() -> IrDeviceManager.getInstance().isDevConnected());
        // what the screens do on the green light
        IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);
        // sent is static and shared by every test, so clearing it here makes sent.get(0) this
        // test's first code.
        sent.clear();
    }

    @Test
    public void aTvIsMatchedKeyByKeyWithOneWrongAnswerAndStoredInTheRoom() throws Exception {
        connectEmitter();
        Room room = room("Living room");

        // Machine type 1 with the room's number; the intent returned is used to start the exact
        // match.
        Intent match = pickBrand(1, "Philips", room.getNo());
        NewExactMatchRemoteActivity screen = Robolectric.buildActivity(NewExactMatchRemoteActivity.class, match).setup().get();
        // remoteList is filled in the background, so it is polled until it is set.
        waitFor(() -> screen.remoteList != null);
        // Philips has two codes for power: RC5 (older sets) first, then RC6.
        assertEquals(2, screen.remoteList.size());
        // The first MatchKeyView in the container is the key the screen asks about; pressing it
        // sends the current candidate's code.
        press(find(screen.remoteContainer, MatchKeyView.class));
        waitFor(() -> sent.size() == 1);
        // Only the start of the logged code is checked: its frequency and first durations.
        assertTrue(sent.get(0).startsWith("36000 Hz [889, 889, 1778,"));
        // No answer from the set: the first "no" shows the help, the second moves on.
        click(screen.findViewById(R.id.layoutConfirmNo));
        click(screen.findViewById(R.id.layoutConfirmNo));
        // After the second no, the screen has moved on to the second candidate.
        assertEquals("tv-philips-rc6", screen.currentRemote.getId());
        press(find(screen.remoteContainer, MatchKeyView.class));
        waitFor(() -> sent.size() == 2);
        assertTrue(sent.get(1).startsWith("36000 Hz [2664, 888, 444, 888,"));
        // Yes accepts the candidate whose code was just sent.
        click(screen.findViewById(R.id.layoutConfirmYes));

        // The other keys asked about leave one remote, taken without asking; it is downloaded.
        waitFor(() -> screen.isFinishing());
        // The screen finishes and starts the main remote screen.
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tv-philips-rc6", room.getRemotes().get(0).getId());
        // The remote is loaded again from the database, so key 809's 36000 Hz code shows it was
        // stored with its infrared data.
        Remote stored = DataBaseManager.getInstance().loadRemote("tv-philips-rc6");
        assertEquals(36000, RemoteUtils.findKeyByType(stored, 809).getInfrareds().get(0).getFreq());
    }

    /** A remote of the library, downloaded and put in the room as the match screens do. */
    public static Remote download(Room room, String id) throws InterruptedException {
        // A one-element array lets the callback lambda hand its result out; waitFor polls until it
        // is set.
        Remote[] got = new Remote[1];
        new UserDataUploader(RuntimeEnvironment.getApplication()).loadRemote(id, (result, remote) -> got[0] = remote);
        waitFor(() -> got[0] != null);
        // Key positions and then default positions are filled on the downloaded remote before it
        // is saved into the room. The room is then recorded against the remote's id.
        DataBaseManager.getInstance().fillKeyPositions(got[0]);
        DataBaseManager.getInstance().fillDefaultPositions(got[0]);
        DataBaseManager.getInstance().saveRemoteToScene(room, got[0]);
        IControlApplication.getInstance().saveRoomId(room.getNo(), id);
        return got[0];
    }

    static KeyView key(Activity screen, int type) {
        // Searches the activity's window, not its dialogs, for the first KeyView whose key type
        // matches, and throws an AssertionError when none does.
        for (KeyView key : all(screen.getWindow().getDecorView(), KeyView.class, new ArrayList<>())) {
            if (key.getKey().getType() == type) {
                return key;
            }
        }
        throw new AssertionError("no key " + type);
    }

    /** An NEC frame as a pattern of microseconds: 9000/4500, then 32 bits, most significant first. */
    static int[] nec(long code) {
        // The array has 67 entries: the 9000/4500 header, a 560 mark and a space for each bit, and
        // a closing 560 mark. Loop index i reads bit 31 - i of code, and a 1 gives a 1690 space;
        // for 0x80000001 only pattern[3] and pattern[65] are 1690.
        int[] pattern = new int[67];
        pattern[0] = 9000;
        pattern[1] = 4500;
        for (int i = 0; i < 32; i++) {
            pattern[2 + 2 * i] = 560;
            pattern[3 + 2 * i] = (code >> (31 - i) & 1) == 1 ? 1690 : 560;
        }
        pattern[66] = 560;
        return pattern;
    }

    // Collects the matching views depth-first into found and returns that list. A matching view's
    // children are not searched, so a match nested inside another match is not listed.
    public static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void theKeysOfAStoredTvSendItsCodes() throws Exception {
        connectEmitter();
        Room room = room("Bedroom");
        Remote tv = download(room, "tv-lg-akb");
        // the places the TV's keys take on the template are stored under them
        assertEquals(1, com.ixtetro.database.DataBaseManager.getInstance().getPositionsByKeyId(RemoteUtils.findKeyByType(tv, 800).getId()).size());
        assertEquals(1, com.ixtetro.database.DataBaseManager.getInstance().getPositionsByKeyId(RemoteUtils.findKeyByType(tv, 807).getId()).size());
        // The main screen opens on the displayed room, so its keys are this TV's.
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());

        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        // One second of looper time runs before the keys are polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        press(key(main, 800));
        press(key(main, 807));
        // Two presses must give exactly two sends, logged in press order.
        waitFor(() -> sent.size() == 2);
        // LG's NEC codes 20DF10EF (power) and 20DF00FF (channel up)
        assertEquals("38000 Hz " + Arrays.toString(nec(0x20DF10EF)), sent.get(0));
        assertEquals("38000 Hz " + Arrays.toString(nec(0x20DF00FF)), sent.get(1));
    }

    // Works like key(), but for the air conditioner panel's AirKeyView, matched by AirKeyType.
    static AirKeyView airKey(Activity screen, AirKeyType type) {
        for (AirKeyView key : all(screen.getWindow().getDecorView(), AirKeyView.class, new ArrayList<>())) {
            if (key.getKeyType() == type) {
                return key;
            }
        }
        throw new AssertionError("no key " + type);
    }

    /** The code a remote holds for a key in a state (any state: func -1), as the emitter logs it. */
    static String code(Remote remote, int keyType, int func, int mark) {
        // With func below zero, the key's first Infrared is taken whatever its func and mark;
        // otherwise func and mark must both match. The data bytes are read as big-endian 16-bit
        // durations. The 0xff mask makes a byte such as 0x8C add 140 rather than a negative value,
        // so bytes {0x01, 0x2C} give 300.
        for (Infrared ir : RemoteUtils.findKeyByType(remote, keyType).getInfrareds()) {
            if (func < 0 || ir.getFunc() == func && ir.getMark() == mark) {
                int[] pattern = new int[ir.getData().length / 2];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = (ir.getData()[2 * i] & 0xff) << 8 | ir.getData()[2 * i + 1] & 0xff;
                }
                return ir.getFreq() + " Hz " + Arrays.toString(pattern);
            }
        }
        throw new AssertionError("no code " + keyType + "/" + func + "/" + mark);
    }

    // count is the total size sent must reach, not the number of new codes.
    static void pressAndWait(View key, int count) throws InterruptedException {
        click(key);
        waitFor(() -> sent.size() == count);
    }

    @Test
    public void anAirConditionerIsMatchedItsPanelFollowsItsKeysAndItsAdvancedSettingsRun() throws Exception {
        connectEmitter();
        Room room = room("Study");

        // The automatic match: the next remote's power code is sent, and the user takes it.
        Intent match = pickBrand(2, "Midea", room.getNo());
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class, match).setup().get();
        // matchedRemotes is filled in the background; the test waits until it holds at least one
        // candidate.
        waitFor(() -> screen.matchedRemotes != null && !screen.matchedRemotes.isEmpty());
        // Next sends the next candidate's code, which is the first send of this test.
        click(screen.layoutNext);
        waitFor(() -> sent.size() == 1);
        click(screen.findViewById(R.id.layoutYes));
        // Yes stores the candidate in the room, so it is the room's first remote.
        Remote ac = room.getRemotes().get(0);
        assertEquals("ac-midea-r05d", ac.getId());
        // The match sent the POWER_ON code of key type 800, at mark 0.
        assertEquals(code(ac, 800, PowerState.POWER_ON.value(), 0), sent.get(0));

        // The panel on the main screen: each key changes the state and sends the code for it.
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), AirKeyView.class, new ArrayList<>()).isEmpty());
        // state is the AcState the panel changes, read again after each press.
        AcState state = RemoteStateManager.getInstance().getAirState(ac);
        pressAndWait(airKey(main, AirKeyType.POWER), 2);
        assertEquals(PowerState.POWER_ON, state.getPower());
        assertEquals(code(ac, 800, PowerState.POWER_ON.value(), 0), sent.get(1));
        // One MODE press from the state after matching gives WIND, the third send.
        pressAndWait(airKey(main, AirKeyType.MODE), 3);
        assertEquals(AcMode.WIND, state.getMode());
        assertEquals(code(ac, 832, AcMode.WIND.value(), 0), sent.get(2));
        pressAndWait(airKey(main, AirKeyType.MODE), 4);
        // Two more MODE presses reach HOT; its code is the fifth send, at index 4.
        pressAndWait(airKey(main, AirKeyType.MODE), 5);
        assertEquals(AcMode.HOT, state.getMode());
        assertEquals(code(ac, 832, AcMode.HOT.value(), 0), sent.get(4));
        // heating shows the dial; a touch up and to the right of its centre sets 28 degrees
        DashBoard dial = all(main.getWindow().getDecorView(), DashBoard.class, new ArrayList<>()).get(0);
        // The touch point is 80% across and a tenth of the width above the vertical middle; on a
        // 1000 by 1000 dial that is (800, 400).
        float x = dial.getWidth() * 0.8f, y = dial.getHeight() / 2f - dial.getWidth() * 0.1f;
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The dial sends one code, the sixth.
        waitFor(() -> sent.size() == 6);
        assertEquals(AcTemperature.T28, state.getTemp());
        // The key 811 code is chosen by mode HOT and mark 28.
        assertEquals(code(ac, 811, AcMode.HOT.value(), 28), sent.get(5));
        pressAndWait(airKey(main, AirKeyType.WINDAMOUT), 7);
        // One press of the wind key gives LEVEL_1, sent as key 833 with func LEVEL_1.
        assertEquals(WindAmount.LEVEL_1, state.getWind_amount());
        assertEquals(code(ac, 833, WindAmount.LEVEL_1.value(), 0), sent.get(6));

        // Advanced settings: a state sent once a minute, twice.
        // from the remote's menu, the top right button
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        click(main.findViewById(R.id.rlayout_right_btn));
        // The menu shows in a popup window, and its list is found in the latest one.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_contoller_menu_opts);
        for (int i = 0; i < menu.getCount(); i++) {
            // The SUPER_AIR entry is clicked by its position.
            if (menu.getItemAtPosition(i) == RemoteMenuAction.SUPER_AIR) menu.performItemClick(null, i, i);
        }
        // The advanced-settings screen is built from the intent the menu started.
        AIRAdvanceSetActivity advanced = Robolectric.buildActivity(AIRAdvanceSetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((Spinner) advanced.findViewById(R.id.spinner_air_mode)).setSelection(1);
        ((Spinner) advanced.findViewById(R.id.spinner_air_temp)).setSelection(8);
        // The add button creates a setting from the spinners' choices; the minute and count
        // pickers follow.
        click(advanced.findViewById(R.id.btn_air_add));
        click(advanced.findViewById(R.id.txtview_air_minute));
        ((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.miao)).setSelectedItem("01");
        // Each picker is a dialog: the value is set on its PickerView and then confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        click(advanced.findViewById(R.id.txtview_air_count));
        ((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.ge)).setSelectedItem("02");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok1));
        // Start schedules the repeating alarm.
        click(advanced.findViewById(R.id.btn_air_start));
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The first scheduled alarm must repeat every 60 000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(60_000, alarm.interval);
        // the alarm goes off
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(alarm.operation).getSavedIntent());
        waitFor(() -> sent.size() == 8);
        // The code sent is the advanced setting's, not the panel's: the test expects spinner
        // positions 1 and 8 to give COOL at 24, on key 811.
        assertEquals(code(ac, 811, AcMode.COOL.value(), 24), sent.get(7));
    }

    /** The match the remote tab opens for a remote of the room without codes (NormalIrRemoteFragment$17). */
    static Intent replacing(Room room, Intent match, String noIrId) {
        // A bare Remote with only an id and the intent's machine type (0 if absent) is saved in
        // the room. Its id then goes into the intent under intent_params_no_ir_machine. putExtra
        // returns the same intent, so match itself is changed.
        Remote noIr = new Remote();
        noIr.setId(noIrId);
        noIr.setType(match.getIntExtra("intent_params_machine_type", 0));
        DataBaseManager.getInstance().saveRemoteToScene(room, noIr);
        return match.putExtra("intent_params_no_ir_machine", noIrId);
    }

    @Test
    public void aRemoteMatchedForOneWithoutCodesTakesItsPlaceInTheRoom() throws Exception {
        connectEmitter();
        Room hall = room("Hall");
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                replacing(hall, pickBrand(2, "Midea", hall.getNo()), "no-ir-ac")).setup().get();
        waitFor(() -> screen.matchedRemotes != null && !screen.matchedRemotes.isEmpty());
        click(screen.layoutNext);
        waitFor(() -> sent.size() == 1);
        // The Midea candidate is accepted in the hall.
        click(screen.findViewById(R.id.layoutYes));
        Room den = room("Den");
        NewExactMatchRemoteActivity exact = Robolectric.buildActivity(NewExactMatchRemoteActivity.class,
                replacing(den, pickBrand(1, "Philips", den.getNo()), "no-ir-tv")).setup().get();
        waitFor(() -> exact.remoteList != null);
        // On the Philips screen, the first candidate's code is sent and accepted at once.
        press(find(exact.remoteContainer, MatchKeyView.class));
        waitFor(() -> sent.size() == 2);
        click(exact.findViewById(R.id.layoutConfirmYes));
        waitFor(() -> exact.isFinishing());

        // a new start reads the rooms from the database
        RemoteStateManager.getInstance().setScenes(null);
        // The hall lists only the matched remote, so the code-less remote's id no-ir-ac is no
        // longer in it.
        assertEquals(Arrays.asList("ac-midea-r05d"), RemoteStateManager.getInstance().getSceneById(hall.getNo()).getRemote_ids());
        // The first Philips candidate, the RC5 one, is in the den without no-ir-tv.
        assertEquals(Arrays.asList("tv-philips-rc5"), RemoteStateManager.getInstance().getSceneById(den.getNo()).getRemote_ids());
    }

    @Test
    public void aRemoteMatchedBeforeThereIsARoomLandsInTheRoomTheUserMakes() throws Exception {
        connectEmitter();
        // no room, as on a first start (other tests' rooms dropped); an air conditioner, whose panel shows its state
        new RoomDbHelper().deleteAllRooms();
        RemoteStateManager.getInstance().setScenes(null);
        // Room number -1 is passed, as no room exists.
        AutoMatchRemoteActivity screen = Robolectric.buildActivity(AutoMatchRemoteActivity_.class, pickBrand(2, "Midea", -1)).setup().get();
        waitFor(() -> screen.matchedRemotes != null && !screen.matchedRemotes.isEmpty());
        click(screen.layoutNext);
        waitFor(() -> sent.size() == 1);
        click(screen.findViewById(R.id.layoutYes));
        // With no room, yes opens the add-room screen instead of the main one.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSceneActivity.class.getName(), ask.getComponent().getClassName());

        // The add-room screen is built from the intent it was started with.
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class, ask).setup().get();
        add.addScene("Attic");
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The new room is the displayed one, and it holds the remote matched before it existed.
        Room room = RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId());
        assertEquals("Attic", room.getName());
        assertEquals("ac-midea-r05d", room.getRemotes().get(0).getId());
    }

    @Test
    public void aBrandsOnlyCandidateTurnedDownEndsOnTheFailureScreen() throws Exception {
        connectEmitter();
        Room room = room("Den");
        // Sony has a single candidate.
        NewExactMatchRemoteActivity screen = Robolectric.buildActivity(NewExactMatchRemoteActivity.class, pickBrand(1, "Sony", room.getNo())).setup().get();
        waitFor(() -> screen.remoteList != null);
        assertEquals(1, screen.remoteList.size());
        press(find(screen.remoteContainer, MatchKeyView.class));
        // the help, then "no" till the screen gives up on the brand
        for (int i = 0; i < 4 && !screen.isFinishing(); i++) {
            // At most four no answers, stopping once the screen finishes; each round waits up to
            // waitFor's limit for it to finish.
            click(screen.findViewById(R.id.layoutConfirmNo));
            waitFor(() -> screen.isFinishing());
        }
        // The no answers sent nothing more: only the one press was logged.
        assertEquals(1, sent.size());
        assertEquals(ExactMatchFailedActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemoteFoundInTheLibraryGoesInTheRoom() throws Exception {
        // No emitter is connected here; the test checks no sent codes.
        Standins.start();
        Room room = room("Den");
        RemotesLibActivity library = Robolectric.buildActivity(RemotesLibActivity.class,
                new Intent().putExtra("intent_params_scene_id", room.getNo()).putExtra("intent_params_keywords", "sony")).setup().get();
        // The library search for the keyword fills remotesList in the background.
        waitFor(() -> library.remotesList.getCount() > 0);
        // The first result is taken, which goes into the room named in the intent.
        library.remotesList.performItemClick(null, 0, 0);
        waitFor(() -> library.isFinishing());
        assertEquals("tv-sony-rm", room.getRemotes().get(0).getId());
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemoteTakenFromTheLibraryBeforeThereIsARoomGoesInTheRoomTheUserNames() throws Exception {
        Standins.start();
        // All rooms are deleted and the cached scenes cleared, so there is no room.
        new RoomDbHelper().deleteAllRooms();
        RemoteStateManager.getInstance().setScenes(null);
        RemotesLibActivity library = Robolectric.buildActivity(RemotesLibActivity.class,
                new Intent().putExtra("intent_params_scene_id", -1).putExtra("intent_params_keywords", "lg")).setup().get();
        waitFor(() -> library.remotesList.getCount() > 0);
        library.remotesList.performItemClick(null, 0, 0);
        waitFor(() -> library.isFinishing());
        // The library started the add-room screen; it is built from that intent.
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        add.addScene("Den");
        // The library remote is in the room that addScene made and displayed.
        assertEquals("tv-lg-akb", RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId()).getRemotes().get(0).getId());
    }

    @Test
    public void aRemotesMenuHoldsTheEntriesOfItsKind() throws Exception {
        Standins.start();
        // Phone.setUp() is called before the menu is built, since the entries checked below depend
        // on it.
        Phone.setUp();
        Remote tv = download(room("Den"), "tv-lg-akb");
        // a library TV: no bind or upload; the standard remote as the phone has Bluetooth LE
        assertEquals(Arrays.asList(RemoteMenuAction.SKIN, RemoteMenuAction.ADD_WIDGET, RemoteMenuAction.RELAYOUT, RemoteMenuAction.EDIT_IR,
                RemoteMenuAction.RENAME, RemoteMenuAction.DELETE, RemoteMenuAction.BIND_DRIVER, RemoteMenuAction.STANDARD),
                RemoteMenuAction.getRemoteItems(tv, RuntimeEnvironment.getApplication()));
        // a DIY remote not yet uploaded adds the upload
        tv.setCtr_source_type(com.ixtetro.icontrol.entity.remote.RemoteSource.local_diy.value());
        // The DIY source is set on the same object, and the items are rebuilt from the remote on
        // each call, so UPLOAD now appears.
        assertTrue(RemoteMenuAction.getRemoteItems(tv, RuntimeEnvironment.getApplication()).contains(RemoteMenuAction.UPLOAD));
    }

    /** The entry of the remote's menu, the main screen's top right button. */
    static void pick(Activity main, RemoteMenuAction action) {
        // Opens the top-right menu and clicks each entry equal to action; nothing is clicked when
        // action is not listed. The last idle lets whatever the entry opens settle.
        click(main.findViewById(R.id.rlayout_right_btn));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_contoller_menu_opts);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i) == action) menu.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aRemoteIsRenamedRelaidOutAndDeletedFromItsMenu() throws Exception {
        Standins.start();
        Room room = room("Den");
        Remote tv = download(room, "tv-lg-akb");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());
        // The main screen opens on the room just displayed.
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());

        // Rename opens a dialog with a text field and a positive button.
        pick(main, RemoteMenuAction.RENAME);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_rename_remote)).setText("Den TV");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The title on the main screen shows the new name at once, and the database holds it.
        assertEquals("Den TV", ((android.widget.TextView) main.findViewById(R.id.txtview_title)).getText().toString());
        assertEquals("Den TV", DataBaseManager.getInstance().loadRemote(tv.getId()).getName());

        // the power key dragged down a key's height, then OK
        int row = RemoteUtils.findKeyByType(DataBaseManager.getInstance().loadRemote(tv.getId()), 800).getPositions().get(0).getRow();
        // row is read from the database before the relayout, so the later check compares stored
        // values.
        pick(main, RemoteMenuAction.RELAYOUT);
        // The touches go to the power key's parent, the group that handles the drag.
        View group = (View) key(main, 800).getParent();
        // Down at (10, 10), a move by the group's height, then up at the same point.
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 10 + group.getHeight(), 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, 10 + group.getHeight(), 0));
        // The relayout panel is a view added through the window manager; it is found among that
        // manager's views by type, and its OK is clicked.
        for (View panel : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(main.getSystemService(Activity.WINDOW_SERVICE))).getViews()) {
            if (panel instanceof com.elnotra.view.MyView) click(panel.findViewById(R.id.btn_relayout_ok));
        }
        // The stored row of the power key is now below where it was.
        assertTrue(RemoteUtils.findKeyByType(DataBaseManager.getInstance().loadRemote(tv.getId()), 800).getPositions().get(0).getRow() > row);

        // Delete removes the remote from the room and from the state manager.
        pick(main, RemoteMenuAction.DELETE);
        assertTrue(room.getRemotes().isEmpty());
        assertFalse(RemoteStateManager.getInstance().getAllRemotes().contains(tv));
        // Clearing the scenes makes the next lookup load the room again from the database.
        RemoteStateManager.getInstance().setScenes(null);
        assertTrue(RemoteStateManager.getInstance().getSceneById(room.getNo()).getRemote_ids().isEmpty());
    }

    @Test
    public void aMacroKeyMadeFromTheFavouritesIsListedThereAndSendsItsKeysCodes() throws Exception {
        connectEmitter();
        Room room = room("Lounge");
        Remote tv = download(room, "tv-lg-akb");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());

        // the favourites key, its add cell, the macro key button
        press(key(main, 2001));
        // Key type 2001 opened a dialog with the favourites grid, which holds one cell before any
        // macro exists.
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        assertEquals(1, grid.getAdapter().getCount());
        // That cell's view is built from the adapter and clicked.
        click(grid.getAdapter().getView(0, null, grid));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_macro_key_setting));
        // The macro screen was started for a result; its intent is peeked, so it stays in the
        // queue.
        Intent setting = shadowOf(main).peekNextStartedActivityForResult().intent;

        // two keys of the remote picked, a name, finished
        MacroKeySettingActivity macro = Robolectric.buildActivity(MacroKeySettingActivity.class, setting).setup().get();
        // Each round adds one key row: the first row's dialog is already open, and later ones come
        // from addButton. The spinner picks the remote's i-th key.
        for (int i = 0; i < 2; i++) {
            if (i > 0) click(macro.addButton);
            Spinner keys = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_dialog_macro_key_select_key);
            keys.setSelection(i);
            // Idling runs the spinner's selection callback before OK.
            shadowOf(Looper.getMainLooper()).idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        }
        macro.nameEdit.setText("On and up");
        click(macro.findViewById(R.id.btn_finish_setting));
        // The finish button sets result code 9080.
        assertEquals(9080, shadowOf(macro).getResultCode());
        // Activities built separately are not linked, so the result is handed to main by hand,
        // paired with the intent that started the macro screen.
        shadowOf(main).receiveResult(setting, 9080, shadowOf(macro).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the favourites again, with the macro key, which sends both keys' codes
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        // The grid now has two cells, with the macro first.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        waitFor(() -> sent.size() == 2);
        // The macro sends its keys in the order they were picked; the test expects spinner
        // positions 0 and 1 to be key types 800 and 809, each taking its first code.
        assertEquals(code(tv, 800, -1, 0), sent.get(0));
        assertEquals(code(tv, 809, -1, 0), sent.get(1));
    }

    @Test
    public void aKeyOfAnotherRemoteIsAddedFromTheExtensionKeysAndSendsItsCode() throws Exception {
        connectEmitter();
        Room room = room("Study");
        // Two remotes are in the room, so the add-key screen can offer the one not displayed.
        Remote samsung = download(room, "tv-samsung-aa59");
        Remote tv = download(room, "tv-lg-akb");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());

        // the extension key, its edit button, the "+" cell
        press(key(main, 2003));
        // The extension key's dialog opens its edit sheet through positiveButton.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        // The last cell of the grid is the + cell.
        int plus = grid.getAdapter().getCount() - 1;
        click(grid.getAdapter().getView(plus, null, grid).findViewById(R.id.btn_key));
        // the sheet the edit button showed is the one "+" closes
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The add-key screen was started for a result; its intent is peeked and used to build it.
        org.robolectric.shadows.ShadowActivity.IntentForResult adding = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(AddKeyActivity_.class.getName(), adding.intent.getComponent().getClassName());

        // the other remote of the room, its power key, under the key type "home"
        AddKeyActivity add = Robolectric.buildActivity(AddKeyActivity_.class, adding.intent).setup().get();
        // Idling lets the screen fill its remote list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView remotes = add.findViewById(R.id.listview_addkey_select_remote);
        // Only one remote is offered.
        assertEquals(1, remotes.getAdapter().getCount());
        remotes.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView keys = add.findViewById(R.id.listview_addkey_select_key);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            // Keys are RemoteKey items; the one with type 800 is clicked.
            if (((RemoteKey) keys.getAdapter().getItem(i)).getType() == 800) keys.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = add.findViewById(R.id.listview_addkey_select_new_keytype);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // The new key type is matched by its display name, which is what the list holds.
            if (RemoteUtils.getKeyTypeName(1010).equals(types.getAdapter().getItem(i))) types.performItemClick(null, i, i);
        }
        click(add.findViewById(R.id.btn_addkey_finish));
        assertEquals(10001, shadowOf(add).getResultCode());
        // Result 10001 is handed to main by hand, with no data.
        shadowOf(main).receiveResult(adding.intent, 10001, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the extension keys again, ending with the new key, which sends the other remote's code
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        // The added key is the grid's last cell; its button shows type 1010's name.
        View added = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.btn_key);
        assertEquals(RemoteUtils.getKeyTypeName(1010), ((android.widget.Button) added).getText().toString());
        click(added);
        waitFor(() -> sent.size() == 1);
        // Pressing it sends the Samsung remote's first key 800 code.
        assertEquals(code(samsung, 800, -1, 0), sent.get(0));
    }

    /** A code pointed at the hub: as the plug form carries it, its frequency and then the code. */
    static byte[] wave(int freq, int[] pattern) {
        // ByteBuffer writes big-endian by default: four bytes of frequency, then each duration as
        // two bytes, cast to short. An NEC frame of 67 durations makes 4 + 134 = 138 bytes.
        java.nio.ByteBuffer wave = java.nio.ByteBuffer.allocate(4 + 2 * pattern.length).putInt(freq);
        for (int d : pattern) {
            wave.putShort((short) d);
        }
        return wave.array();
    }

    @Test
    public void aDiyRemoteLearnsTwoKeysThroughTheHubAndIsStored() throws Exception {
        Standins.start();
        // A user is logged in before the hub is added to the account and the device list is
        // synced.
        Accounts.logIn("diy@example.com", "diy", "secret1");
        SmartDevicesStandinTest.add(Hub.TOKEN, 2);
        SmartDevicesStandinTest.sync(Hub.TOKEN);
        Room room = room("Garage");
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // the hub picked as the room's IR device, as the smart tab does
        IrDrive hub = new IrDrive();
        hub.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
        hub.setDevice_Token(Hub.TOKEN);
        IrDeviceManager.getInstance().initDevManager();
        IrDeviceManager.getInstance().switchDevice(room.getNo(), hub);
        // Waits until the connected device has the hub's type, not merely any connected device.
        waitFor(() -> IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET);

        DiyStepTwoActivity diy = Robolectric.buildActivity(DiyStepTwoActivity.class, new Intent()
                .putExtra("machineType", 1).putExtra("intent_params_machine_type", 1)
                .putExtra("intent_params_scene_id", room.getNo())).setup().get();
        // The two codes to learn and the key types they belong to, paired by index.
        int[][] codes = {nec(0x20DF10EF), nec(0x20DF40BF)};
        int[] keys = {800, 809};
        for (int k = 0; k < 2; k++) {
            // The code is queued at the hub, then listening starts and the received dialog is
            // awaited.
            Hub.get().learn(wave(38000, codes[k]));
            click(diy.findViewById(R.id.bttn_diy_step_two_start_listening));
            waitFor(() -> diy.receivedDialog.isShowing());
            // go on, the key it is for ticked in the picker, OK
            click(diy.receivedDialog.findViewById(R.id.positiveButton));
            assertTrue(diy.chooseKeyDialog.isShowing());
            ListView picker = diy.chooseKeyFunctionView;
            for (int i = 0; i < picker.getAdapter().getCount(); i++) {
                // Picker items are maps; the one whose "keytype" equals the key type, compared as
                // a boxed Integer, is clicked.
                if (((java.util.Map<?, ?>) picker.getAdapter().getItem(i)).get("keytype").equals(keys[k])) picker.performItemClick(null, i, i);
            }
            click(diy.chooseKeyDialog.findViewById(R.id.positiveButton));
        }
        // All finished moves on to the last step, whose intent is taken next.
        click(diy.findViewById(R.id.bttn_diy_step_two_all_finished));

        // the last step: the brand picked from the brand list, a model typed, finished
        DiyStepFourActivity four = Robolectric.buildActivity(DiyStepFourActivity_.class, shadowOf(diy).getNextStartedActivity()).setup().get();
        click(four.findViewById(R.id.spinner_diy_step_four_machine_brand));
        // The brand field started the brand list for a result.
        Intent pick = shadowOf(four).getNextStartedActivity();
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class, pick).setup().get();
        BrandAdapter adapter = (BrandAdapter) brands.brandListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getBrandAt(i) != null && "LG".equals(adapter.getBrandAt(i).getBrand_en())) {
                brands.brandListView.getOnItemClickListener().onItemClick(brands.brandListView, null, i, i);
            }
        }
        // The brand list's result is handed to the last step by hand.
        shadowOf(four).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        four.serialNumberEdit.setText("LG learned");
        click(four.findViewById(R.id.bttn_diy_step_four_finished));
        // the summary to confirm
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // The remote is stored in the background; the room is polled until it holds it.
        waitFor(() -> room.getRemotes().size() == 1);
        Remote stored = DataBaseManager.getInstance().loadRemote(room.getRemotes().get(0).getId());
        assertEquals("LG learned", stored.getModel());
        // Brand id 3 comes from the LG entry that was picked.
        assertEquals(3L, stored.getBrand_id());
        assertEquals("38000 Hz " + Arrays.toString(nec(0x20DF10EF)), code(stored, 800, -1, 0));
        assertEquals("38000 Hz " + Arrays.toString(nec(0x20DF40BF)), code(stored, 809, -1, 0));

        // a key of it sent through the hub, once the hub is back in control mode (as the green
        // light sets it): the hub sends its code and the app says so
        IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);
        // A stored key is sent through InfraredSender, which routes it to the hub as the room's
        // device.
        InfraredSender.getInstance().sendRemoteKey(stored, RemoteUtils.findKeyByType(stored, 800), false);
        // The success toast is polled for, and the hub's last sent entry is compared with the
        // stored code.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertEquals(code(stored, 800, -1, 0), Hub.get().sent.get(Hub.get().sent.size() - 1));
    }

    @Test
    public void aRoomIsAddedRenamedGivenARemoteEmptiedAndDeleted() throws Exception {
        Standins.start();
        Phone.setUp();
        // added from the add-room list: a room's picture, then its name
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        ListView pictures = add.findViewById(R.id.listview_scene);
        // The first picture's add button opens the name dialog.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.btnAdd).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_rename_remote)).setText("Den");
        // android.R.id.button1 is the AlertDialog's positive button.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        Room room = null;
        // The new room is found by name among the database's rooms and then taken from
        // RemoteStateManager by its number.
        for (Room r : new RoomDbHelper().getAllRooms()) {
            if ("Den".equals(r.getName())) room = RemoteStateManager.getInstance().getSceneById(r.getNo());
        }
        assertEquals("Den", room.getName());

        // renamed from the rooms screen: an empty name is refused
        SceneActivity rooms = Robolectric.buildActivity(SceneActivity.class).setup().get();
        // onSceneClick is called directly and opens the room's action dialog.
        rooms.onSceneClick(room, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textviewRename));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_rename_remote)).setText("  ");
        // A name of two spaces is refused with a toast, and the name stays "Den".
        click(rename.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notice_rename_remote_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Den", room.getName());
        rooms.onSceneClick(room, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textviewRename));
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edittext_rename_remote)).setText("Kitchen");
        click(rename.getButton(AlertDialog.BUTTON_POSITIVE));
        // The same Room object shows the new name, and the database row does too.
        assertEquals("Kitchen", room.getName());
        String stored = null;
        for (Room r : new RoomDbHelper().getAllRooms()) {
            if (r.getNo() == room.getNo()) stored = r.getName();
        }
        assertEquals("Kitchen", stored);

        // a remote put in it, then taken out from the left menu
        Remote tv = download(room, "tv-samsung-aa59");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());
        // The downloaded remote is the room's only one.
        assertEquals(1, RemoteStateManager.getInstance().getSceneById(room.getNo()).getRemotes().size());
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        LeftMenuLayout menu = all(main.getWindow().getDecorView(), LeftMenuLayout.class, new ArrayList<>()).get(0);
        // The menu's presenter is a private field, reached by reflection so the remote can be
        // deleted through it.
        java.lang.reflect.Field presenter = LeftMenuLayout.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((LeftMenuPresenter) presenter.get(menu)).deleteRemote(false, tv);
        // The room, looked up again, has no remotes.
        assertEquals(0, RemoteStateManager.getInstance().getSceneById(room.getNo()).getRemotes().size());

        // deleted from the rooms screen: gone from the database a new start loads
        rooms.onSceneClick(room, null);
        // Delete and then confirm remove the room.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textviewDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // No room left in the database has the deleted number.
        for (Room r : new RoomDbHelper().getAllRooms()) {
            assertFalse(r.getNo() == room.getNo());
        }
    }

    @Test
    public void aRoomPickedOnTheRoomsScreenShowsItsRemote() throws Exception {
        connectEmitter();
        Room hall = room("Front hall");
        download(hall, "tv-lg-akb");
        Room den = room("Back den");
        download(den, "tv-samsung-aa59");
        // The den is displayed, so the main screen opens on the Samsung remote.
        IControlApplication.getInstance().saveDisplayedSceneId(den.getNo());
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        // The displayed room's key 800 belongs to the Samsung remote.
        assertEquals("tv-samsung-aa59", key(main, 800).getKey().getRemote_id());

        // the hall picked on the rooms screen, which hands its result to the main screen
        SceneActivity rooms = Robolectric.buildActivity(SceneActivity.class).setup().get();
        ListView list = rooms.findViewById(R.id.listview_scene);
        for (int i = 0; i < list.getCount(); i++) {
            // The hall's row is clicked, found by room number.
            if (((Room) list.getItemAtPosition(i)).getNo() == hall.getNo()) list.performItemClick(null, i, i);
        }
        // The rooms screen finishes with result code 2013.
        assertEquals(2013, shadowOf(rooms).getResultCode());
        // The result is given straight to the main content fragment, which switches rooms.
        main.getSupportFragmentManager().findFragmentById(R.id.layout_main_content).onActivityResult(2013, 2013, null);
        // The keys are polled until key 800 belongs to the hall's LG remote.
        waitFor(() -> "tv-lg-akb".equals(key(main, 800).getKey().getRemote_id()));
        assertEquals("tv-lg-akb", key(main, 800).getKey().getRemote_id());
    }

    @Test
    public void theStandardRemoteManagerFindsAStandardRemoteInRangeAndAddsIt() throws Exception {
        Phone.setUp();
        // made afresh on the phone with Bluetooth LE (the app's start made it before the test's phone)
        IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication()).destory();
        // The manager must stay open on the set-up phone.
        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        assertFalse(manager.isFinishing());

        // the search button
        click(manager.findViewById(R.id.btn_add_standard_remote));
        ListView found = manager.findViewById(R.id.list_standard);
        // One remote is found, and its name matches the advertised name, trimmed.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals(ShadowStandardRemote.NAME.trim(), ((StandardRemoteAdapter) found.getAdapter()).getItemAt(0).getName());

        // its connect button: connected, its version read, added to the standard remotes
        click(found.getAdapter().getView(0, null, found).findViewById(R.id.bt_button));
        // The connection finishes in the background; the manager's name list is polled for the
        // remote.
        waitFor(() -> com.elnotra.standardremote.StandardRemoteManager.getInstance(manager).getNames().contains(ShadowStandardRemote.NAME.trim()));
        assertEquals(com.elnotra.standardremote.ConnectState.CONTECTED, ((StandardRemoteAdapter) found.getAdapter()).getItemAt(0).getStatus());
        assertTrue(IxtetroBlueStd.getInstance(manager).isConnected());
        // The device version is read while connecting.
        assertEquals("1.3", IxtetroBlueStd.getInstance(manager).getConnectedDevice().version);
    }

    // connected again while connected: the old link's disconnect, coming later, leaves the new one up
    @Test
    public void aStandardRemoteConnectedAgainWhileConnectedStaysConnected() throws Exception {
        Phone.setUp();
        IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication()).destory();
        IxtetroBlueStd remote = IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication());
        List<com.elnotra.dev.BleDevice> found = new ArrayList<>();
        // The scan reports devices to found; connect must return 0.
        remote.startScan(15, found::add);
        assertEquals(0, remote.connect(found.get(0), 30, (device, result) -> { }));
        waitFor(remote::isConnected);
        // A second connect on the live link must also return 0 and end connected.
        assertEquals(0, remote.connect(found.get(0), 30, (device, result) -> { }));
        waitFor(remote::isConnected);
        assertTrue(remote.isConnected());
    }

    // a device busy with another operation refuses each read: retried after the packet's delay until the 30 s are up
    @Test
    public void aRenameWhoseRepliesCannotBeReadFailsAfterThirtySeconds() throws Exception {
        IxtetroBlueStd remote = connectedStandardRemote();
        List<Boolean> renamed = new ArrayList<>();
        // The flag is static on the GATT shadow, so finally resets it for later tests.
        ShadowStandardRemoteGatt.refusingReads = true;
        try {
            assertTrue(remote.renameDevice("Den", renamed::add));
            // After 29 seconds of looper time the rename has not reported.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertTrue(renamed.isEmpty());
            // Two more seconds pass the 30-second limit: the single report is false, and the link
            // stays up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            ShadowStandardRemoteGatt.refusingReads = false;
        }
        assertEquals(Arrays.asList(false), renamed);
        assertTrue(remote.isConnected());
    }

    @Test
    public void aFirmwareUploadToADeviceThatStopsAnsweringFails() throws Exception {
        IxtetroBlueStd remote = connectedStandardRemote();
        List<Integer> finished = new ArrayList<>();
        ShadowStandardRemoteGatt.stoppedAnswering = true;
        try {
            // Eight bytes are uploaded; onStepFinished records each result.
            assertTrue(remote.upload(new byte[]{1, 0, 1, 0, 9, 8, 7, 6}, new com.elnotra.dev.CountListener() {
                @Override
                public void onStepStarted(int progress) {
                }

                @Override
                public void onStepFinished(int result) {
                    finished.add(result);
                }
            }));
            // Three minutes of looper time pass; exactly one step finishes, with result 4.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        } finally {
            ShadowStandardRemoteGatt.stoppedAnswering = false;
        }
        assertEquals(Arrays.asList(4), finished);
    }

    // Resets the singleton on the set-up phone, scans, connects to the first device found and
    // waits for the link, as the reconnect test does inline.
    private static IxtetroBlueStd connectedStandardRemote() throws Exception {
        Phone.setUp();
        IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication()).destory();
        IxtetroBlueStd remote = IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication());
        List<com.elnotra.dev.BleDevice> found = new ArrayList<>();
        remote.startScan(15, found::add);
        assertEquals(0, remote.connect(found.get(0), 30, (device, result) -> { }));
        waitFor(remote::isConnected);
        return remote;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aSetTopBoxIsAddedWithItsProviderFromTheLocatedCity() throws Exception {
        // on Wi-Fi, where the guide loads its programmes
        Phone.setUp();
        // connectEmitter also clears sent, so the two key presses are sends 0 and 1.
        connectEmitter();
        Room room = room("Hall");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());

        // Position 0 is the city's first provider; the box's remote then goes into the room.
        StbProviderSelectActivity providers = pickProvider(room.getNo(), 0);
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(providers).getNextStartedActivity().getComponent().getClassName());
        assertEquals("stb-city-cable", room.getRemotes().get(0).getId());
        // The provider's id is kept in the room config stored under the remote's id.
        assertEquals(11, DataBaseManager.getInstance().getRoomConfig("stb-city-cable").getProvider_id());

        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        // a set-top box (category 3) on a Chinese phone: its page with the guide of its provider's channels
        waitFor(() -> shown(main.getSupportFragmentManager(), StbRemoteFragment.class) != null);
        StbRemoteFragment page = shown(main.getSupportFragmentManager(), StbRemoteFragment.class);
        // its guide: the provider's channel numbers, each with the programme now on
        waitFor(() -> page.tvChannels.size() == 4 && page.tvChannels.get(3).getNowForenotice() != null);
        // Index 2 of the four channels is number 8, and the programme now on has channel id 3.
        assertEquals(8, page.tvChannels.get(2).getChannelNum().getNum());
        assertEquals(3, page.tvChannels.get(2).getNowForenotice().getChannel_id());
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        press(key(main, 800));
        press(key(main, 807));
        waitFor(() -> sent.size() == 2);
        assertEquals("38000 Hz " + Arrays.toString(nec(0x00FF48B7)), sent.get(0));
        assertEquals("38000 Hz " + Arrays.toString(nec(0x00FFE817)), sent.get(1));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aSetTopBoxAddedBeforeThereIsARoomKeepsItsProvidersChannelsInTheRoomMade() throws Exception {
        Standins.start();
        // the city's other provider, whose box no other test stores
        StbProviderSelectActivity providers = pickProvider(-1, 1);
        // With no room, the provider pick opens the add-room screen.
        Intent ask = shadowOf(providers).getNextStartedActivity();
        assertEquals(AddSceneActivity.class.getName(), ask.getComponent().getClassName());
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class, ask).setup().get();
        add.addScene("Hall");
        Room room = RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId());
        assertEquals("stb-sky-digital", room.getRemotes().get(0).getId());
        assertEquals(12, DataBaseManager.getInstance().getRoomConfig("stb-sky-digital").getProvider_id());
        // Two channel numbers of that provider are kept in the new room's config.
        assertEquals(2, DataBaseManager.getInstance().getRoomConfig("stb-sky-digital").getChannelNums().size());
    }

    // Searches the manager's fragments in order and descends into each added fragment's children,
    // skipping null entries and fragments that are not added. Returns the first instance of type,
    // or null.
    static <T> T shown(android.support.v4.app.FragmentManager fragments, Class<T> type) {
        for (android.support.v4.app.Fragment f : fragments.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f != null && f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On a phone located in Capital City: the set-top box type, then one of the city's providers. */
    static StbProviderSelectActivity pickProvider(int roomNo, int position) throws InterruptedException {
        // Sets the location for this pick as province, then city.
        System.setProperty("icontrol.location", "Capital Province,Capital City");
        MachineTypeSelectActivity types = Robolectric.buildActivity(MachineTypeSelectActivity.class,
                new Intent().putExtra("intent_params_scene_id", roomNo)).setup().get();
        // The permission result is delivered directly, with request code 1 and a grant; the
        // location cache is then polled.
        types.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> LocationCache.getInstance(types).getCachedLocation() != null);
        // The set-top box tile starts the provider screen.
        click(types.findViewById(R.id.rlayout_stb));
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(StbProviderSelectActivity.class.getName(), next.getComponent().getClassName());

        StbProviderSelectActivity providers = Robolectric.buildActivity(StbProviderSelectActivity.class, next).setup().get();
        // Both city providers are loaded before the list is read.
        waitFor(() -> providers.providerRemotes.size() == 2);
        ListView list = providers.findViewById(R.id.listview_provider_select);
        // the city's two providers, then the IPTV, satellite and other-cable entries
        assertEquals(5, list.getAdapter().getCount());
        // position picks the provider; the screen then finishes.
        list.performItemClick(null, position, position);
        waitFor(() -> providers.isFinishing());
        return providers;
    }
}
