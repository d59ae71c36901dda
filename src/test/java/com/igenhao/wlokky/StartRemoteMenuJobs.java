package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.igenhao.wlokky.StartRemoteJobs.shown;
import static com.ixtetro.icontrol.RemoteMatchTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.MyView;
import com.elnotra.view.remotelayout.BaseKeyGroup;
import com.elnotra.view.remotelayout.KeyView;
import com.elnotra.widget.RemoteMenuAction;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.RemotesLibActivity;
import com.ixtetro.icontrol.smart.SmartDevicesStandinTest;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;
import com.ixtetro.socket.socketmain.SocketMainActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import standin.Accounts;
import standin.plug.Plug;

/**
 * A remote's menu from the start (not a test; `mvn -B test -Dtest=StartRemoteMenuJobs`): on a
 * first start, a plug user with no room: the plug's screen, its sleep page's "add an air
 * conditioner" (the brand screen); then an LG TV from the type screen's library search, put in
 * the room it asks for; its menu: renamed, a key moved in its relayout, deleted. A picture of
 * each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartRemoteMenuJobs {

    @Test
    public void remoteMenuJobs() throws Exception {
        StartApp.toMainScreen();
        SmartDevicesStandinTest.readyEventBus();
        User user = Accounts.logIn("ann@home.example", "Ann", "secret2");
        // Type 0 binds the plug token, and bind asserts the server's 10000 reply, so a failed
        // binding stops the run here.
        StartSmartHomeJobs.bind(user, Plug.TOKEN, 0);
        click(current().findViewById(R.id.rlayout_smart));
        click(current().findViewById(R.id.rlayout_right_btn));
        // The popup is read as the application's latest popup window, so it must be read right
        // after the tap that opened it. Item 1 is clicked by position, so reordering the menu
        // would run a different entry.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_contoller_menu_opts);
        items.performItemClick(items.getChildAt(1), 1, 1);
        RecyclerView list = current().findViewById(R.id.list_devices);
        // Each poll clicks the row if there is one, because plugRow stays null until the list is
        // filled and the plug's state overlay is gone; the loop ends once the plug screen is on
        // top.
        waitFor(() -> {
            View row = StartSmartHomeJobs.plugRow(list);
            if (row != null) click(row.findViewById(R.id.rlayout_title));
            return current() instanceof SocketMainActivity;
        });
        SocketMainActivity plug = (SocketMainActivity) current();
        waitFor(() -> plug.findViewById(R.id.togglebtn_wifiplug_power).isEnabled());
        screen();
        // its sleep page (the page scrolled to its row, as a user does): no room and no remote, so
        // it offers to add an air conditioner
        View sleepRow = plug.findViewById(R.id.rlayout_sleep);
        // Passing true for immediate scrolls the page so the row is on screen before the click.
        sleepRow.requestRectangleOnScreen(new Rect(0, 0, sleepRow.getWidth(), sleepRow.getHeight()), true);
        click(sleepRow);
        // The dialog is read right after the click that showed it; its positive button must lead
        // to the brand screen asserted below.
        Dialog offer = ShadowDialog.getLatestDialog();
        screen("no-air-conditioner");
        click(offer.findViewById(R.id.positiveButton));
        screen();
        assertTrue(current() instanceof BrandSelectActivity);
        // Each back press is followed by settle so that one finish completes before the next; the
        // second press goes to the held plug screen.
        current().onBackPressed();
        StartApp.settle();
        plug.onBackPressed();
        StartApp.settle();

        // the remote tab, no room yet: the type screen's library search, an LG TV taken
        click(current().findViewById(R.id.rlayout_remote));
        click(current().findViewById(R.id.btn_remote_guid_add));
        ((EditText) current().findViewById(R.id.edittext_remotes_lib_input)).setText("lg");
        click(current().findViewById(R.id.btn_remotes_lib_search));
        assertTrue(current() instanceof RemotesLibActivity);
        ListView found = current().findViewById(R.id.listview_remotes_lib);
        // Search results arrive asynchronously. The click passes no row view and uses position 0
        // and id 0.
        waitFor(() -> found.getCount() > 0);
        screen("lg");
        found.performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof AddSceneActivity);
        StartRemoteJobs.nameRoom("Den");
        // The remote screen counts as ready only once at least one KeyView exists under its decor
        // view, so the keys have been laid out.
        waitFor(() -> current() instanceof BaseRemoteActivity && !all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>()).isEmpty());
        screen();
        assertTrue(shown().startsWith("LG TV"));

        // its menu
        ListView menu = menu();
        // The raw entries are kept because pick compares them by identity against RemoteMenuAction
        // constants.
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) entries.add(menu.getItemAtPosition(i));
        System.out.println("[start] the remote's menu: " + entries);
        screen("menu");

        // renamed: an empty name refused, then "Den TV"
        pick(menu, RemoteMenuAction.RENAME);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The same dialog takes both names in turn, the blank one first. Resetting the toasts
        // before each click means the printed toast comes only from that click, and is null if
        // none was shown.
        for (String name : new String[]{" ", "Den TV"}) {
            ((EditText) rename.findViewById(R.id.edittext_rename_remote)).setText(name);
            screen("rename");
            ShadowToast.reset();
            click(rename.findViewById(R.id.positiveButton));
            System.out.println("[start] renamed '" + name + "': " + ShadowToast.getTextOfLatestToast() + ", title " + shown() + ", dialog showing " + rename.isShowing());
        }
        screen("renamed");
        // The renamed remote is the current scene's first remote. Its id reads the stored name
        // back from the database, to compare it with the title printed above.
        Remote tv = RemoteStateManager.getInstance().getCurrentScene().getRemotes().get(0);
        System.out.println("[start] stored: " + DataBaseManager.getInstance().loadRemote(tv.getId()).getName());

        // relayout: the power key's group dragged down its own height, OK
        pick(menu(), RemoteMenuAction.RELAYOUT);
        screen("relayout");
        KeyView power = key(800);
        BaseKeyGroup group = (BaseKeyGroup) power.getParent();
        System.out.println("[start] power key at " + at(power.getKey()));
        // The drag is sent straight to the group with times 0, 20 and 40 ms. It moves from y 10 to
        // y 10 plus the group's height, so a 120 px group ends at y 130.
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 10 + group.getHeight(), 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, 10 + group.getHeight(), 0));
        StartApp.settle();
        screen("moved");
        MyView panel = null;
        // The relayout panel is not under the activity's decor view, so it is searched for among
        // the views added to the window manager, and the last MyView found is kept.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(current().getSystemService(Context.WINDOW_SERVICE))).getViews()) if (view instanceof MyView) panel = (MyView) view;
        click(panel.findViewById(R.id.btn_relayout_ok));
        screen("ok");
        // The key view is found again after OK, and its positions are printed beside the positions
        // loaded from the database for the same key type.
        System.out.println("[start] power key at " + at(key(800).getKey()) + ", stored " + at(storedKey(tv.getId(), 800)));

        // deleted
        pick(menu(), RemoteMenuAction.DELETE);
        screen("deleted");
        System.out.println("[start] room Den: " + RemoteStateManager.getInstance().getCurrentScene().getRemotes());
        // The held scenes are cleared before getScenes() is read again, so the assertion checks
        // the room's remote ids as read after the reset rather than the list printed above.
        RemoteStateManager.getInstance().setScenes(null);
        System.out.println("[start] a new start: room Den " + RemoteStateManager.getInstance().getScenes().get(0).getRemote_ids());
        assertTrue(RemoteStateManager.getInstance().getScenes().get(0).getRemote_ids().isEmpty());
    }

    /**
     * Taps the title bar's right button on whatever screen is current and returns the options list
     * of the application's latest popup.
     */
    static ListView menu() {
        click(current().findViewById(R.id.rlayout_right_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.listview_contoller_menu_opts);
    }

    /**
     * Entries are matched with == against the enum constant, and every matching position is
     * clicked. If the action is absent nothing is clicked, nothing fails, and settle still runs.
     */
    static void pick(ListView menu, RemoteMenuAction action) {
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i) == action) menu.performItemClick(null, i, i);
        }
        StartApp.settle();
    }

    /**
     * Returns the first KeyView under the current decor view whose key is set and has the given
     * type; keys without a RemoteKey are skipped, and an AssertionError is thrown when none
     * matches.
     */
    static KeyView key(int type) {
        for (KeyView key : all(current().getWindow().getDecorView(), KeyView.class, new ArrayList<>())) {
            if (key.getKey() != null && key.getKey().getType() == type) return key;
        }
        throw new AssertionError("no key " + type);
    }

    /**
     * Appends " row R column C" for each position in order; a key at row 3 column 1 gives " row 3
     * column 1", and no positions give the empty string.
     */
    static String at(RemoteKey key) {
        String at = "";
        for (com.ixtetro.remote.entity.KeyPosition p : key.getPositions()) at += " row " + p.getRow() + " column " + p.getColumn();
        return at;
    }

    /**
     * Loads the remote from the database on each call and returns its first key of the type, or
     * null.
     */
    static RemoteKey storedKey(String remote, int type) {
        for (RemoteKey key : DataBaseManager.getInstance().loadRemote(remote).getKeys()) if (key.getType() == type) return key;
        return null;
    }
}
