/*
 * Drives the app under Robolectric from the main screen through adding an infrared set-top box,
 * then checks where the box ends up and uses its page. The test method clicks through screens with
 * StartApp's helpers and calls addBoxWithFirstProvider to pick the box type and the first
 * provider. It then accepts the room prompt that a first start shows and asserts the room's first
 * remote and its saved provider config. Last, it swipes through the box page that boxPage finds.
 * Each wait polls live state through StartAccountJobs.waitFor: providerRemotes reads the provider
 * screen's private map so the pick waits for both remotes, and guideRows counts the guide's rows
 * for the last wait.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.ixtetro.icontrol.RemoteMatchTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ListView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.remote.entity.Room;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import com.ixtetro.icontrol.StbProviderSelectActivity;
import com.ixtetro.icontrol.StbRemoteFragment;
import com.ixtetro.icontrol.EpgForecastFragment;
import com.ixtetro.star.model.RoomConfig;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The set-top box's job from the start (not a test; `mvn -B test -Dtest=StartStbJobs`): a Chinese
 * phone located in Capital City (the setting icontrol.location, set here unless given): the remote
 * tab's add button, the set-top box type, the city's first provider; with no room yet, a room
 * added, which the box goes in with its provider's channel numbers; on the main screen the box's
 * page (its guide, then its remote tab) and two of its keys pressed (the emitter stand-in logs
 * their codes); a picture of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartStbJobs {

    @Test
    public void setTopBoxJob() throws Exception {
        // The property is set before the app starts, and only when absent, so a value given with
        // -D on the command line wins over this default.
        if (System.getProperty("icontrol.location") == null) {
            System.setProperty("icontrol.location", "Capital Province,Capital City");
        }
        StartApp.toMainScreen();
        click(current().findViewById(R.id.btn_remote_guid_add));
        screen();
        // addBoxWithFirstProvider returns once the provider screen is finishing, so current()
        // below is whichever screen the app opened after it.
        addBoxWithFirstProvider();
        // A first start has no room: the remote asks for one and goes in it.
        boolean firstStart = current() instanceof AddSceneActivity;
        // Only AddSceneActivity leads here: row 0's add button opens a name dialog, and its
        // positive button is pressed without typing, so the dialog's field is taken as it stands.
        if (firstStart) {
            ListView rooms = current().findViewById(R.id.listview_scene);
            click(StartApp.row(rooms, 0).findViewById(R.id.btnAdd));
            screen("name");
            click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        // Both paths, with or without the room prompt, must end on BaseRemoteActivity.
        assertTrue(current() instanceof BaseRemoteActivity);
        // The displayed room is looked up by its id, and its first remote must be the one the
        // provider pick created, whose id is "stb-city-cable".
        Room room = RemoteStateManager.getInstance().getSceneById(IControlApplication.getInstance().getDisplayedSceneId());
        assertEquals("stb-city-cable", room.getRemotes().get(0).getId());
        // the provider's channel numbers are kept on either path
        RoomConfig config = DataBaseManager.getInstance().getRoomConfig("stb-city-cable");
        // Provider id 11 ties the saved config to the city's first provider, and the printed size
        // shows how many channel numbers came with it.
        assertEquals(11, config.getProvider_id());
        System.out.println("[start] the box's provider " + config.getProvider_id() + ", " + config.getChannelNums().size() + " channel numbers");
        // a set-top box on a Chinese phone: its page, the guide of its provider's channels and its remote
        waitFor(() -> boxPage(((BaseRemoteActivity) current()).getSupportFragmentManager()) != null);
        Fragment page = boxPage(((BaseRemoteActivity) current()).getSupportFragmentManager());
        assertTrue(page != null);
        screen("guide");
        // its tabs are not clickable (IndicatorViewPager's indicatorClickable false): swiped to the remote
        ((ViewPager) page.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // The KeyViews are built only after the swipe, so the wait polls until all() collects at
        // least one from the page's view tree.
        waitFor(() -> !all(page.getView(), KeyView.class, new ArrayList<>()).isEmpty());
        screen("remote");
        // all() fills the new list with every KeyView under the page. Only keys of type 800 or 807
        // are pressed, and views without a key object are skipped.
        for (KeyView key : all(page.getView(), KeyView.class, new ArrayList<>())) {
            if (key.getKey() != null && (key.getKey().getType() == 800 || key.getKey().getType() == 807)) {
                System.out.println("[start] key " + key.getKey().getType() + " pressed");
                // A down event at (1,1) and an up event 50 ms later make one press that the
                // KeyView handles as a touch.
                key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                key.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
                // The condition never holds, so this only lets the app run until waitFor stops
                // polling, and the key's emitter output is logged before the next key.
                waitFor(() -> false);
            }
        }
        screen("keys");
        // swiped on to the guide's search tab: the channels now on, with the provider's numbers
        ((ViewPager) page.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        // guideRows stays 0 until some EpgForecastFragment's list has an adapter with rows.
        waitFor(() -> guideRows(page) > 0);
        System.out.println("[start] the guide lists " + guideRows(page) + " channels now on");
        screen("channels");
    }

    /** The rows of the guide tab that lists any (the box page's EpgForecastFragments). */
    static int guideRows(Fragment page) {
        // The result is the largest row count among the fragments, not their sum: guide tabs
        // listing 5 and 8 rows give 8.
        int rows = 0;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // A fragment that is not an EpgForecastFragment, or has no view yet, gives a null list
            // and counts as 0.
            ListView list = f instanceof EpgForecastFragment && f.getView() != null ? f.getView().findViewById(R.id.classified_forenotices) : null;
            rows = Math.max(rows, list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount());
        }
        return rows;
    }

    /** The set-top box type, then the located city's first provider once its remote is known. */
    static void addBoxWithFirstProvider() throws Exception {
        // The stb row must open StbProviderSelectActivity, or the cast below throws.
        click(current().findViewById(R.id.rlayout_stb));
        StbProviderSelectActivity providers = (StbProviderSelectActivity) current();
        // The provider list is used only once the screen's providerRemotes map holds two entries.
        waitFor(() -> providerRemotes(providers) == 2);
        screen();
        ListView list = providers.findViewById(R.id.listview_provider_select);
        // A click on row 0 with a null view and id 0 selects the first provider; the screen then
        // finishes itself, which the wait observes.
        list.performItemClick(null, 0, 0);
        waitFor(() -> providers.isFinishing());
        screen();
    }

    /** The set-top box's page (StbRemoteFragment) on the main screen, if it shows one. */
    static Fragment boxPage(FragmentManager fragments) {
        // Depth first: a StbRemoteFragment is returned at once, otherwise the child manager of an
        // added fragment is searched, and null entries and fragments that aren't added are
        // skipped.
        for (Fragment f : fragments.getFragments()) {
            Fragment found = f instanceof StbRemoteFragment ? f : f != null && f.isAdded() ? boxPage(f.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int providerRemotes(StbProviderSelectActivity screen) {
        try {
            // The private map is read by reflection; a null map counts as 0, and a missing field
            // becomes an IllegalStateException, so the wait stops with an error.
            java.lang.reflect.Field f = StbProviderSelectActivity.class.getDeclaredField("providerRemotes");
            f.setAccessible(true);
            java.util.Map<?, ?> map = (java.util.Map<?, ?>) f.get(screen);
            return map == null ? 0 : map.size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
