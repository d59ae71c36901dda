/*
 * Drives the app end to end under Robolectric as one long scenario whose steps share the current
 * activity and the singleton managers, so they must run in the order written. A host signs up
 * through FamilyClient, gets a family code, and SuperRemote logs in with the host's IM token. A
 * guest then logs in, stores a TV in a room, and joins the family by typing that code. openFamily,
 * which relies on familyRow to scroll the smart tab's list until the host's row shows, then opens
 * the family page for the camera, timer, door-sensor and offline checks. Each step is checked
 * against the server store, RfDeviceManager or SuperRemote's task list.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.view.fragment.IxtetroSuperRemoteFragment;
import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.FamilyQrcodeActivity;
import com.ixtetro.icontrol.SuperRemoteCameraShowActivity;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import com.elnotra.util.VariableManager;

import standin.Accounts;
import standin.server.LocalServer;
import standin.superremote.SuperRemote;

/**
 * The family's job from the start (not a test; `mvn -B test -Dtest=StartFamilyJobs`): a host's
 * family code (asked through FamilyClient: no screen makes one) and his super remote stand-in
 * logged in under his chat account, then a user on the smart tab's menu, scan, typed in by hand,
 * the family joined (the device's door sensor kept); the family's row, its page's super-remote tab
 * connected by the device, the camera's photo, a timer task sent and listed, switched off and on,
 * made weekly; the door tab filled by the tab's RF sync, and the tab timing out once the device is
 * off; a picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartFamilyJobs {

    @Test
    public void familyJobs() throws Exception {
        StartApp.toMainScreen();
        User host = Accounts.logIn("host@example.com", "Host", "secret1");
        AtomicReference<FriendInfo> hostMember = new AtomicReference<>();
        // signUp answers through its callback, so the member lands in an AtomicReference and the
        // wait below blocks until it is set; genCode on the next step needs that member's id.
        new FamilyClient().signUp(host.getId(), host.getName(), "", (code, member) -> hostMember.set(member));
        waitFor(() -> hostMember.get() != null);
        AtomicReference<String> familyCode = new AtomicReference<>();
        // genCode also answers through a callback; the text it returns is the code typed later,
        // and with its first character dropped it gives the family id used by the server store and
        // RfDeviceManager.
        new FamilyClient().genCode(hostMember.get().getId(), (code, text) -> familyCode.set(text));
        waitFor(() -> familyCode.get() != null);
        System.out.println("[start] the host's family code: " + familyCode.get());
        // the host's super remote at home, logged in under his chat account
        SuperRemote.get().logIn(hostMember.get().getIm_token());
        // The host's session ends here, so everything after runs as the guest; from now on the
        // host exists only as SuperRemote and the server's records.
        VariableManager.getInstance().logout();
        Accounts.logIn("guest@example.com", "Guest", "secret1");
        // a TV of the guest's, for a timer task: a room (the add-room screen) with the TV in it
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), AddSceneActivity.class));
        StartDiyJobs.store(StartDiyJobs.addRoom("Den"), "tv-samsung-aa59");
        // the main screen, as the match screens open it once they have stored the remote
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BaseRemoteActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        // The smart tab, then its top-right button, whose menu is a PopupWindow fetched as the
        // latest one from Robolectric's application shadow.
        click(current().findViewById(R.id.rlayout_smart));
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        screen("menu");
        // Position 0 of the menu is clicked; settle lets the screen it opens come up before the
        // picture is taken.
        items.performItemClick(null, 0, 0);
        StartApp.settle();
        screen();
        // btn_input switches that screen to entering the code by hand.
        click(current().findViewById(R.id.btn_input));
        ((EditText) current().findViewById(R.id.editText_code)).setText(familyCode.get());
        screen("typed");
        click(current().findViewById(R.id.btn_code_input));
        // Kept in a local because current() changes once this screen finishes; the wait ends when
        // it finishes or when the server already holds two members for the family.
        FamilyQrcodeActivity joining = (FamilyQrcodeActivity) current();
        screen();
        // The family id is the code with its first character removed (substring(1)); the member
        // count, sensor owner and later removeSensorsByOwner all use it.
        String family = familyCode.get().substring(1);
        waitFor(() -> joining.isFinishing() || LocalServer.get().store.find("familyMember", "family_id", family).size() == 2);
        screen("joined");
        // the joining screen asks the owner's device for its RF devices: its door sensor, kept
        waitFor(() -> current() instanceof BaseRemoteActivity);
        screen();
        assertTrue(current() instanceof BaseRemoteActivity);
        // Exactly two members, the host and the guest; a second join by the guest would make this
        // three and fail.
        assertEquals(2, LocalServer.get().store.find("familyMember", "family_id", family).size());
        // One sensor must be owned by the family after joining, the device's door sensor.
        assertEquals(1, RfDeviceManager.getInstance().getSensorsByOwner(family).size());

        // the family's row on the smart tab: its page, whose super-remote tab the device answers
        IxtetroSuperRemoteFragment tab = openFamily();
        waitFor(() -> tab.getView().findViewById(R.id.rlayout_camera).isEnabled());
        screen("connected");
        assertTrue(tab.getView().findViewById(R.id.rlayout_timer).isEnabled());

        // the camera: its photo, put in the image store by the device, shown
        click(tab.getView().findViewById(R.id.rlayout_camera));
        // The photo button on the camera screen asks the device for a picture.
        click(current().findViewById(R.id.imageBtn_photo));
        screen("taking");
        // the device's photos are 320 pixels wide
        waitFor(() -> current() instanceof SuperRemoteCameraShowActivity
                && ((BitmapDrawable) ((ImageView) current().findViewById(R.id.photo)).getDrawable()).getBitmap().getWidth() == 320);
        screen();
        assertEquals(320, ((BitmapDrawable) ((ImageView) current().findViewById(R.id.photo)).getDrawable()).getBitmap().getWidth());
        // The left button, then back, return to the family page, where tab is still the live
        // fragment.
        click(current().findViewById(R.id.imgbtn_left));
        current().onBackPressed();
        StartApp.settle();

        // a timer task: the device lists none, then keeps the one sent, and the list shows it
        click(tab.getView().findViewById(R.id.rlayout_timer));
        Activity list = current();
        View add = list.findViewById(R.id.rlayout_add_task);
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        screen("none");
        click(add);
        Activity task = current();
        click(task.findViewById(R.id.rlayout_time));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 20);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(task.findViewById(R.id.rlayout_infrared));
        Activity keys = current();
        ((ListView) keys.findViewById(R.id.listview_select)).performItemClick(null, 0, 0);
        StartApp.settle();
        ((ListView) keys.findViewById(R.id.listview_select)).performItemClick(null, 0, 0);
        StartAccountJobs.answer(keys);
        screen();
        click(task.findViewById(R.id.btn_save));
        // Both conditions are needed: the device holding a task and the task screen being
        // destroyed, before the list can be read.
        waitFor(() -> !SuperRemote.get().tasks.isEmpty() && task.isDestroyed());
        RecyclerView tasks = list.findViewById(R.id.list_task);
        waitFor(() -> tasks.getChildCount() == 1);
        screen("listed");
        assertEquals(View.GONE, add.getVisibility());

        // switched off and on again: the device keeps it at 21:20
        ToggleButton toggle = tasks.getChildAt(0).findViewById(R.id.togglebtn_enable);
        click(toggle);
        // Field b of the device's task goes to 0 when switched off and back to 1 when switched on;
        // waiting on isEnabled as well keeps the next click from landing before the toggle takes
        // input again.
        waitFor(() -> toggle.isEnabled() && SuperRemote.get().tasks.get(0).getIntValue("b") == 0);
        click(toggle);
        waitFor(() -> toggle.isEnabled() && SuperRemote.get().tasks.get(0).getIntValue("b") == 1);
        screen("on-again");
        Calendar kept = Calendar.getInstance();
        // The device stores at in seconds, hence * 1000L; Calendar reads it in the default time
        // zone, the same one the time picker used.
        kept.setTimeInMillis(SuperRemote.get().tasks.get(0).getLongValue("at") * 1000L);
        assertEquals(21 * 60 + 20, kept.get(Calendar.HOUR_OF_DAY) * 60 + kept.get(Calendar.MINUTE));

        // changed to 06:40 on Mondays and Fridays: the row shows them
        click(tasks.getChildAt(0));
        Activity edit = current();
        click(edit.findViewById(R.id.rlayout_time));
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 40);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        for (int day : new int[]{R.id.txt_week, R.id.txt_week_2, R.id.txt_week_6}) {
            click(edit.findViewById(day));
        }
        screen("weekly");
        click(edit.findViewById(R.id.btn_save));
        TextView days = tasks.getChildAt(0).findViewById(R.id.txtCycle);
        // contentEquals compares with the CharSequence from getText without converting it; the
        // wait also needs the edit screen destroyed so the row has been rebound.
        waitFor(() -> edit.isDestroyed() && "Mon Fri".contentEquals(days.getText()));
        screen("weekly-listed");
        assertEquals("06:40", ((TextView) tasks.getChildAt(0).findViewById(R.id.txtTimeOn)).getText().toString());
        assertEquals(2, SuperRemote.get().tasks.get(0).getJSONArray("wat").size());

        // the timer screen opened again: the list alone
        current().onBackPressed();
        StartApp.settle();
        click(tab.getView().findViewById(R.id.rlayout_timer));
        RecyclerView again = current().findViewById(R.id.list_task);
        waitFor(() -> again.getChildCount() == 1);
        screen("listed-again");
        // On reopening, the add, loading and error panels must all be GONE, leaving the list as
        // the only thing shown.
        for (int panel : new int[]{R.id.rlayout_add_task, R.id.rlayout_loading, R.id.rlayout_error_loading}) {
            assertEquals(View.GONE, current().findViewById(panel).getVisibility());
        }
        // Still one task on the device, so saving the edit replaced the task rather than adding
        // another.
        assertEquals(1, SuperRemote.get().tasks.size());
        current().onBackPressed();
        StartApp.settle();

        // the door tab: the family's sensors forgotten on the phone, the page opened again lists
        // none; the super-remote tab's sync brings the device's door sensor into it
        current().onBackPressed();
        StartApp.settle();
        // The sensors are removed on the phone only, so the door list can become non-empty again
        // only through the device's sync.
        RfDeviceManager.getInstance().removeSensorsByOwner(family);
        IxtetroSuperRemoteFragment syncing = openFamily();
        waitFor(() -> syncing.getView().findViewById(R.id.rlayout_health).isEnabled());
        // text_chat switches the page to the door tab, whose list adapter is kept in sensors and
        // read again after the sync.
        click(current().findViewById(R.id.text_chat));
        ListView sensors = current().findViewById(R.id.list_rf_door_devices);
        screen("no-sensors");
        assertEquals(0, sensors.getAdapter().getCount());
        click(current().findViewById(R.id.text_control));
        // the pager scrolls back to the super-remote tab as it is drawn, before the user taps on it
        screen("control");
        click(syncing.getView().findViewById(R.id.rlayout_health));
        waitFor(() -> sensors.getAdapter().getCount() == 1);
        click(current().findViewById(R.id.text_chat));
        screen("sensors");
        assertEquals(View.GONE, current().findViewById(R.id.rlayout_no_data).getVisibility());
        current().onBackPressed();
        StartApp.settle();

        // the device switched off: the page opened again waits for its answer, then times out
        SuperRemote.get().stop();
        IxtetroSuperRemoteFragment offline = openFamily();
        screen("connecting");
        // the tab waits 20 s for the answer
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));
        StartApp.settle();
        screen("timed-out");
        // After the timeout the disconnect panel shows and the camera row stays disabled.
        assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.rlayout_disconnect).getVisibility());
        assertFalse(offline.getView().findViewById(R.id.rlayout_camera).isEnabled());
    }

    /** The family's row on the smart tab (the host's name), its page, and the page's super-remote tab. */
    static IxtetroSuperRemoteFragment openFamily() throws Exception {
        // The smart tab lists the devices, and the family's row appears only after the list has
        // loaded, hence the wait on familyRow.
        click(current().findViewById(R.id.rlayout_smart));
        RecyclerView rows = current().findViewById(R.id.list_devices);
        waitFor(() -> familyRow(rows) != null);
        View row = familyRow(rows);
        screen("family");
        click(row.findViewById(R.id.rlayout_title));
        // The family page is the fragment in fl_content; its tabs are its child fragments, and the
        // first one added is returned as the super-remote tab.
        Fragment page = ((FragmentActivity) current()).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> !page.getChildFragmentManager().getFragments().isEmpty());
        screen();
        return (IxtetroSuperRemoteFragment) page.getChildFragmentManager().getFragments().get(0);
    }

    /** The family's row (the host's name), scrolled to as a user does. */
    static View familyRow(RecyclerView rows) {
        // A RecyclerView binds only the rows laid out, so each position is scrolled to and settled
        // before findViewHolderForAdapterPosition, which gives null for a row not bound; null at
        // the end lets openFamily's wait try again.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            StartApp.settle();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.text_socket_name);
            if (name != null && "Host".contentEquals(name.getText())) {
                return row.itemView;
            }
        }
        return null;
    }
}
