/*
 * Runs the DIY jobs end to end through the app's screens, with static helpers the test method
 * calls in order. press and key find and tap remote keys, dialog and back work on the newest and
 * on all shown dialogs, addRoom and store make a room and fill it, hubRow and findList locate
 * views, and nec builds the raw frames handed to Hub. Most steps wait on a condition through
 * waitFor and take a picture with screen, so each step assumes the one before left its screen or
 * dialog current. State carries through the app's singletons: the displayed room, the IR device,
 * the stored remotes and the hub's sent log.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.answer;
import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.row;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.ixtetro.icontrol.RemoteMatchTest.all;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.standardremote.StandardRemoteManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.BrandAdapter;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.AddKeyActivity;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.DiyStepFourActivity;
import com.ixtetro.icontrol.DiyStepTwoActivity;
import com.ixtetro.icontrol.MacroKeySettingActivity;
import com.ixtetro.icontrol.RemoteMatchTest;
import com.ixtetro.icontrol.smart.SmartDevicesStandinTest;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import standin.Accounts;
import standin.hub.Hub;

/**
 * The DIY jobs from the start (not a test; `mvn -B test -Dtest=StartDiyJobs`): a user logs in and
 * the hub stand-in, bound to them, comes in by the smart tab's sync; a room is added (the add-room
 * screen, as the rooms screen opens it) and two TVs of the library stored in it; on the TV shown,
 * the extension keys take a key of the other TV and the favourites a macro key, each pressed (the
 * emitter stand-in logs the codes); the hub row's IR remote makes the hub the IR device, and a DIY
 * TV remote, added into a new room, learns two keys through it (the hub is given each code, as a
 * remote pointed at it would) and is stored and shown, and its two keys pressed are sent by the
 * hub (the hub stand-in logs each code); the standard remote is found in the
 * settings' manager, connected and added. A picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {standin.ir.ShadowConsumerIrManager.class,
        standin.bluetooth.ShadowStandardRemote.class, standin.bluetooth.ShadowStandardRemoteGatt.class})
public class StartDiyJobs {

    /** An NEC frame as the hub learns it: its frequency, then 16-bit microsecond durations. */
    static byte[] nec(long code) {
        // 4 bytes of frequency, then 67 shorts: the 9000/4500 header, 32 mark-space pairs and one
        // trailing mark, 4 + 134 = 138 bytes.
        ByteBuffer wave = ByteBuffer.allocate(4 + 2 * 67).putInt(38000).putShort((short) 9000).putShort((short) 4500);
        for (int i = 0; i < 32; i++) {
            // Bits go out most significant first: bit 31 - i of code gives a 1690 space for 1 and
            // a 560 space for 0, each after a 560 mark.
            wave.putShort((short) 560).putShort((short) ((code >> (31 - i) & 1) == 1 ? 1690 : 560));
        }
        // The trailing mark fills the last two bytes, so array() returns the whole buffer with no
        // unused room.
        return wave.putShort((short) 560).array();
    }

    // The type is printed before the tap, so the log ties each code sent to its key; the tap is a
    // down and then an up 50 ms later at (1, 1), given to the KeyView's own touch handling as a
    // finger would be.
    static void press(KeyView key) throws InterruptedException {
        System.out.println("[start] key " + key.getKey().getType() + " pressed");
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The condition never holds, so the call serves only as a pause for the key's sending to
        // run before the next step.
        waitFor(() -> false);
    }

    static KeyView key(int type) {
        // Searches the current window's whole view tree and returns the first KeyView bound to a
        // key of that type; KeyViews with no key are passed over, and no match fails the run.
        for (KeyView key : all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>())) {
            if (key.getKey() != null && key.getKey().getType() == type) return key;
        }
        throw new AssertionError("no key " + type);
    }

    /** The user's back key on the sheets still open. */
    static void back() {
        // Every dialog Robolectric has recorded as shown is visited, and only those still showing
        // are cancelled; settle then lets the dismissals run.
        for (Dialog open : ShadowDialog.getShownDialogs()) {
            if (open.isShowing()) open.cancel();
        }
        StartApp.settle();
    }

    static Dialog dialog() {
        // The newest dialog shown, whether or not it is still up, so each caller relies on the
        // step before having opened the one it wants; some callers check isShowing for that
        // reason.
        return ShadowDialog.getLatestDialog();
    }

    /** A remote of the library stored in the room, as the match screens store the one matched. */
    static Remote store(Room room, String id) throws InterruptedException {
        // The download and storing are left to RemoteMatchTest; only the log line is added here.
        Remote remote = RemoteMatchTest.download(room, id);
        System.out.println("[start] stored " + id + " in " + room.getName());
        return remote;
    }

    /** The add-room screen: a room's picture and its name; it then asks for a remote. */
    static Room addRoom(String name) throws Exception {
        ListView rooms = current().findViewById(R.id.listview_scene);
        // The first row of the rooms list holds the add button that opens the naming dialog filled
        // in next.
        click(row(rooms, 0).findViewById(R.id.btnAdd));
        ((EditText) dialog().findViewById(R.id.edittext_rename_remote)).setText(name);
        screen("name");
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        screen();
        // The room returned is the one the app now displays, so the add is relied on to have
        // switched the display to the new room.
        return RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId());
    }

    @Test
    public void diyJobs() throws Exception {
        StartApp.toMainScreen();

        // a user logged in, the hub stand-in bound to them (as the app binds a device it has
        // found); the smart tab's "Sync devices" lists it
        SmartDevicesStandinTest.readyEventBus();
        User user = Accounts.logIn("diy@home.example", "Dee", "secret1");
        StartSmartHomeJobs.bind(user, Hub.TOKEN, 2);
        click(current().findViewById(R.id.rlayout_smart));
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        // The menu's second item, position 1, is the sync named in the comment above;
        // performItemClick sends it straight to the list's item-click listener.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The sync counts as done once WifiPlugManager holds a plug under the hub's token.
        waitFor(() -> WifiPlugManager.getInstance().getPlug(Hub.TOKEN) != null);
        RecyclerView devices = current().findViewById(R.id.list_devices);
        click(current().findViewById(R.id.rlayout_smart));
        // hubRow gives null until a laid-out row shows the hub's name with its state view gone, so
        // the wait ends only on that row.
        waitFor(() -> hubRow(devices) != null);
        screen("synced");
        click(current().findViewById(R.id.rlayout_remote));

        // a room (the add-room screen, as the rooms screen opens it), which asks for a remote: two
        // TVs of the library go in it
        StartApp.open(new android.content.Intent(RuntimeEnvironment.getApplication(), AddSceneActivity.class));
        // addRoom returns the room now displayed, and both library TVs are stored in it.
        Room den = addRoom("Den");
        store(den, "tv-samsung-aa59");
        store(den, "tv-lg-akb");
        // the main screen, as the match screens open it once they have stored the remote (the
        // add-room screen opened the machine types with CLEAR_TOP: the first start's are at the
        // bottom of the task, so the main screen above them closed)
        StartApp.open(new android.content.Intent(RuntimeEnvironment.getApplication(), BaseRemoteActivity.class)
                .setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The remote screen counts as ready once at least one KeyView is in its view tree.
        waitFor(() -> !all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        screen("tvs");

        // the extension keys, edit, "+": a key of the other TV added here as "home", then pressed
        press(key(2003));
        screen("extension");
        click(dialog().findViewById(R.id.positiveButton));
        GridView grid = dialog().findViewById(R.id.gridview_custom_key);
        // The last cell of the custom-key grid is the one clicked, and it opens the AddKeyActivity
        // read on the next line.
        click(row(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.btn_key));
        AddKeyActivity add = (AddKeyActivity) current();
        screen();
        ListView remotes = add.findViewById(R.id.listview_addkey_select_remote);
        // performItemClick with a null view calls the list's listener directly, here for position
        // 0, the first remote offered.
        remotes.performItemClick(null, 0, 0);
        StartApp.settle();
        screen("remote");
        ListView keys = add.findViewById(R.id.listview_addkey_select_key);
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            // Every row of key type 800 is clicked, not only the first; with one such key that is
            // a single click.
            if (((RemoteKey) keys.getAdapter().getItem(i)).getType() == 800) keys.performItemClick(null, i, i);
        }
        StartApp.settle();
        ListView keyTypes = add.findViewById(R.id.listview_addkey_select_new_keytype);
        for (int i = 0; i < keyTypes.getAdapter().getCount(); i++) {
            // Key types are listed by name, so the wanted row is the one equal to the name
            // RemoteUtils gives for type 1010.
            if (RemoteUtils.getKeyTypeName(1010).equals(keyTypes.getAdapter().getItem(i))) keyTypes.performItemClick(null, i, i);
        }
        screen("type");
        click(add.findViewById(R.id.btn_addkey_finish));
        // answer is given the add screen after finishing; the extension dialog is then awaited
        // until it is showing its grid again.
        answer(add);
        waitFor(() -> dialog().findViewById(R.id.gridview_custom_key) != null && dialog().isShowing());
        screen("added");
        grid = dialog().findViewById(R.id.gridview_custom_key);
        // After the add, the grid's last cell is taken as the new key; its label is printed before
        // the click sends it.
        View home = row(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.btn_key);
        System.out.println("[start] extension key " + ((TextView) home).getText() + " pressed (the Samsung's power)");
        click(home);
        waitFor(() -> false);
        back();

        // the favourites, the macro key button: two keys of the TV, a name; the macro key pressed
        press(key(2001));
        grid = dialog().findViewById(R.id.gridview_favorite_channel);
        // The first favourites cell is clicked before the macro button; the loop below then treats
        // the newest dialog as a key-pick dialog on its first pass, without opening one.
        click(row(grid, 0));
        click(dialog().findViewById(R.id.btn_macro_key_setting));
        MacroKeySettingActivity macro = (MacroKeySettingActivity) current();
        for (int i = 0; i < 2; i++) {
            // Passes after the first open a new key-pick dialog with the add button before reading
            // dialog().
            if (i > 0) click(macro.findViewById(R.id.imgbtn_macro_key_setting_add));
            Spinner pick = dialog().findViewById(R.id.spinner_dialog_macro_key_select_key);
            // Spinner positions 0 and 1 give the macro its first two keys, in that order.
            pick.setSelection(i);
            StartApp.settle();
            screen("key" + (i + 1));
            click(dialog().findViewById(R.id.positiveButton));
        }
        ((EditText) macro.findViewById(R.id.edittext_macro_key_setting_name)).setText("On and up");
        screen();
        click(macro.findViewById(R.id.btn_finish_setting));
        answer(macro);
        // The favourites dialog must be showing its grid again before position 0, the macro, is
        // pressed.
        waitFor(() -> dialog().findViewById(R.id.gridview_favorite_channel) != null && dialog().isShowing());
        screen("macro");
        GridView favourites = dialog().findViewById(R.id.gridview_favorite_channel);
        System.out.println("[start] macro key pressed (the Samsung's power and volume up)");
        favourites.performItemClick(null, 0, 0);
        waitFor(() -> false);
        back();

        // the smart tab, the hub row's IR remote: the hub is the IR device
        click(current().findViewById(R.id.rlayout_smart));
        RecyclerView list = current().findViewById(R.id.list_devices);
        waitFor(() -> hubRow(list) != null);
        screen("hub");
        // Each hub row holds its own RecyclerView of devices; position 0 of it is the IR remote
        // clicked, and findViewHolderForAdapterPosition only finds that holder once it is laid
        // out.
        RecyclerView hubGrid = hubRow(list).findViewById(R.id.list_rf_devices);
        click(hubGrid.findViewHolderForAdapterPosition(0).itemView);
        // The hub counts as the IR device only once IrDeviceManager reports it connected and of
        // type TQ_IR_SOCKET_OUTLET.
        waitFor(() -> IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET);
        System.out.println("[start] the IR device: " + IrDeviceManager.getInstance().getDeviceType());

        // a new room, which asks for a remote: DIY, a TV
        click(current().findViewById(R.id.rlayout_remote));
        StartApp.open(new android.content.Intent(RuntimeEnvironment.getApplication(), AddSceneActivity.class));
        Room study = addRoom("Study");
        click(current().findViewById(R.id.rlayout_diy));
        screen();
        click(current().findViewById(R.id.bttn_diy_step_one_next));
        DiyStepTwoActivity diy = (DiyStepTwoActivity) current();
        screen();
        // each code given to the hub, as a remote pointed at it would: received, go on, its key
        // ticked in the key picker, OK
        long[] codes = {0x20DF10EFL, 0x20DF40BFL};
        // codes[k] is learned as the key of type types[k]: the first code for 800, the second for
        // 809.
        int[] types = {800, 809};
        for (int k = 0; k < 2; k++) {
            // learn is called before the listening button, so the hub already holds the frame when
            // the app starts to listen.
            Hub.get().learn(nec(codes[k]));
            click(diy.findViewById(R.id.bttn_diy_step_two_start_listening));
            // Only the received state ends the wait: the dialog's positive button must carry the
            // app's own layout_bttn_received_go_on string, so an earlier dialog's button doesn't
            // count.
            waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.positiveButton) != null
                    && ((TextView) dialog().findViewById(R.id.positiveButton)).getText().toString().equals(diy.getString(R.string.layout_bttn_received_go_on)));
            screen("received");
            click(dialog().findViewById(R.id.positiveButton));
            // The key picker is the first ListView with an adapter found in the dialog's view
            // tree.
            ListView picker = findList(dialog().getWindow().getDecorView());
            for (int i = 0; i < picker.getAdapter().getCount(); i++) {
                // Each row is a map whose keytype is compared by equals with an int boxed to
                // Integer, so it matches only when the map holds an Integer of that value.
                if (((Map<?, ?>) picker.getAdapter().getItem(i)).get("keytype").equals(types[k])) {
                    picker.performItemClick(row(picker, i), i, i);
                }
            }
            screen("key");
            click(dialog().findViewById(R.id.positiveButton));
            screen("learned");
        }
        click(diy.findViewById(R.id.bttn_diy_step_two_all_finished));
        screen();

        // the last step: the brand from the brand list, a model, finished, confirmed
        DiyStepFourActivity four = (DiyStepFourActivity) current();
        click(four.findViewById(R.id.spinner_diy_step_four_machine_brand));
        BrandSelectActivity brands = (BrandSelectActivity) current();
        screen();
        ListView brandList = brands.findViewById(R.id.listview_brand_select);
        BrandAdapter adapter = (BrandAdapter) brandList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Positions with no brand are skipped; the first brand whose English name is LG is
            // clicked and the search stops.
            if (adapter.getBrandAt(i) != null && "LG".equals(adapter.getBrandAt(i).getBrand_en())) {
                brandList.performItemClick(row(brandList, i), i, i);
                break;
            }
        }
        // answer is given the brand screen after the pick, before the model name is typed on step
        // four.
        answer(brands);
        ((EditText) four.findViewById(R.id.edittext_diy_step_four_machine_serial_number)).setText("LG learned");
        screen();
        click(four.findViewById(R.id.bttn_diy_step_four_finished));
        screen("summary");
        // The summary dialog's OK is expected to return to the remote screen, which the next line
        // checks.
        click(dialog().findViewById(R.id.positiveButton));
        assertTrue(current() instanceof BaseRemoteActivity);
        // The DIY remote is read back from the database through the first remote id the study room
        // holds, and only keys that carry infrared codes are logged.
        Remote learned = DataBaseManager.getInstance().loadRemote(study.getRemotes().get(0).getId());
        for (RemoteKey k : learned.getKeys()) {
            if (k.getInfrareds() != null && !k.getInfrareds().isEmpty()) {
                System.out.println("[start] DIY remote " + learned.getModel() + " in " + study.getName() + ": key " + k.getType() + " learned");
            }
        }
        waitFor(() -> !all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        screen("diy");
        // its two keys pressed, each code sent by the hub (it logs each): the hub is still in
        // learning mode, so the first press only puts it back in control mode and sends nothing
        // (the app's InfraredSender asks for the key again); the user presses it again
        press(key(800));
        // The size of the sent log after the first press shows whether that press sent anything.
        System.out.println("[start] the hub sent " + Hub.get().sent.size() + " codes; power pressed again");
        press(key(800));
        press(key(809));
        System.out.println("[start] the hub sent the DIY remote's power and volume up: " + Hub.get().sent);
        screen("sent");

        // the settings' standard remote manager (discover tab, the user icon, settings): search,
        // the standard remote found, connected and added
        // (the phone's Bluetooth LE came with standin.Phone after the app had made its standard
        // remote driver: it is made again, as on a phone that had it from the start)
        IxtetroBlueStd.getInstance(RuntimeEnvironment.getApplication()).destory();
        click(current().findViewById(R.id.rlayout_discover));
        click(current().findViewById(R.id.rlayout_user_icon));
        click(current().findViewById(R.id.rlayout_right_btn));
        screen();
        click(current().findViewById(R.id.linearlayout_yaoyao_manager));
        screen();
        click(current().findViewById(R.id.btn_add_standard_remote));
        ListView found = current().findViewById(R.id.list_standard);
        screen("found");
        // Row 0 of the found list is taken as the standard remote to connect; its button connects
        // and adds it.
        click(row(found, 0).findViewById(R.id.bt_button));
        // The remote counts as added once the manager's names include ShadowStandardRemote.NAME
        // with its surrounding spaces trimmed.
        waitFor(() -> StandardRemoteManager.getInstance(current()).getNames().contains(standin.bluetooth.ShadowStandardRemote.NAME.trim()));
        screen("added");
        // The version printed is read from the device the fresh driver reports connected.
        System.out.println("[start] standard remotes: " + StandardRemoteManager.getInstance(current()).getNames()
                + ", version " + IxtetroBlueStd.getInstance(current()).getConnectedDevice().version);
    }

    static View hubRow(RecyclerView list) {
        // Only the rows the RecyclerView has as children, the ones laid out, are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_socket_name);
            View state = row.findViewById(R.id.rlayout_state);
            // A row counts when its name matches Hub's and its rlayout_state view is GONE; any
            // other case gives null, so callers keep waiting.
            if (name != null && Hub.get().name.equals(name.getText().toString()) && state.getVisibility() == View.GONE) {
                return row;
            }
        }
        return null;
    }

    static ListView findList(View view) {
        // Depth first, in child order: a ListView without an adapter is passed over, and its
        // children are searched too, since ListView is a ViewGroup.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // The first non-null result from any child ends the search; null means no ListView
                // with an adapter exists anywhere in the tree.
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
