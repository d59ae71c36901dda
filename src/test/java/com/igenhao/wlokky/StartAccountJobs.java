/*
 * Drives the whole app as a user would, through StartApp's helpers: click refuses views a user
 * cannot see, settle runs queued work and plays the system's part, current is the top screen, and
 * screen saves a picture. Every step acts on current() and then waits, so a screen must be on top
 * before its views are looked up. answer must follow a finish so the screen below gets the result.
 * The local helpers read the fan's codes from the database and from the server's stored JSON in
 * one format, key type then durations, so the two lists compare directly.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.igenhao.wlokky.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.remotelayout.FanKeyGroup;
import com.ixtetro.icontrol.AccountJobsTest;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.HelpActivity;
import com.ixtetro.icontrol.MoreActivity;
import com.ixtetro.icontrol.PersonalActivity;
import com.ixtetro.icontrol.RemoteMatchTest;
import com.ixtetro.icontrol.SceneRemoteSettingSyncActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity;
import com.ixtetro.icontrol.TiQiaRegistActivity;
import com.ixtetro.icontrol.UserInfoActivity;
import com.ixtetro.icontrol.UserNickNameActivity;
import com.ixtetro.icontrol.UserPasswordActivity;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ir.ShadowConsumerIrManager;
import standin.server.LocalServer;

/**
 * The account's jobs from the start (not a test; `mvn -B test -Dtest=StartAccountJobs`): from the
 * main screen to the personal page, sign-up by e-mail, nickname and password changed, log out,
 * a wrong password refused, log in, the same in the cloud sync's log-in dialog, and sign-up by
 * phone with the code the server logs; the personal page's app help and cloud sync tapped, and the
 * settings; a fan added by type and brand, its keys sending its codes, uploaded from the cloud sync
 * screen and downloaded back from its cloud tab with the same codes; a picture of each screen in
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartAccountJobs {

    /** Lets the app and the server answer (real time for the network), as a user waits. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms of real time for at most 15 seconds, settling between polls. It never
        // fails on timeout; the caller's next step or assert catches a condition that was never
        // met. A last settle runs either way so the screen is up to date.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(50);
        }
        settle();
    }

    /** The system's part when a screen started for a result finishes: the one below gets it. */
    static void answer(android.app.Activity finished) {
        // Settling first pops the finished screen, so current() is the one below. Passing the
        // finished screen's own intent lets Robolectric match the request that started it, along
        // with its result code and data.
        settle();
        shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * Writes straight into the top screen's field. A wrong id fails with an exception rather than
     * typing nowhere.
     */
    static void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
    }

    @Test
    public void accountJobs() throws Exception {
        // Everything below starts from the main screen after a first start, with the server and
        // phone set up by toMainScreen.
        StartApp.toMainScreen();
        click(current().findViewById(R.id.rlayout_discover));
        click(current().findViewById(R.id.rlayout_user_icon));
        screen();
        assertTrue(current() instanceof PersonalActivity);

        // sign up by e-mail
        click(current().findViewById(R.id.layoutUser));
        screen();
        click(current().findViewById(R.id.txtRegist));
        type(R.id.editUserName, "li.lei@example.com");
        click(current().findViewById(R.id.btnFirst));
        // Held in a local so the waits can keep checking this screen even after another takes the
        // top.
        TiQiaRegistActivity signUp = (TiQiaRegistActivity) current();
        // The second part of the form appears only after the server answers the first step.
        waitFor(() -> signUp.findViewById(R.id.layout_second).isShown());
        type(R.id.editNickName, "Li Lei");
        type(R.id.editPassword, "secret1");
        screen("filled");
        click(current().findViewById(R.id.butRegist));
        // Login state is asserted before answer pops the finished screen and hands on its result.
        waitFor(signUp::isFinishing);
        assertTrue(VariableManager.getInstance().isLogin());
        answer(signUp);
        screen("logged-in");

        // nickname and password
        click(current().findViewById(R.id.layoutUser));
        screen();
        click(current().findViewById(R.id.rlayout_nick_name));
        UserNickNameActivity nickname = (UserNickNameActivity) current();
        ((com.elnotra.widget.SingleLineWithClearEditText) nickname.findViewById(R.id.edit_name)).setText("Lei Lei");
        click(current().findViewById(R.id.btn_confirm));
        waitFor(nickname::isFinishing);
        answer(nickname);
        screen("renamed");
        click(current().findViewById(R.id.rlayout_password));
        UserPasswordActivity password = (UserPasswordActivity) current();
        ((com.elnotra.widget.SingleLineWithClearEditText) password.findViewById(R.id.edit_old)).setText("secret1");
        ((com.elnotra.widget.SingleLineWithClearEditText) password.findViewById(R.id.edit_new)).setText("secret9");
        ((com.elnotra.widget.SingleLineWithClearEditText) password.findViewById(R.id.edit_confirm)).setText("secret9");
        screen("filled");
        click(current().findViewById(R.id.btn_confirm));
        waitFor(password::isFinishing);
        answer(password);
        assertTrue(current() instanceof UserInfoActivity);

        // log out
        click(current().findViewById(R.id.text_quit));
        screen("quit");
        // The latest dialog must be the quit confirmation just shown; its positive button confirms
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        screen("logged-out");
        assertTrue(!VariableManager.getInstance().isLogin());

        // log in: the old password is refused, the new one taken
        click(current().findViewById(R.id.layoutUser));
        TiQiaLoginActivity login = (TiQiaLoginActivity) current();
        type(R.id.editUserName, "li.lei@example.com");
        type(R.id.editPassword, "secret1");
        // Reset so the wait below sees only a toast raised by this attempt.
        ShadowToast.reset();
        click(current().findViewById(R.id.butLogin));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        screen("refused");
        type(R.id.editPassword, "secret9");
        click(current().findViewById(R.id.butLogin));
        waitFor(login::isFinishing);
        screen("logged-in");
        assertEquals("Lei Lei", VariableManager.getInstance().getCurrentUser().getName());

        // log out; the cloud sync asks for a log-in in the personal page's dialog: the old password
        // is refused, the new one taken, and the sync screen opens
        click(current().findViewById(R.id.layoutUser));
        click(current().findViewById(R.id.text_quit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        PersonalActivity personal = (PersonalActivity) current();
        click(menuCell(R.string.cloud_sync));
        screen("dialog");
        // A refused log-in leaves the personal page on top, so the cloud sync cell is tapped again
        // before the second attempt.
        AccountJobsTest.logInFromDialog(personal, "li.lei@example.com", "secret1");
        System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        screen("refused");
        click(menuCell(R.string.cloud_sync));
        AccountJobsTest.logInFromDialog(personal, "li.lei@example.com", "secret9");
        settle();
        screen("logged-in");
        assertTrue(current() instanceof SceneRemoteSettingSyncActivity);
        // Back leaves the sync screen, and settle pops it so the personal page is current again.
        current().onBackPressed();
        settle();

        // sign up by phone, with the code the server logs
        click(current().findViewById(R.id.layoutUser));
        click(current().findViewById(R.id.text_quit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        click(current().findViewById(R.id.layoutUser));
        click(current().findViewById(R.id.txtRegist));
        type(R.id.editUserName, "13800138000");
        click(current().findViewById(R.id.btnFirst));
        TiQiaRegistActivity byPhone = (TiQiaRegistActivity) current();
        waitFor(() -> byPhone.findViewById(R.id.layout_second).isShown());
        click(current().findViewById(R.id.butSend));
        // The code is taken from the server's store, not from a message; the wait polls until the
        // send request has been stored.
        waitFor(() -> LocalServer.get().store.first("phoneCode", "phone", "13800138000") != null);
        type(R.id.editVeriCode, LocalServer.get().store.first("phoneCode", "phone", "13800138000").getString("code"));
        type(R.id.editNickName, "Han Mei");
        type(R.id.editPassword, "secret2");
        screen("filled");
        click(current().findViewById(R.id.butRegist));
        waitFor(byPhone::isFinishing);
        answer(byPhone);
        screen("logged-in");
        assertEquals("13800138000", VariableManager.getInstance().getCurrentUser().getPhone());

        // the personal page's menu: app help and cloud sync opened by a tap on their cells; the settings
        assertTrue(current() instanceof PersonalActivity);
        openFromMenu(R.string.txt_app_help, HelpActivity.class);
        openFromMenu(R.string.cloud_sync, SceneRemoteSettingSyncActivity.class);
        click(current().findViewById(R.id.rlayout_right_btn));
        screen();
        assertTrue(current() instanceof MoreActivity);

        // A fan: from the remote tab's add button, type and brand, its power code sent and taken in
        // the exact match, put in the room a first start asks for; its keys send their codes
        current().onBackPressed();
        settle();
        current().onBackPressed();
        settle();
        click(current().findViewById(R.id.rlayout_remote));
        // the remote tab finds no remote on a thread of its own, then shows its empty page
        waitFor(() -> current().findViewById(R.id.btn_remote_guid_add) != null);
        click(current().findViewById(R.id.btn_remote_guid_add));
        StartRemoteJobs.pickBrand(R.id.rlayout_fan, "Midea");
        // The key pressed here is the one the match flow sends; confirming yes next takes its
        // code.
        StartRemoteJobs.press(fanKey(800));
        screen("sent");
        click(current().findViewById(R.id.layoutConfirmYes));
        waitFor(() -> current() instanceof AddSceneActivity);
        StartRemoteJobs.nameRoom("Living room");
        waitFor(() -> current() instanceof BaseRemoteActivity && StartRemoteJobs.shown().contains("Fan"));
        screen();
        System.out.println("[start] shown: " + StartRemoteJobs.shown());
        Remote fan = RemoteStateManager.getInstance().getCurrentScene().getRemotes().get(0);
        // Read once from the database, so each press below is checked against what is stored.
        List<String> codes = codes(fan.getId());
        // Each press must send, through the IR manager shadow, a pattern equal to one stored code
        // of that key's type. The size of 5 then means the fan stores these codes and no others.
        for (int type : new int[]{800, 837, 836, 876, 838}) {
            StartRemoteJobs.press(fanKey(type));
            assertTrue(codes.contains(type + " " + Arrays.toString(ShadowConsumerIrManager.pattern)));
        }
        screen("keys");
        assertEquals(5, codes.size());

        // logged in, the cloud sync screen (the personal page's menu) uploads it
        click(current().findViewById(R.id.rlayout_discover));
        click(current().findViewById(R.id.rlayout_user_icon));
        // back=false keeps the sync screen on top so its buttons can be used.
        openFromMenu(R.string.cloud_sync, SceneRemoteSettingSyncActivity.class, false);
        // The room list fills after a background load, and only then does imgbtn_right have
        // something to upload.
        waitFor(() -> syncedRooms() > 0);
        click(current().findViewById(R.id.imgbtn_right));
        waitFor(() -> LocalServer.get().store.first("remotes", "id", fan.getId()).getBooleanValue("uploaded"));
        screen("uploaded");
        JSONObject uploaded = LocalServer.get().store.first("remotes", "id", fan.getId());
        List<String> sent = new ArrayList<>();
        // Rebuilds the uploaded codes in codes()'s format: each key's type and its base64-decoded
        // infrared data as durations. Equality with codes then needs the same keys in the same
        // order.
        for (Object key : uploaded.getJSONArray("keys")) {
            for (Object ir : ((JSONObject) key).getJSONArray("infrareds")) {
                sent.add(((JSONObject) key).getIntValue("type") + " " + durations(Base64.getDecoder().decode(((JSONObject) ir).getString("data"))));
            }
        }
        assertEquals(codes, sent);
        current().onBackPressed();
        settle();

        // the fan gone from the app: emptied as CloudSyncJobTest does
        DataBaseManager db = DataBaseManager.getInstance();
        // Deleting the remote, clearing scenes and reloading the state manager makes the app's
        // memory match the emptied database before the download.
        db.deleteRemote(db.getRemoteById(fan.getId()));
        db.clearScenes();
        RemoteStateManager.getInstance().reloadScenes();
        assertNull(db.getRemoteById(fan.getId()));

        // the sync screen's cloud tab downloads it back, with the codes uploaded
        openFromMenu(R.string.cloud_sync, SceneRemoteSettingSyncActivity.class, false);
        click(current().findViewById(R.id.txt_cloud));
        waitFor(() -> syncedRooms() > 0);
        screen("cloud");
        click(current().findViewById(R.id.imgbtn_right));
        // Waits until the remote is back with as many codes as before; the assert after compares
        // them one by one, in order.
        waitFor(() -> db.getRemoteById(fan.getId()) != null && codes(fan.getId()).size() == codes.size());
        screen("downloaded");
        System.out.println("[start] the fan's codes back " + codes(fan.getId()));
        assertEquals(codes, codes(fan.getId()));
    }

    /** The rooms the cloud sync screen lists, those of its tab shown. */
    static int syncedRooms() {
        ExpandableListView rooms = current().findViewById(R.id.explv_scene_remote_settings);
        // Zero until the list has an adapter, which it gets once the shown tab's rooms load.
        return rooms.getExpandableListAdapter() == null ? 0 : rooms.getExpandableListAdapter().getGroupCount();
    }

    /** The fan's key of this type on the screen: a key group, or the board's button (its wind type). */
    static View fanKey(int type) {
        // Type 838 is the board's button, not a key group, so it is looked up by id.
        if (type == 838) return current().findViewById(R.id.fan_button);
        // RemoteMatchTest.all collects every FanKeyGroup under the decor view into the list passed
        // in; the first of the asked type wins.
        for (FanKeyGroup key : RemoteMatchTest.all(current().getWindow().getDecorView(), FanKeyGroup.class, new ArrayList<>())) {
            if (key.getKeyType() == type) return key;
        }
        throw new AssertionError("no fan key " + type);
    }

    /** A stored remote's codes, each its key's type and its durations. */
    static List<String> codes(String remote) {
        List<String> codes = new ArrayList<>();
        // Walks keys and then each key's infrareds in stored order, the same walk used on the
        // uploaded JSON, so the lists line up.
        for (RemoteKey key : DataBaseManager.getInstance().getRemoteById(remote).getKeys()) {
            for (Infrared ir : key.getInfrareds()) codes.add(key.getType() + " " + durations(ir.getData()));
        }
        return codes;
    }

    /** A code's durations as the emitter sends them: its data, 16-bit big-endian. */
    static String durations(byte[] data) {
        int[] durations = new int[data.length / 2];
        // Bytes are read in pairs, high byte first, and & 0xff undoes Java's signed bytes. For
        // example, {0x01, 0x2C, 0x00, 0xFA} gives [300, 250]. An odd last byte is ignored because
        // length / 2 rounds down.
        for (int i = 0; i < durations.length; i++) durations[i] = (data[2 * i] & 0xff) << 8 | data[2 * i + 1] & 0xff;
        return Arrays.toString(durations);
    }

    /** The personal page's menu cell of this name, as its grid shows it. */
    static View menuCell(int name) {
        GridView menu = current().findViewById(R.id.grid_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.txtview_name);
            // Matches the string resource's text, so the lookup follows the shown label; only
            // cells the grid has laid out as children can be found.
            if (current().getString(name).contentEquals(text.getText())) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu cell " + current().getString(name));
    }

    /** Taps the personal page's menu cell of this name, as its grid shows it, then goes back to the page. */
    static void openFromMenu(int name, Class<? extends android.app.Activity> opens) {
        openFromMenu(name, opens, true);
    }

    /**
     * With back true, it returns and checks that the personal page is on top again. With false, it
     * leaves the opened screen on top for further steps.
     */
    static void openFromMenu(int name, Class<? extends android.app.Activity> opens, boolean back) {
        click(menuCell(name));
        screen();
        assertTrue(opens.isInstance(current()));
        if (!back) return;
        current().onBackPressed();
        settle();
        assertTrue(current() instanceof PersonalActivity);
    }
}
