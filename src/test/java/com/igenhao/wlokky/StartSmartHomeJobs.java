package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.open;
import static com.igenhao.wlokky.StartApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.view.RfDeviceRenameDialog;
import com.elnotra.widget.UbangSecurityService;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.IxtetroEdaSecuritySettingActivity;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.RfSecurityEventActivity;
import com.ixtetro.icontrol.UbangRfDoorMagCatchActivity;
import com.ixtetro.icontrol.smart.SmartDevicesStandinTest;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.remote.entity.User;
import com.ixtetro.socket.socketmain.SocketMainActivity;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.Accounts;
import standin.hub.Hub;
import standin.plug.Plug;

/**
 * The smart home's jobs from the start (not a test; `mvn -B test -Dtest=StartSmartHomeJobs`): a
 * user logs in and keeps an air conditioner's remote in a room; the plug and the hub stand-ins,
 * bound to them as the app binds a device it has found, come in by the smart tab's menu, "Sync
 * devices", a row each; the plug is switched on from its row, and on its screen renamed and
 * switched off, its timer page (no timer yet) offers to add one, and its sleep page (the air
 * conditioner picked first: the plug has no remote bound) sets a sleep curve on it; the hub's
 * screen opens from its row; the hub catches the door sensor, whose opening (the security service
 * running) is in the sensor's history; the defence settings open with the new user's defaults.
 * A picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartSmartHomeJobs {

    /**
     * Builds a PlugDevice from the token and type and authorises it with the user's name and
     * token. The callback stores the result code and the wait polls until it is nonzero, so a
     * reply of 0 would look like no reply. Anything other than 10000 fails the run.
     */
    static void bind(User user, String token, int type) throws InterruptedException {
        PlugDevice device = new PlugDevice();
        device.setToken(token);
        device.setDevice_type(type);
        AtomicInteger result = new AtomicInteger();
        new PlugClient(RuntimeEnvironment.getApplication()).authDevice(device, user.getName(), user.getToken(), "home", "", 1, result::set);
        waitFor(() -> result.get() != 0);
        assertEquals(10000, result.get());
    }

    /** The plug's row in the smart tab's list, connected (no state overlay). */
    static View plugRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_socket_name);
            View state = row.findViewById(R.id.rlayout_state);
            if (name != null && Plug.get().name.equals(name.getText().toString()) && state.getVisibility() == View.GONE) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void smartHomeJobs() throws Exception {
        StartApp.toMainScreen();
        SmartDevicesStandinTest.readyEventBus();
        User user = Accounts.logIn("lin@home.example", "Lin", "secret1");
        // a room with an air conditioner (the add-room screen, as the rooms screen opens it)
        open(new Intent(RuntimeEnvironment.getApplication(), AddSceneActivity.class));
        // The room is made on the add-room screen opened above, and the remote with that id is
        // stored into it.
        StartDiyJobs.store(StartDiyJobs.addRoom("Bedroom"), "ac-midea-r05d");
        // the main screen, as the match screens open it once they have stored the remote
        open(new Intent(RuntimeEnvironment.getApplication(), BaseRemoteActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The plug is bound with type 0 and the hub with type 2, both before the smart tab is
        // opened.
        bind(user, Plug.TOKEN, 0);
        bind(user, Hub.TOKEN, 2);
        click(current().findViewById(R.id.rlayout_smart));

        // the menu's "Sync devices"
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        screen("menu");
        // Position 1 of the popup list is clicked as the "Sync devices" entry.
        items.performItemClick(items.getChildAt(1), 1, 1);
        RecyclerView list = current().findViewById(R.id.list_devices);
        // Both rows must be present, with the plug connected, before the run continues.
        waitFor(() -> plugRow(list) != null && StartDiyJobs.hubRow(list) != null);
        screen("synced");

        // on from its row
        waitFor(() -> {
            View row = plugRow(list);
            if (row != null && row.findViewById(R.id.toggle_power).isEnabled() && !Integer.valueOf(1).equals(Plug.get().state.get(1302))) {
                click(row.findViewById(R.id.toggle_power));
            }
            return Integer.valueOf(1).equals(Plug.get().state.get(1302));
        });
        screen("plug-on");

        // its screen: renamed, then off
        click(plugRow(list).findViewById(R.id.rlayout_title));
        assertTrue(current() instanceof SocketMainActivity);
        SocketMainActivity plug = (SocketMainActivity) current();
        waitFor(() -> plug.findViewById(R.id.togglebtn_wifiplug_power).isEnabled());
        screen();
        click(plug.findViewById(R.id.imgview_wifiplug_edit));
        ((EditText) plug.findViewById(R.id.edit_name)).setText("Desk lamp");
        click(plug.findViewById(R.id.edit_name_btn_ok));
        waitFor(() -> "Desk lamp".equals(Plug.get().name));
        ToggleButton power = plug.findViewById(R.id.togglebtn_wifiplug_power);
        waitFor(power::isEnabled);
        click(power);
        // Switching off is confirmed by entry 1302 reading 0 and by the toggle being enabled
        // again.
        waitFor(() -> Integer.valueOf(0).equals(Plug.get().state.get(1302)) && power.isEnabled());
        screen("renamed-off");

        // its timer page: no timer yet, so the add prompt; the header's add offers the two kinds
        click(plug.findViewById(R.id.rlayout_timer));
        assertTrue(current() instanceof IxtetroWifiPlugTimerTaskActivity);
        View addPrompt = current().findViewById(R.id.rlayout_add_task);
        // The add prompt shows only once the timer list has loaded empty.
        waitFor(() -> addPrompt.getVisibility() == View.VISIBLE);
        screen();
        click(current().findViewById(R.id.rlayout_right_btn));
        screen("kinds");
        // The kinds dialog is dismissed before backing out, so it is not left showing over the
        // plug screen.
        ShadowDialog.getLatestDialog().dismiss();
        current().onBackPressed();
        StartApp.settle();

        // its sleep page: the plug has no remote, so the air conditioner is picked first (the
        // page scrolled to its row, as a user does)
        View sleepRow = plug.findViewById(R.id.rlayout_sleep);
        sleepRow.requestRectangleOnScreen(new Rect(0, 0, sleepRow.getWidth(), sleepRow.getHeight()), true);
        click(sleepRow);
        Dialog picker = ShadowDialog.getLatestDialog();
        screen("air-conditioners");
        ListView remotes = picker.findViewById(R.id.listview_airemote);
        // The first air conditioner row is chosen, then the dialog's negative button is clicked,
        // which must open the sleep page.
        click(remotes.getChildAt(0));
        click(picker.findViewById(R.id.negativeButton));
        assertTrue(current() instanceof IxtetroSocketSleepActivity);
        ToggleButton sleep = current().findViewById(R.id.toggle_sleep);
        click(sleep);
        // The sleep toggle counts as on once entry 1203 exists and the toggle is enabled and
        // checked.
        waitFor(() -> Plug.get().state.get(1203) != null && sleep.isEnabled() && sleep.isChecked());
        screen("on");
        // Entry 1203 is read as a JSONArray, and the size of its first object's "timers" array is
        // printed.
        System.out.println("[start] the plug's sleep curve: " + ((JSONArray) Plug.get().state.get(1203)).getJSONObject(0).getJSONArray("timers").size() + " codes");
        current().onBackPressed();
        StartApp.settle();
        plug.onBackPressed();
        StartApp.settle();

        // the hub's screen, from its row in the smart tab (it checks the hub's firmware: none newer)
        click(current().findViewById(R.id.rlayout_smart));
        RecyclerView devices = current().findViewById(R.id.list_devices);
        // As with the plug, the hub row is clicked on each poll once it exists, until the hub
        // screen is on top.
        waitFor(() -> {
            View hub = StartDiyJobs.hubRow(devices);
            if (hub != null) {
                click(hub.findViewById(R.id.rlayout_title));
            }
            return current() instanceof UbangMainActivity;
        });
        screen();
        current().onBackPressed();
        StartApp.settle();

        // the hub catches the door sensor (its screen opened as the hub's "add a door sensor" does)
        open(new Intent(RuntimeEnvironment.getApplication(), UbangRfDoorMagCatchActivity.class)
                .putExtra("intent_param_ubang", JSON.toJSONString(WifiPlugManager.getInstance().getPlug(Hub.TOKEN)))
                .putExtra("intent_param_type", 3));
        // The catch is over when the rename dialog for the new RF device is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RfDeviceRenameDialog);
        Dialog rename = ShadowDialog.getLatestDialog();
        screen("caught");
        ((EditText) rename.findViewById(R.id.editview_remark)).setText("Front door");
        click(rename.findViewById(R.id.rlayout_right_btn));
        // The sensor counts as saved once RfDeviceManager lists one for the hub's token.
        waitFor(() -> !RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).isEmpty());

        // the security service (nothing in the app starts it), and the door opens
        StartApp.startService(new Intent(RuntimeEnvironment.getApplication(), UbangSecurityService.class));
        waitFor(() -> {
            try {
                Hub.get().door(true);
                Thread.sleep(300);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).get(0).getWarningCount() > 0;
        });
        // The history screen gets the first sensor as JSON.
        open(new Intent(RuntimeEnvironment.getApplication(), RfSecurityEventActivity.class)
                .putExtra("intent_param_device", JSON.toJSONString(RfDeviceManager.getInstance().getSensorsByOwner(Hub.TOKEN).get(0))));
        ListView events = current().findViewById(R.id.list_security_event);
        waitFor(() -> events.getAdapter().getCount() > 0);
        screen("history");
        System.out.println("[start] the door sensor's history: " + events.getAdapter().getCount() + " events");

        // the defence settings (as an RF device's menu opens them, for its hub): the defaults
        open(new Intent(RuntimeEnvironment.getApplication(), IxtetroEdaSecuritySettingActivity.class)
                .putExtra("INTNET_PARAM_FAMILYID", Hub.TOKEN));
        // The settings screen is ready when its latest dialog has closed. The assertion passes
        // when no toast is shown or the toast is not the security error.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen();
        assertNotEquals(current().getString(R.string.eda_rf_setting_security_error), ShadowToast.getTextOfLatestToast());
    }
}
