/*
 * Takes the app to the first Wi-Fi box's remote through openFirstBox, which reuses
 * StartTvBoxJobs.search and pager, and checks that the box is reached through adb before using the
 * two features that depend on it. Text typed in the input dialog and gestures on the mouse pad of
 * the control tab are sent, and the test waits until the TvBox records the text, the pointer
 * offsets and the tap count. touch sleeps after each event so that time really passes between the
 * steps of a gesture.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttBox;
import com.ixtetro.wifi.WifiDeviceItem;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.tvbox.TvBox;
import standin.tvbox.TvBoxes;

/**
 * The TV box's text input and mouse pad from the start (not a test; `mvn -B test
 * -Dtest=StartTvBoxPadJobs`), on a Chinese phone, where the app offers the boxes: a room made, the
 * box search, the first box added and opened; the app reaches it through adb (Debian's adb and
 * the box's adb daemon standing in), so its text input and mouse pad are enabled: a text typed,
 * and on the mouse pad (the box remote's menu) a move and a tap; the box stand-in logs what it got.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartTvBoxPadJobs {

    @Test
    public void tvBoxPadJobs() throws Exception {
        StartApp.toMainScreen();
        TvBox box = openFirstBox();
        OttBox ott = IControlApplication.getCurrentOtt();
        // The adb connection is polled through a method reference, and the assertion repeats the
        // check so the run stops here if the wait ended without it.
        waitFor(ott::isAdbConnected);
        assertTrue("reached through adb", ott.isAdbConnected());
        System.out.println("[start] the box is reached through adb: " + ott.getHost());
        // The control tab is an activity in the pager's private LocalActivityManager, found the
        // same way as in StartTvBoxJobs.
        LocalActivityManager tabs = ReflectionHelpers.getField(StartTvBoxJobs.pager(), "localActivityManager");
        Activity control = tabs.getActivity("control");
        // a phone gives an activity embedded in another its parent; Robolectric's shadow keeps its own
        shadowOf(control).setParent(current());

        // the text input
        assertTrue("text input enabled", control.findViewById(R.id.input_text).isEnabled());
        // The click opens a dialog whose content view's first child is the EditText filled here.
        click(control.findViewById(R.id.input_text));
        Dialog typing = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) typing.findViewById(R.id.content)).getChildAt(0)).setText("news at nine");
        screen("text");
        // The positive button sends the text, and the wait ends when the box's text field equals
        // it exactly.
        click(typing.findViewById(R.id.positiveButton));
        waitFor(() -> "news at nine".equals(box.text));
        assertEquals("news at nine", box.text);
        System.out.println("[start] the box's text field: " + box.text);

        // the box remote's menu: the mouse
        click(current().findViewById(R.id.rlayout_right_btn));
        // The menu is a PopupWindow, taken from the application shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        screen("menu");
        // Row 1 is the mouse entry; the visible imageMouse confirms that the pad is in mouse mode.
        click(StartApp.row(items, 1));
        View pad = control.findViewById(R.id.layout);
        assertEquals(View.VISIBLE, control.findViewById(R.id.imageMouse).getVisibility());
        screen("mouse");
        int[] at = new int[2];
        // The gesture is placed relative to the pad's screen position: down at (+100,+100), right
        // to +140, then down to +130, so the box must record a move of 140-100 = 40 and 130-100 =
        // 30.
        pad.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        touch(pad, t, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100);
        touch(pad, t, MotionEvent.ACTION_MOVE, at[0] + 140, at[1] + 100);
        touch(pad, t, MotionEvent.ACTION_MOVE, at[0] + 140, at[1] + 130);
        touch(pad, t, MotionEvent.ACTION_UP, at[0] + 140, at[1] + 130);
        waitFor(() -> box.mouseX == 40 && box.mouseY == 30);
        t = SystemClock.uptimeMillis();
        // A new down time starts a second gesture; a down and an up at the same point make one
        // tap, while the earlier move must stay at 40,30.
        touch(pad, t, MotionEvent.ACTION_DOWN, at[0] + 60, at[1] + 60);
        touch(pad, t, MotionEvent.ACTION_UP, at[0] + 60, at[1] + 60);
        StartApp.settle();
        waitFor(() -> box.taps == 1);
        assertEquals(40, box.mouseX);
        assertEquals(30, box.mouseY);
        assertEquals(1, box.taps);
        System.out.println("[start] the box's mouse: " + box.mouseX + "," + box.mouseY + ", taps " + box.taps);
        screen("moved");
    }

    /** A touch on the pad, as the screen delivers it; each step a little after the one before. */
    static void touch(View pad, long down, int action, int x, int y) throws Exception {
        pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        // Moves are followed by a 300 ms pause and other events by 50 ms, so the events reach the
        // pad spread out in real time.
        Thread.sleep(action == MotionEvent.ACTION_MOVE ? 300 : 50);
    }

    /** A room made, the box search from the Wi-Fi devices' tab, the first box added and opened. */
    static TvBox openFirstBox() throws Exception {
        // The condition never holds; the call only gives the first start time to run before the
        // room is made.
        waitFor(() -> false);
        click(StartApp.shown(R.id.rlayout_scene_name));
        click(current().findViewById(R.id.rlayout_right_btn));
        ListView rooms = current().findViewById(R.id.listview_scene);
        click(StartApp.row(rooms, 0).findViewById(R.id.btnAdd));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity devices = current();
        click(devices.findViewById(R.id.txt_standard_remote));
        ListView found = StartTvBoxJobs.search(devices);
        screen("found");
        click(StartApp.row(found, 0).findViewById(R.id.btn_add));
        // The box is looked up by the found row's description before the row is opened, since the
        // added row still belongs to the search list.
        TvBox box = TvBoxes.get(((WifiDeviceItem) found.getAdapter().getItem(0)).getDesc());
        click(StartApp.row(found, 0));
        // the screen shown has the window's focus, as on a phone (Robolectric gives it none)
        StartApp.stack.get(StartApp.stack.size() - 1).windowFocusChanged(true);
        // Same readiness wait as in StartTvBoxJobs: the resumed box remote and a ready OTT
        // connection.
        waitFor(() -> StartTvBoxJobs.pager() != null && IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isReady());
        screen("box");
        return box;
    }

}
