/*
 * Runs one long sequence through the app's Wi-Fi TV boxes, the infrared set-top box, voice
 * commands, a Bluetooth speaker and a USB dongle, and each stage starts from the screen the one
 * before left. The boxes are TvBox objects looked up through TvBoxes, and the test clears their
 * keys, foreground or playing field before an action, then waits until the box records the effect.
 * voice() points the speech result property at a JSON file, so it must be called before each
 * voice-button click it should answer. The helpers cover what the runtime doesn't do on its own:
 * search repeats the Wi-Fi probe, pager finds the box's remote fragment, names reads video titles
 * from adapters, swipe and tapNotification send gestures and notification clicks, and checked
 * scans the log from a mark.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.row;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppEntry;
import com.elnotra.ott.KeyCodeMap;
import com.elnotra.ott.TuziVideoCategoryListActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.util.RemoteStateManager;
import com.iflytek.cloud.SpeechUnderstander;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.RemoteCategoryBase;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.tvbox.TvBox;
import standin.tvbox.TvBoxes;

/**
 * The Wi-Fi TV boxes' jobs from the start (not a test; `mvn -B test -Dtest=StartTvBoxJobs`), on a
 * Chinese phone, where the app offers them, located in Capital City (icontrol.location, set here
 * unless given). The first start's box search has no room to save the boxes in; so a room is made
 * from the remote tab's room name, and the new room's device screen searches the Wi-Fi devices,
 * where both boxes are added, and adds the city's set-top box (IR). The first box's remote: its
 * keys, its apps listed and one opened, an app installed from the store (its icons shown), each
 * video category with its own videos, a series' third episode and a video played on the box. The
 * voice button, the speech service's answers given by icontrol.voice (src/test/resources/voice):
 * an app opened on the box, a key pressed, the set-top box's channel changed, a video search. What
 * each box received is printed ([tvbox ...]). Then a Bluetooth speaker, found by the Bluetooth
 * page's scan, is given the phone's app, which the notification remote's slot of the speaker
 * opens. Last, a USB IR dongle plugged in makes the app check its devices again (its log printed).
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi", shadows = {standin.ir.ShadowConsumerIrManager.class, standin.ShadowUnbindService.class})
public class StartTvBoxJobs {

    @Test
    public void tvBoxJobs() throws Exception {
        // The property is set before the app starts, and only when absent, so a value passed with
        // -D wins.
        if (System.getProperty("icontrol.location") == null) {
            System.setProperty("icontrol.location", "Capital Province,Capital City");
        }
        voice("channel.json"); // the speech service is there from the start
        StartApp.toMainScreen();
        // The condition never holds: the call only gives the first start's box search time to run
        // before the room count and the saved boxes are printed.
        waitFor(() -> false);
        System.out.println("[start] the first start's box search: rooms " + RemoteStateManager.getInstance().getScenes().size()
                + ", boxes saved " + OttWifiRemoteUtils.getSceneRemotes());

        // A room, from the remote tab's room name: the rooms, add, its picture, its name.
        click(StartApp.shown(R.id.rlayout_scene_name));
        screen();
        click(current().findViewById(R.id.rlayout_right_btn));
        screen();
        ListView rooms = current().findViewById(R.id.listview_scene);
        // Row 0's add button opens a name dialog, confirmed as it stands; the app then shows the
        // new room's device screen, which is cast below.
        click(row(rooms, 0).findViewById(R.id.btnAdd));
        screen("name");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        screen();

        // The new room's devices: the Wi-Fi devices' search finds both boxes, each added.
        MachineTypeSelectActivity devices = (MachineTypeSelectActivity) current();
        // The standard-remote tab holds the Wi-Fi device search.
        click(devices.findViewById(R.id.txt_standard_remote));
        // search makes up to four tries; if none lists two rows, found has fewer than two and
        // row(found, 1) below can't be clicked.
        ListView found = search(devices);
        screen("found");
        // Both rows' add buttons are clicked, so the room must then hold exactly 2 saved box
        // remotes.
        for (int i = 0; i < 2; i++) {
            click(row(found, i).findViewById(R.id.btn_add));
        }
        screen("added");
        System.out.println("[start] boxes saved in the room: " + OttWifiRemoteUtils.getSceneRemotes().size());
        assertEquals(2, OttWifiRemoteUtils.getSceneRemotes().size());

        // and the city's set-top box, by infrared
        click(devices.findViewById(R.id.txt_ir_control));
        // The infrared tab reuses the set-top box flow: the box type, then the city's first
        // provider.
        StartStbJobs.addBoxWithFirstProvider();
        // A wait that never succeeds, used only to let the app settle after the provider screen
        // closes.
        waitFor(() -> false);
        screen();
        // Its channel changed by voice, from the remote tab's voice button (the emitter logs the digits).
        voice("channel.json");
        System.out.println("[start] voice: the set-top box to channel 12 (the emitter's codes follow)");
        click(current().findViewById(R.id.float_id));
        waitFor(() -> false);
        screen("voice-channel");

        // The first box, from the remote tab's list of the room's remotes (the boxes come first).
        click(current().findViewById(R.id.rlayout_left_btn));
        ListView remotes = current().findViewById(R.id.list_remotes);
        // The list must show 3 remotes: the two boxes and the set-top box.
        waitFor(() -> remotes.getAdapter() != null && remotes.getAdapter().getCount() == 3);
        screen("remotes");
        // The sliding menu's private remotes list is read by reflection; its first entry's id
        // finds the TvBox that receives this remote's commands.
        List<?> listed = ReflectionHelpers.getField(current().findViewById(R.id.sliding_menu), "remotes");
        TvBox box = TvBoxes.get(((RemoteCategoryBase) listed.get(0)).getId());
        List<String> names = new ArrayList<>();
        for (Object remote : listed) names.add(((RemoteCategoryBase) remote).getName());
        System.out.println("[start] the room's remotes: " + names);
        // Row 0 opens that first box.
        remotes.performItemClick(null, 0, 0);
        // the screen shown has the window's focus, as on a phone (Robolectric gives it none)
        StartApp.stack.get(StartApp.stack.size() - 1).windowFocusChanged(true);
        // The wait needs both a resumed ControlPagerActivity fragment and a current OTT connection
        // that reports ready.
        waitFor(() -> pager() != null && IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isReady());
        screen();
        // The pager hosts each tab as an activity in its private LocalActivityManager, looked up
        // below by the names "control", "app", "store" and "video".
        LocalActivityManager tabs = ReflectionHelpers.getField(pager(), "localActivityManager");

        Activity control = tabs.getActivity("control");
        // Keys are cleared first so that the size check of 3 counts only the three clicks that
        // follow.
        box.keys.clear();
        for (int id : new int[] {R.id.home, R.id.stb_shang, R.id.stb_ok}) {
            click(control.findViewById(id));
        }
        waitFor(() -> box.keys.size() == 3);
        System.out.println("[start] " + box.name + " got the keys " + box.keys);
        screen("keys");

        click(current().findViewById(R.id.app_manage));
        GridView grid = tabs.getActivity("app").findViewById(R.id.gridView1);
        // The grid is full once its adapter count equals the number of apps the box reports.
        waitFor(() -> grid.getAdapter().getCount() == box.apps.size());
        screen("apps");
        // Grid cell 3 must be com.tv.weather, which the box then has to report in front.
        click(row(grid, 3).findViewById(R.id.layout));
        waitFor(() -> "com.tv.weather".equals(box.foreground));
        System.out.println("[start] " + box.name + " has the apps " + box.apps + ", in front " + box.foreground);
        assertEquals("com.tv.weather", box.foreground);

        click(current().findViewById(R.id.app_stroe));
        ListView store = tabs.getActivity("store").findViewById(R.id.listView1);
        // More than 4 entries is taken as the store list having loaded.
        waitFor(() -> store.getAdapter() != null && store.getAdapter().getCount() > 4);
        screen("store");
        // the icons come from the server while the list shows; a swipe on it shows them
        waitFor(() -> {
            // The condition holds once every entry except the last has its icon; the last entry is
            // not checked.
            for (int i = 0; i < store.getAdapter().getCount() - 1; i++) {
                if (((AppEntry) store.getAdapter().getItem(i)).getDrawable() == null) return false;
            }
            return true;
        });
        swipe(store);
        screen("icons");
        // Row 1's button installs its app, so the box's app map must then hold com.tv.moviehall.
        click(row(store, 1).findViewById(R.id.button1));
        waitFor(() -> box.apps.containsKey("com.tv.moviehall"));
        System.out.println("[start] " + box.name + " installed from the store: " + box.apps);
        assertTrue(box.apps.containsKey("com.tv.moviehall"));
        screen("installed");

        // Videos: the default source's first category, then each other one from the category menu,
        // each with its own videos; back to the first, and a video played on the box.
        click(current().findViewById(R.id.tuzi_video));
        TuziVideoCategoryListActivity videos = (TuziVideoCategoryListActivity) tabs.getActivity("video");
        ListView rows = videos.findViewById(R.id.classified_forenotices);
        // names flattens the videos of all rows, so the first category counts as loaded once
        // "Harbour Lights" appears anywhere.
        waitFor(() -> names(rows).contains("Harbour Lights"));
        screen("videos");
        System.out.println("[start] videos of the first category: " + names(rows));
        click(videos.findViewById(R.id.img_button));
        // The category list sits in the activity's private popup view, read by reflection after
        // the menu button has opened it.
        ListView categories = ((View) ReflectionHelpers.getField(videos, "categoryPopupView")).findViewById(R.id.list_category);
        // own.get(n) holds category n's expected titles. The loop reads entries 1 to count-1, so
        // the menu may list at most as many categories as there are entries here.
        List<List<String>> own = Arrays.asList(Arrays.asList("The Long Chase", "Harbour Lights", "Laugh Lines"),
                Arrays.asList("City Precinct", "Family Table", "Spring Letters"), Arrays.asList("Little Explorers", "Paper Dragons"),
                Arrays.asList("Stage Lights", "Late Talk"));
        // Categories are clicked by position with the position as id, starting from 1 because
        // category 0 is the one already shown.
        for (int category = 1; category < categories.getAdapter().getCount(); category++) {
            List<String> its = own.get(category);
            categories.performItemClick(null, category, category);
            waitFor(() -> names(rows).containsAll(its));
            screen("videos" + (category + 1));
            System.out.println("[start] videos of category " + (category + 1) + ": " + names(rows));
            // The wait ensures every expected title shows, and this assertion ensures no other
            // title does, so leftover videos from the previous category fail the run; both checks
            // are by set, not by count.
            assertTrue(names(rows).toString(), its.containsAll(names(rows)));
        }

        // A series' third episode, from its detail page (a series opens its page, from the tab's parent:
        // a phone gives an activity embedded in another its parent; Robolectric's shadow keeps its own).
        shadowOf(videos).setParent(current());
        // Category 1 is reopened so that the series "City Precinct" can be found.
        categories.performItemClick(null, 1, 1);
        waitFor(() -> names(rows).contains("City Precinct"));
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // indexOf 0 means the row's first video is the series; its first cell's picture is
            // clicked, and the loop stops at the first such row.
            if (names(rows, i).indexOf("City Precinct") == 0) {
                click(row(rows, i).findViewById(R.id.video1_1).findViewById(R.id.imgview_gridview_item_fore_img));
                break;
            }
        }
        screen("series");
        GridView episodes = current().findViewById(R.id.fragment_tvs_grid);
        // The series must list 3 episodes; row 2 is the third.
        waitFor(() -> episodes.getAdapter().getCount() == 3);
        // playing is cleared so the wait sees only the play request from this click.
        box.playing = null;
        click(row(episodes, 2).findViewById(R.id.rlayout_img));
        waitFor(() -> box.playing != null);
        System.out.println("[start] " + box.name + " plays the episode " + box.playing);
        // The box keeps the raw JSON request; it must carry the sonid and source values checked
        // here, and the whole request is the failure message.
        assertTrue(box.playing, box.playing.contains("\"sonid\":\"2001-3\"") && box.playing.contains("\"source\":\"1\""));
        screen("episode");
        // Back from the episode page to the video tab, with settle letting the app finish the
        // transition before the next click.
        current().onBackPressed();
        StartApp.settle();

        categories.performItemClick(null, 0, 0);
        waitFor(() -> names(rows).contains("Harbour Lights"));
        // Row 1's first video in category 0 is played.
        click(row(rows, 1).findViewById(R.id.video1_1).findViewById(R.id.imgview_gridview_item_fore_img));
        waitFor(() -> box.playing != null);
        System.out.println("[start] " + box.name + " plays " + box.playing);
        assertTrue(box.playing != null);
        screen("played");

        // Voice, from the remote tab's voice button.
        View voiceButton = current().findViewById(R.id.float_id);
        voice("open-app.json");
        // Each voice stage follows the same order: name the answer file, reset the field the box
        // fills, click the voice button, wait for the field.
        box.foreground = null;
        click(voiceButton);
        waitFor(() -> "com.box.player".equals(box.foreground));
        screen("voice-app");
        System.out.println("[start] voice: open the player: " + box.name + " has in front " + box.foreground);
        assertEquals("com.box.player", box.foreground);

        voice("key.json");
        box.keys.clear();
        click(voiceButton);
        // KeyCodeMap gives the code the box receives for the key name vol_up.
        waitFor(() -> box.keys.contains(KeyCodeMap.getKeyCodes().get("vol_up")));
        screen("voice-key");
        System.out.println("[start] voice: volume up: " + box.name + " got the keys " + box.keys);
        assertTrue(box.keys.contains(KeyCodeMap.getKeyCodes().get("vol_up")));

        voice("search.json");
        click(voiceButton);
        // The search screen must be on top, its grid must exist and have at least one result;
        // exactly one is then asserted.
        waitFor(() -> current() instanceof TuziVideoSearchActivity && current().findViewById(R.id.gridview_tv_forenotice) != null
                && ((GridView) current().findViewById(R.id.gridview_tv_forenotice)).getAdapter().getCount() > 0);
        screen("voice-search");
        GridView results = current().findViewById(R.id.gridview_tv_forenotice);
        System.out.println("[start] voice: search harbour: " + results.getAdapter().getCount() + " video(s) found");
        assertEquals(1, results.getAdapter().getCount());

        // Bluetooth: the settings' notification remote on; its quick-open slot, the Bluetooth
        // devices; a scan (the system reports a speaker found); its apps' edit cell, an app of the
        // phone ticked; the notification's slot of the speaker: the receiver connects it and opens the app.
        current().onBackPressed();
        // After going back, three clicks reach the settings screen with switch_set_notify; turning
        // it on posts the notification tapped below.
        StartApp.settle();
        click(current().findViewById(R.id.rlayout_discover));
        click(current().findViewById(R.id.rlayout_user_icon));
        click(current().findViewById(R.id.rlayout_right_btn));
        ((CompoundButton) current().findViewById(R.id.switch_set_notify)).setChecked(true);
        StartApp.settle();
        screen("notification");
        // tapNotification sends the PendingIntent behind the layout_bt view of the latest
        // notification.
        tapNotification(R.id.layout_bt);
        screen();
        click(current().findViewById(R.id.btn_bluetooth_scan));
        // getRemoteDevice gives a device for the address; its shadow is named, and the
        // ACTION_FOUND broadcast carrying it plays the part of the system's scan result.
        BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(speaker).setName("Speaker");
        current().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
        ListView bound = current().findViewById(R.id.list_bluetooth);
        // Exactly one found device must be listed before its row is used.
        waitFor(() -> bound.getAdapter().getCount() == 1);
        screen("found");
        GridView linked = row(bound, 0).findViewById(R.id.mygridview);
        linked.performItemClick(null, 0, 0); // the edit cell: no app yet
        StartApp.settle();
        screen();
        ListView phoneApps = current().findViewById(R.id.list_app);
        for (int i = 0; i < phoneApps.getAdapter().getCount(); i++) {
            View appRow = phoneApps.getAdapter().getView(i, null, phoneApps);
            System.out.println("[start] the phone's app " + ((android.widget.TextView) appRow.findViewById(R.id.text_app)).getText());
        }
        // The first phone app is ticked and confirmed; the wait ends once SelectAppForBtActivity
        // is no longer on top.
        click(row(phoneApps, 0).findViewById(R.id.checkbox_app));
        click(current().findViewById(R.id.btn_ok));
        waitFor(() -> !(current() instanceof com.ixtetro.icontrol.SelectAppForBtActivity));
        screen("linked");
        // The saved apps are kept per device address, and the first must be this app's own
        // package.
        List<com.ixtetro.bluetooth.model.BluetoothAppInfo> speakerApps = com.ixtetro.bluetooth.helper.BindDeviceStore.getAppInfoList(speaker.getAddress());
        System.out.println("[start] the speaker's app: " + speakerApps.get(0).getPackageName());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), speakerApps.get(0).getPackageName());
        // The same slot is tapped again, and now that the speaker has an app it must bring up
        // BaseRemoteActivity.
        tapNotification(R.id.layout_bt);
        screen("opened");
        System.out.println("[start] the receiver connects the speaker (bond, else its audio profiles) and opened its app: " + current().getClass().getName());
        assertTrue(current() instanceof com.ixtetro.icontrol.BaseRemoteActivity);

        // A USB IR dongle plugged in: the system adds the device and opens the activity the
        // manifest names for it (USBMonActivity); USBService finds the device and the app checks
        // its devices again (the dongle's driver is a stand-in that doesn't open: the phone's
        // emitter is taken). The app's log of the check follows.
        int logged = ShadowLog.getLogs().size();
        // The builder makes a device at the given bus path with the ids passed in and no
        // configurations, and the shadow UsbManager lists it as attached with permission granted.
        UsbDevice dongle = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0, "Ixtetro", "IR emitter", "1.0",
                new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dongle, true);
        // The attach intent is opened as the system would send it, carrying the device in
        // EXTRA_DEVICE.
        StartApp.open(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, dongle));
        // The first call polls without printing; once it returns non-null, the second call prints
        // the check's log lines and gives the same outcome.
        waitFor(() -> checked(logged, false) != null);
        String check = checked(logged, true);
        System.out.println("[start] the dongle plugged in: the device check " + check);
        assertTrue("the device check ran", check != null);
    }

    /**
     * How the device check since the log's line ended: an emitter taken, none, or null while it
     * runs; printing the check's log up to its end.
     */
    static String checked(int logged, boolean print) {
        // Lines are scanned from the mark onward and the first end marker decides. For the pass
        // marker, the regex keeps the text between "设备 -> " and the marker, so a message "... 设备
        // -> X 检查通过" gives "took X". With neither marker yet, the result is null.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
            // Only lines tagged USBService or DeviceManager are printed.
            if (print && (item.tag.equals("USBService") || item.tag.equals("DeviceManager"))) {
                System.out.println("[start] log " + item.tag + ": " + item.msg);
            }
            if (item.msg.contains("检查通过")) return "took " + item.msg.replaceAll(".*设备 -> (.*) 检查通过.*", "$1");
            if (item.msg.contains("没有可用设备")) return "found no emitter";
        }
        return null;
    }

    /** The Wi-Fi devices' search, until it lists both boxes. */
    static ListView search(Activity devices) throws InterruptedException {
        // (the phone listens on port 7770 of every address: a box test of another run on this
        // machine may hold it for a while, so a search that finds nothing is run again, as a user would)
        ListView found = null;
        // At most four probes, stopping once the list has 2 rows. From the second try on, the
        // button is clicked twice, once to stop the previous search and once to start a new one.
        for (int search = 0; search < 4 && (found == null || found.getAdapter() == null || found.getAdapter().getCount() < 2); search++) {
            if (search > 0) click(devices.findViewById(R.id.imgbtn_wifi_device_probe)); // stops the last one
            click(devices.findViewById(R.id.imgbtn_wifi_device_probe));
            // list is a separate local because the lambda can't capture found, which changes;
            // found keeps the last list read.
            ListView list = found = devices.findViewById(R.id.list_wifi_devices);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        }
        return found;
    }

    /** The videos of the tags' rows, in order. */
    static List<String> names(ListView rows) {
        List<String> names = new ArrayList<>();
        // A list with no adapter yet gives an empty result.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            names.addAll(names(rows, i));
        }
        return names;
    }

    /** The videos of one row. */
    static List<String> names(ListView rows, int row) {
        List<String> names = new ArrayList<>();
        Object tag = rows.getAdapter().getItem(row);
        // A row whose item is not a TuziVideoTagBean adds no names.
        if (tag instanceof TuziVideoTagBean) {
            for (Object video : ((TuziVideoTagBean) tag).getBean().getData().getList()) {
                names.add(((TuziVideoItemBean) video).getName());
            }
        }
        return names;
    }

    /** A finger drawn up the view. */
    static void swipe(View view) {
        long down = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // Down at the centre, two moves up by 60 px, and the up 120 px above the centre, all
        // sharing the down time; on a 640 px tall view, y goes 320, 260, 200, 200.
        for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 60}, {MotionEvent.ACTION_MOVE, y - 120}, {MotionEvent.ACTION_UP, y - 120}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), at[0], x, at[1], 0));
        }
        StartApp.settle();
    }

    /** A tap on a view of the app's latest notification: its click's PendingIntent is sent, as the system does. */
    static void tapNotification(int viewId) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        PendingIntent tap = null;
        // The notification's private action list is searched for an action on viewId that has a
        // response, and the last match wins; tap is used without a null check, so a match must
        // exist.
        for (Object action : (List<?>) ReflectionHelpers.getField(shown.get(shown.size() - 1).contentView, "mActions")) {
            if ((int) ReflectionHelpers.getField(action, "mViewId") == viewId && ReflectionHelpers.hasField(action.getClass(), "mResponse")) {
                tap = ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mPendingIntent");
            }
        }
        System.out.println("[start] notification tapped: " + shadowOf(tap).getSavedIntent());
        // Sending the PendingIntent delivers its saved intent as a system tap would, and settle
        // lets the app run the result.
        tap.send();
        StartApp.settle();
    }

    /** The box's remote on the main screen's remote tab. */
    static ControlPagerActivity pager() {
        // Null unless a FragmentActivity is on top.
        if (!(current() instanceof FragmentActivity)) return null;
        for (Fragment tab : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
            // Each added tab's fragment in fr_container is checked, and only a resumed
            // ControlPagerActivity counts, so a remote that is no longer showing is not returned.
            Fragment shown = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fr_container) : null;
            if (shown instanceof ControlPagerActivity && shown.isResumed()) return (ControlPagerActivity) shown;
        }
        return null;
    }

    /** What the speech service answers next (its JSON, from src/test/resources/voice). */
    static void voice(String answer) {
        // The file must exist under /voice on the test classpath; if it doesn't, getResource
        // returns null and the getPath call throws.
        System.setProperty(SpeechUnderstander.RESULT_FILE, StartTvBoxJobs.class.getResource("/voice/" + answer).getPath());
    }
}
