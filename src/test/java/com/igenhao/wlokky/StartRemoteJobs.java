/*
 * Runs the remote-control flows under Robolectric in one scenario whose steps build on each other:
 * the air conditioner added on the first start creates the Study room, and each TV later goes into
 * a room made from the rooms screen. The helpers hold the repeated gestures: pickBrand picks the
 * appliance type and brand, nameRoom fills the add-room dialog, and press and pressKeys touch key
 * views and wait until ShadowConsumerIrManager.pattern is set, which marks a sent infrared code.
 * shown() reads the title that identifies the remote on screen. The final part clears
 * RemoteStateManager's scenes so the rooms list is read again and a deletion can be checked.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.row;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.ixtetro.icontrol.RemoteMatchTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnotra.view.BrandAdapter;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.remotelayout.AirKeyType;
import com.elnotra.view.remotelayout.AirKeyView;
import com.elnotra.view.remotelayout.DashBoard;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.view.remotelayout.MatchKeyView;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.ExactMatchFailedActivity;
import com.ixtetro.icontrol.RemotesLibActivity;
import com.ixtetro.icontrol.SceneActivity;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Remote;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ir.ShadowConsumerIrManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The remotes' jobs from the start (not a test; `mvn -B test -Dtest=StartRemoteJobs`): an air
 * conditioner added on a first start, put in the room it asks for (an empty name refused), its
 * panel and advanced settings; two TVs added by type and brand through the exact match (one
 * question answered "no") into new rooms, and a third whose only candidate is turned down, found
 * in the library instead; two keys of each pressed on the main screen (the emitter stand-in logs
 * their codes); each room picked, and one deleted; a picture of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartRemoteJobs {

    @Test
    public void remoteJobs() throws Exception {
        StartApp.toMainScreen();
        // The guide's add button, shown on a first start, opens the appliance type screen that
        // pickBrand starts from.
        click(current().findViewById(R.id.btn_remote_guid_add));
        screen();
        // A Midea air conditioner: the automatic match sends a power code, the user takes it.
        pickBrand(R.id.rlayout_air, "Midea");
        // the matched remotes are in when the title counts them
        waitFor(() -> shown().matches(".*[1-9]"));
        // The pattern is cleared before each send so the wait sees only the new code; every press
        // in this class resets and then waits in the same way.
        ShadowConsumerIrManager.pattern = null;
        click(current().findViewById(R.id.layoutNext));
        waitFor(() -> ShadowConsumerIrManager.pattern != null);
        screen("sent");
        System.out.println("[start] the air conditioner answered");
        // layoutYes takes the matched remote, which leads to the add-room screen nameRoom
        // requires.
        click(current().findViewById(R.id.layoutYes));
        waitFor(() -> current() instanceof AddSceneActivity);
        // A first start has no room: the remote asks for one; an empty name is refused.
        nameRoom("  ");
        nameRoom("Study");
        // all collects every view of the given class under the decor view; the wait ends once the
        // air panel's keys exist.
        waitFor(() -> !all(current().getWindow().getDecorView(), AirKeyView.class, new ArrayList<>()).isEmpty());
        screen();

        // Its panel: each key changes the state shown and sends the code for it.
        assertEquals("Midea Air conditioner R05d", shown());
        // The first remote of the current room, and its state fetched once before the loop and
        // read after each key for the log.
        Remote ac = RemoteStateManager.getInstance().getCurrentScene().getRemotes().get(0);
        AcState state = RemoteStateManager.getInstance().getAirState(ac);
        for (AirKeyType type : new AirKeyType[]{AirKeyType.POWER, AirKeyType.MODE, AirKeyType.MODE, AirKeyType.MODE, AirKeyType.WINDAMOUT}) {
            ShadowConsumerIrManager.pattern = null;
            click(airKey(type));
            waitFor(() -> ShadowConsumerIrManager.pattern != null);
            System.out.println("[start] " + type + " pressed: " + state.getPower() + " " + state.getMode() + " " + state.getTemp() + " " + state.getWind_amount());
            screen(type.name());
        }
        // heating shows the dial; a touch up and to the right of its centre sets a warmer temperature
        DashBoard dial = all(current().getWindow().getDecorView(), DashBoard.class, new ArrayList<>()).get(0);
        // For a 300 by 300 dial this gives x = 240 and y = 150 - 30 = 120, right of the centre and
        // above it.
        float x = dial.getWidth() * 0.8f, y = dial.getHeight() / 2f - dial.getWidth() * 0.1f;
        ShadowConsumerIrManager.pattern = null;
        // DOWN and UP at the same point, 50 ms apart, make a tap.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> ShadowConsumerIrManager.pattern != null);
        System.out.println("[start] dial turned: " + state.getPower() + " " + state.getMode() + " " + state.getTemp() + " " + state.getWind_amount());
        screen("dial");

        // its advanced settings, from the remote's menu (the top right button)
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        List<String> titles = new ArrayList<>();
        // The menu's titles are read only for the log.
        for (int i = 0; i < items.getCount(); i++) titles.add(((RemoteMenuAction) items.getItemAtPosition(i)).getTitle(current()));
        System.out.println("[start] the remote's menu: " + titles);
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared by reference with SUPER_AIR; if none matches, nothing is clicked
            // and the next picture shows whatever screen is current.
            if (items.getItemAtPosition(i) == RemoteMenuAction.SUPER_AIR) {
                items.performItemClick(null, i, i);
                break;
            }
        }
        StartApp.settle();
        screen();
        // a state sent in a minute: cooling at 24 degrees
        ((Spinner) current().findViewById(R.id.spinner_air_mode)).setSelection(1);
        ((Spinner) current().findViewById(R.id.spinner_air_temp)).setSelection(8);
        click(current().findViewById(R.id.btn_air_add));
        screen("added");
        current().onBackPressed();
        StartApp.settle();

        // The rooms screen's add button: a new room, and a Philips TV put in it through the exact
        // match: its power code is tried; the set doesn't answer the first (RC5), it does the next (RC6).
        click(current().findViewById(R.id.rlayout_scene_name));
        screen();
        click(current().findViewById(R.id.rlayout_right_btn));
        nameRoom("Living room");
        pickBrand(R.id.rlayout_tv, "Philips");
        press(matchKey());
        screen("sent");
        System.out.println("[start] the TV did nothing");
        click(current().findViewById(R.id.layoutConfirmNo));
        screen("no");
        click(current().findViewById(R.id.layoutConfirmNo));
        screen("next");
        press(matchKey());
        System.out.println("[start] the TV answered");
        click(current().findViewById(R.id.layoutConfirmYes));
        waitFor(() -> current() instanceof BaseRemoteActivity);
        assertEquals("Philips TV", shown());
        // Key types absent from this remote are skipped by pressKeys without error.
        pressKeys(800, 809);

        // Another new room, and a Samsung TV put in it.
        click(current().findViewById(R.id.rlayout_scene_name));
        click(current().findViewById(R.id.rlayout_right_btn));
        nameRoom("Bedroom");
        pickBrand(R.id.rlayout_tv, "Samsung");
        press(matchKey());
        click(current().findViewById(R.id.layoutConfirmYes));
        waitFor(() -> current() instanceof BaseRemoteActivity);
        assertEquals("Samsung TV", shown());
        pressKeys(800, 807);

        // A Sony TV in a fourth room: the one Sony in the library; its power code turned down, the
        // match gives up on the brand (the failure screen), whose search opens the library; there
        // "sony" is searched, and the remote found is taken into the room.
        click(current().findViewById(R.id.rlayout_scene_name));
        click(current().findViewById(R.id.rlayout_right_btn));
        nameRoom("Den");
        pickBrand(R.id.rlayout_tv, "Sony");
        press(matchKey());
        System.out.println("[start] the TV did nothing");
        // Up to four rounds of No, stopping as soon as the failure screen is current; the
        // assertion after the loop fails the test if four were not enough.
        for (int i = 0; i < 4 && !(current() instanceof ExactMatchFailedActivity); i++) {
            click(current().findViewById(R.id.layoutConfirmNo));
            screen("no");
            waitFor(() -> current() instanceof ExactMatchFailedActivity);
        }
        assertTrue(current() instanceof ExactMatchFailedActivity);
        screen();
        click(current().findViewById(R.id.btn_exact_failed_feedback));
        waitFor(() -> current() instanceof RemotesLibActivity);
        screen();
        ((EditText) current().findViewById(R.id.edittext_remotes_lib_input)).setText("sony");
        click(current().findViewById(R.id.txtview_search));
        ListView found = current().findViewById(R.id.listview_remotes_lib);
        waitFor(() -> found.getCount() > 0);
        screen("sony");
        // getView with no recycled view builds the first row afresh only to log its text.
        System.out.println("[start] found " + ((TextView) found.getAdapter().getView(0, null, found)).getText());
        found.performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof BaseRemoteActivity);
        assertEquals("Sony TV", shown());
        pressKeys(800, 809);

        // Each room from the rooms screen: the main screen shows its remote.
        String[][] remotes = {{"Study", "Midea Air conditioner R05d"}, {"Living room", "Philips TV"}, {"Bedroom", "Samsung TV"}, {"Den", "Sony TV"}};
        for (String[] room : remotes) {
            String name = room[0];
            click(current().findViewById(R.id.rlayout_scene_name));
            SceneActivity rooms = (SceneActivity) current();
            ListView list = rooms.findViewById(R.id.listview_scene);
            // The room is found by name; if it is missing nothing is clicked and the title
            // assertion fails.
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(((Room) list.getItemAtPosition(i)).getName())) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
            StartAccountJobs.answer(rooms);
            System.out.println("[start] room " + name + ": " + shown());
            // Spaces become underscores in the picture's name.
            screen(name.replace(' ', '_'));
            assertEquals(room[1], shown());
        }

        // A room deleted on the rooms screen (its edit button, delete, confirmed) stays gone when a
        // new start loads the rooms from the database again.
        click(current().findViewById(R.id.rlayout_scene_name));
        ListView list = current().findViewById(R.id.listview_scene);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Den".equals(((Room) list.getItemAtPosition(i)).getName())) {
                // row gives the list's view at position i, whose edit button opens the room's
                // dialog.
                click(row(list, i).findViewById(R.id.btnEdit));
                break;
            }
        }
        screen("edit");
        // Delete in the room's dialog, then the positive button of the confirmation dialog that
        // replaces it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textviewDelete));
        screen("delete");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        screen("deleted");
        System.out.println("[start] a new start: the rooms are loaded again");
        // Clearing the cached scenes makes the next rooms screen read them again instead of
        // showing the list in memory.
        RemoteStateManager.getInstance().setScenes(null);
        current().onBackPressed();
        StartApp.settle();
        click(current().findViewById(R.id.rlayout_scene_name));
        screen();
        list = current().findViewById(R.id.listview_scene);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(((Room) list.getItemAtPosition(i)).getName());
        System.out.println("[start] rooms " + names);
        // Den is gone and the other three keep the order they were added in.
        assertEquals(Arrays.asList("Study", "Living room", "Bedroom"), names);
    }

    /** The name of the remote the main screen shows, in its title. */
    static String shown() {
        return ((TextView) current().findViewById(R.id.txtview_title)).getText().toString();
    }

    /**
     * Returns the first air key of the type; none raises an AssertionError naming it, failing the
     * test.
     */
    static AirKeyView airKey(AirKeyType type) {
        for (AirKeyView key : all(current().getWindow().getDecorView(), AirKeyView.class, new ArrayList<>())) {
            if (key.getKeyType() == type) return key;
        }
        throw new AssertionError("no key " + type);
    }

    /** The add-room screen's first picture, then the name typed and OK. */
    static void nameRoom(String name) {
        // Fails at once if a previous step left another screen current.
        if (!(current() instanceof AddSceneActivity)) throw new AssertionError("not the add-room screen: " + current());
        ListView pictures = current().findViewById(R.id.listview_scene);
        // The first picture's add button opens the dialog with the name field.
        click(row(pictures, 0).findViewById(R.id.btnAdd));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_rename_remote)).setText(name);
        screen("name");
        System.out.println("[start] room name '" + name + "'");
        ShadowToast.reset();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        if (ShadowToast.getLatestToast() != null) System.out.println("[start] toast: " + ShadowToast.getTextOfLatestToast());
        screen();
    }

    /** Two keys of the remote on the main screen, pressed; the emitter stand-in logs each code. */
    static void pressKeys(int... types) throws Exception {
        // Waits until the remote's keys are in the view tree before looking for the types.
        waitFor(() -> !all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        screen();
        for (int type : types) {
            for (KeyView key : all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>())) {
                // Keys without a bound key are skipped; the first key of the type is pressed and
                // the search moves to the next type.
                if (key.getKey() != null && key.getKey().getType() == type) {
                    System.out.println("[start] key " + type + " pressed");
                    press(key);
                    break;
                }
            }
        }
        screen("keys");
    }

    static View matchKey() {
        // get(0) throws if no match key is on screen, so this must follow a pickBrand that reached
        // the exact match.
        return all(current().getWindow().getDecorView(), MatchKeyView.class, new ArrayList<>()).get(0);
    }

    /** The appliance type on the type screen, then the brand: its first letter in the letter bar, then its row. */
    static void pickBrand(int type, String brand) throws Exception {
        click(current().findViewById(type));
        screen();
        ListView list = current().findViewById(R.id.listview_brand_select);
        ViewGroup letters = current().findViewById(R.id.linearlayout_first_char_select);
        for (int i = 0; i < letters.getChildCount(); i++) {
            // Every letter equal to the brand's first character is clicked, for example P for
            // Philips; the loop has no break.
            if (((TextView) letters.getChildAt(i)).getText().toString().equals(brand.substring(0, 1))) click(letters.getChildAt(i));
        }
        BrandAdapter brands = (BrandAdapter) list.getAdapter();
        for (int i = 0; i < brands.getCount(); i++) {
            if (brands.getBrandAt(i) != null && brand.equals(brands.getBrandAt(i).getBrand_en())) {
                // The letter click must have scrolled the list so the brand's row is visible
                // before it is clicked.
                assertTrue(brand + " is on the screen after its letter", i >= list.getFirstVisiblePosition() && i <= list.getLastVisiblePosition());
                screen(brand);
                System.out.println("[start] brand " + brand);
                list.performItemClick(row(list, i), i, i);
                break;
            }
        }
        StartApp.settle();
        // Either the exact match's key or the automatic match's next button, which the air
        // conditioner gets, ends the wait.
        waitFor(() -> !all(current().getWindow().getDecorView(), MatchKeyView.class, new ArrayList<>()).isEmpty() || current().findViewById(R.id.layoutNext) != null);
        screen();
    }

    /** A finger on the key and off it. */
    static void press(View key) throws InterruptedException {
        // Clears the last code, taps the key at (1, 1) with DOWN then UP 50 ms apart, and waits
        // until a code is sent.
        ShadowConsumerIrManager.pattern = null;
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> ShadowConsumerIrManager.pattern != null);
    }
}
