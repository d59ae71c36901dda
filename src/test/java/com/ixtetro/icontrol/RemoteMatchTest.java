package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnotra.dev.DeviceManager2;
import com.elnotra.dev.DeviceMode;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.BrandAdapter;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.app.IControlApplication;
import com.ixtetro.client.UserDataUploader;
import com.elnotra.view.remotelayout.MatchKeyView;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.Standins;
import standin.UsesStandins;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
@Config(shadows = RemoteMatchTest.Emitter.class)
public class RemoteMatchTest {

    /** The phone's IR emitter: keeps each code sent. */
    @Implements(ConsumerIrManager.class)
    public static class Emitter {
        static final List<String> sent = new CopyOnWriteArrayList<>();

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected boolean hasIrEmitter() {
            return true;
        }

        @Implementation
        protected void transmit(int carrierFrequency, int[] pattern) {
            sent.add(carrierFrequency + " " + Arrays.toString(pattern));
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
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
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(200);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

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
    static Room room(String name) {
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        add.addScene(name);
        Intent next = shadowOf(add).getNextStartedActivity();
        return RemoteStateManager.getInstance().getSceneById(next.getIntExtra("intent_params_scene_id", -1));
    }

    /** The phone's emitter, found by the app's own device check. */
    static void connectEmitter() throws InterruptedException {
        Standins.start();
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        DeviceManager2.getInstance().initDevManager();
        DeviceManager2.getInstance().sendCheckDevsRequest(RemoteMatchTest.class);
        waitFor(() -> DeviceManager2.getInstance().isDevConnected());
        // what the screens do on the green light
        DeviceManager2.getInstance().setDeviceMode(DeviceMode.control, false);
        Emitter.sent.clear();
    }

    @Test
    public void aTvIsMatchedKeyByKeyWithOneWrongAnswerAndStoredInTheRoom() throws Exception {
        connectEmitter();
        Room room = room("Living room");

        Intent match = pickBrand(1, "Philips", room.getNo());
        NewExactMatchRemoteActivity screen = Robolectric.buildActivity(NewExactMatchRemoteActivity.class, match).setup().get();
        waitFor(() -> screen.remoteList != null);
        // Philips has two codes for power: RC5 (older sets) first, then RC6.
        assertEquals(2, screen.remoteList.size());
        press(find(screen.remoteContainer, MatchKeyView.class));
        waitFor(() -> Emitter.sent.size() == 1);
        assertTrue(Emitter.sent.get(0).startsWith("36000 [889, 889, 1778,"));
        // No answer from the set: the first "no" shows the help, the second moves on.
        click(screen.findViewById(R.id.layoutConfirmNo));
        click(screen.findViewById(R.id.layoutConfirmNo));
        assertEquals("tv-philips-rc6", screen.currentRemote.getId());
        press(find(screen.remoteContainer, MatchKeyView.class));
        waitFor(() -> Emitter.sent.size() == 2);
        assertTrue(Emitter.sent.get(1).startsWith("36000 [2664, 888, 444, 888,"));
        click(screen.findViewById(R.id.layoutConfirmYes));

        // The other keys asked about leave one remote, taken without asking; it is downloaded.
        waitFor(() -> screen.isFinishing());
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tv-philips-rc6", room.getRemotes().get(0).getId());
        Remote stored = DataBaseManager.getInstance().loadRemote("tv-philips-rc6");
        assertEquals(36000, RemoteUtils.findKeyByType(stored, 809).getInfrareds().get(0).getFreq());
    }

    /** A remote of the library, downloaded and put in the room as the match screens do. */
    static Remote download(Room room, String id) throws InterruptedException {
        Remote[] got = new Remote[1];
        new UserDataUploader(RuntimeEnvironment.getApplication()).downloadRemote(id, (result, remote) -> got[0] = remote);
        waitFor(() -> got[0] != null);
        DataBaseManager.getInstance().fillKeyPositions(got[0]);
        DataBaseManager.getInstance().fillDefaultPositions(got[0]);
        DataBaseManager.getInstance().saveRemoteToScene(room, got[0]);
        IControlApplication.getInstance().saveRoomId(room.getNo(), id);
        return got[0];
    }

    static KeyView key(Activity screen, int type) {
        for (KeyView key : all(screen.getWindow().getDecorView(), KeyView.class, new ArrayList<>())) {
            if (key.getKey().getType() == type) {
                return key;
            }
        }
        throw new AssertionError("no key " + type);
    }

    /** An NEC frame as a pattern of microseconds: 9000/4500, then 32 bits, most significant first. */
    static int[] nec(long code) {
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

    static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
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
        download(room, "tv-lg-akb");
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());

        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !all(main.getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        press(key(main, 800));
        press(key(main, 807));
        waitFor(() -> Emitter.sent.size() == 2);
        // LG's NEC codes 20DF10EF (power) and 20DF00FF (channel up)
        assertEquals("38000 " + Arrays.toString(nec(0x20DF10EF)), Emitter.sent.get(0));
        assertEquals("38000 " + Arrays.toString(nec(0x20DF00FF)), Emitter.sent.get(1));
    }
}
