/*
 * Runs a door sensor end to end through the hub the tests provide and the local server. The user
 * logs in and the hub is added and synced. The catch screen catches the sensor, whose name is then
 * read back from the server. The app's device sync loads the sensor, and the security service is
 * started while the hub opens the door, until the sensor counts a warning. The sensor's event
 * screen must then list an event no older than the opening. renameDialog and latest let waitFor
 * poll for the dialog and for the newest listed event.
 */
package com.ixtetro.icontrol;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.add;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.logIn;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.sync;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.view.RfDeviceRenameDialog;
import com.elnotra.widget.UbangSecurityService;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.smart.DeviceSyncTask;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugCode;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.hub.Hub;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class HubSecurityStandinTest {

    /** The dialog naming a caught device, once it shows. */
    static Dialog renameDialog() {
        // Robolectric keeps every dialog ever shown, so only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RfDeviceRenameDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The newest event the sensor's screen lists, if any. */
    static AlarmMessage latest(RfSecurityEventActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.list_security_event);
        // Item 0 is taken as the newest, and an empty list gives null so waitFor keeps polling.
        return list.getAdapter().getCount() == 0 ? null : (AlarmMessage) list.getAdapter().getItem(0);
    }

    // The hub catches the door sensor in its range, which is named and kept on the server; the
    // sensor's opening reaches the security service as an event, and the sensor's screen lists it
    // in its history.
    @Test
    public void theHubCatchesADoorSensorWhoseOpeningIsAnEventAndInItsHistory() {
        logIn();
        add(Hub.TOKEN, 2);
        sync(Hub.TOKEN);
        // The sensor list is emptied so any sensor found later can only come from the sync below.
        RfDeviceManager.getInstance().setSensorDevices(new ArrayList<>());

        // The hub is passed as JSON of the plug the manager holds for Hub.TOKEN, so it has to be
        // synced first.
        ActivityController<UbangRfDoorMagCatchActivity> controller = Robolectric.buildActivity(UbangRfDoorMagCatchActivity.class, new Intent()
                .putExtra("intent_param_ubang", JSON.toJSONString(WifiPlugManager.getInstance().getPlug(Hub.TOKEN)))
                .putExtra("intent_param_type", 3)).setup();
        // The rename dialog appears only once the hub has caught the sensor.
        waitFor(() -> renameDialog() != null);
        Dialog rename = renameDialog();
        ((EditText) rename.findViewById(R.id.editview_remark)).setText("Front door");
        // Confirming the name is what should store it on the server.
        rename.findViewById(R.id.rlayout_right_btn).performClick();
        AtomicReference<List<PlugCode>> kept = new AtomicReference<>();
        // The server is asked again each round, and the loop stops once it lists a device; a round
        // may read the previous round's answer.
        waitFor(() -> {
            new PlugClient(RuntimeEnvironment.getApplication()).getRfDevices(Hub.TOKEN, (code, devices) -> kept.set(devices));
            return kept.get() != null && !kept.get().isEmpty();
        });
        assertEquals("Front door", kept.get().get(0).getName());
        controller.destroy();
        // the hub's sensors as the app syncs them
        new DeviceSyncTask(false).run();
        waitFor(() -> !RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).isEmpty());
        // The sensor is taken as it is after the sync and is later passed to the event screen.
        RfDoorSensor sensor = RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).get(0);

        // the security service, as something that starts it would (again while the hubs it
        // finds are still being synced)
        ServiceController<UbangSecurityService> service = Robolectric.buildService(UbangSecurityService.class, new Intent()).create();
        // The time is taken before the door opens, so only events from this opening can pass the
        // check on the event screen.
        long opened = System.currentTimeMillis();
        waitFor(() -> {
            try {
                // The service is started again in every round, so a start made while hubs were
                // still syncing is retried.
                service.startCommand(0, 1);
                Thread.sleep(300);
                // The door is opened again each round, with pauses for the hub and the service to
                // handle it.
                Hub.get().door(true);
                Thread.sleep(300);
            } catch (Exception e) {
                // A checked exception from sleeping is rethrown unchecked, which ends the wait
                // with an error.
                throw new IllegalStateException(e);
            }
            // The sensor is read again from the manager each round, not from the earlier
            // reference.
            return RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).get(0).getWarningCount() > 0;
        });
        // Besides the warning count, the sensor must also have recorded when the door was opened.
        assertFalse(RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).get(0).getDoorOpenTimes().isEmpty());

        ActivityController<RfSecurityEventActivity> events = Robolectric.buildActivity(RfSecurityEventActivity.class,
                new Intent().putExtra("intent_param_device", JSON.toJSONString(sensor))).setup();
        RfSecurityEventActivity screen = events.get();
        waitFor(() -> latest(screen) != null && latest(screen).getTime().getTime() >= opened);
        // The newest event must be of type 3.
        assertEquals(3, latest(screen).getType());
        // The screen is taken through pause, stop and destroy in order, so none of its work
        // outlives the test.
        events.pause().stop().destroy();
    }
}
