/*
 * Sends a real key through the IR path twice and counts the transmissions the emitter's shadow
 * prints to System.out. The test seeds a remote with one coded power key, places it in a saved
 * room and registers it for the widget, then waits for the device manager to report the emitter as
 * connected. The first key comes from the widget: its tap starts MyAppWidgetService, which is then
 * run by hand. The second comes from the notification panel, which opens RemoteDialogActivity, and
 * the power key there is tapped. Because sending happens on the sender's thread, the test polls
 * until the printed count grows. The remote, the room, the widget id and the device manager are
 * all torn down afterwards.
 */
package com.elnotra.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.RemoteDialogActivity;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.Phone;

/** The home-screen widget and the notification remote each send a key through the phone's IR emitter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = standin.ir.ShadowConsumerIrManager.class)
public class WidgetKeysJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One room object is shared by the test and the teardown, so the teardown deletes the same
     * room the test saved.
     */
    private final Room room = new Room();

    @After
    public void forgetTheRemoteAndTheEmitter() {
        Remote remote = new Remote();
        remote.setId("keys-tv");
        DataBaseManager.getInstance().deleteRemote(remote);
        new RoomDbHelper().deleteRoom(room);
        VariableManager.getInstance().removeWidgetRemoteId("keys-tv");
        // Destroying the device manager lets the next test start its emitter afresh.
        IrDeviceManager.getInstance().destroy();
    }

    @Test
    public void theWidgetAndTheNotificationRemoteEachSendAKey() throws Exception {
        Phone.setUp();
        Remote tv = new Remote();
        tv.setId("keys-tv");
        tv.setName("Sony remote");
        tv.setType(1);
        Brand brand = new Brand();
        brand.setBrand_en("Sony");
        tv.setBrand(brand);
        // Key id 71 is both the power key's id and the code's key_id, which is what links the code
        // to the key.
        RemoteKey power = new RemoteKey();
        power.setId(71);
        power.setRemote_id("keys-tv");
        power.setType(800);
        Infrared code = new Infrared();
        code.setKey_id(71);
        code.setData(new byte[]{0x23, 0x28, 0x11, (byte) 0x94});
        code.setFreq(38000);
        power.setInfrareds(new ArrayList<>(Arrays.asList(code)));
        tv.setKeys(new ArrayList<>(Arrays.asList(power)));
        DataBaseManager.getInstance().saveRemoteNoLayout(tv);
        room.setName("Living room");
        new RoomDbHelper().saveRoom(room);
        // The remote must be in a saved room as well as among the widget ids, so that both the
        // widget and the notification panel can find it.
        DataBaseManager.getInstance().saveRemoteToScene(room, tv);
        VariableManager.getInstance().addWidgetRemoteId("keys-tv");
        // The sender's thread, as the app starts it, and the phone's emitter, found by the app's own
        // device check, started afresh on this test's application (an earlier test may have started it).
        InfraredSender.getInstance();
        IrDeviceManager.getInstance().initDevManager();
        // Asks for a device check with this test class as the caller. Connection is asynchronous,
        // so the test polls until isDevConnected() is true.
        IrDeviceManager.getInstance().sendCheckDevsRequest(WidgetKeysJobTest.class);
        until(() -> IrDeviceManager.getInstance().isDevConnected());
        // what the screens do on the green light
        IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);
        // Redirects System.out into a buffer with autoflush on, so sent() can count printed
        // transmissions while the sender thread is still running. The finally block puts the real
        // stream back even if a step throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            // The widget's power key.
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
            int id = widgets.createWidget(MyAppWidget.class, R.layout.widget_add);
            shadowOf(app).clearStartedServices();
            widgets.getViewFor(id).findViewById(R.id.tv_dianyuan).performClick();
            // Robolectric only records startService, so the recorded intent is run through a
            // service built here.
            Robolectric.buildService(MyAppWidgetService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            until(() -> sent(log) == 1);

            // The notification remote's panel opens the remote, whose power key is tapped.
            VariableManager.getInstance().setNotiControlOpen(true);
            NotificationRemoteService service = Robolectric.buildService(NotificationRemoteService.class).create().startCommand(0, 1).get();
            View panel = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
            shadowOf(app).clearNextStartedActivities();
            panel.findViewById(R.id.layout_ir_1).performClick();
            // The activity the panel tap recorded is built from that same intent, so it gets
            // POSITION and any other extras exactly as the panel set them.
            RemoteDialogActivity dialog = Robolectric.buildActivity(RemoteDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // Idling the main looper lets the ViewPager lay out its page before its power view is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pages = dialog.findViewById(R.id.viewpager_remotecontrol);
            pages.findViewById(R.id.tv_dianyuan).performClick();
            until(() -> sent(log) == 2);
        } finally {
            System.setOut(out);
            VariableManager.getInstance().setNotiControlOpen(false);
        }
        // Exactly two transmissions: one from the widget and one from the dialog, with no extra
        // send from either path.
        assertEquals(2, sent(log));
    }

    /** The codes the IR emitter stand-in has logged sending: the power key's. */
    private static int sent(ByteArrayOutputStream log) {
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // equals the number of matches even when the log ends with a match. For example, two
        // matches give 3 pieces, so the method returns 2.
        return log.toString().split("\\[ir\\] transmit 38000 Hz \\[9000, 4500\\]", -1).length - 1;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times. Each round advances the main looper by 50 ms of clock time and
        // sleeps 20 ms of real time so the sender thread can run. The method returns quietly when
        // it runs out of rounds, which leaves the failure to the assertion that follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
