/*
 * Drives the Wi-Fi TV box screens against the TvBox objects returned by TvBoxes.start(), then
 * checks the box's recorded state. That state includes the keys pressed, the typed text, the mouse
 * position and taps, the foreground app, installed apps and what is playing. Each test points the
 * app at a box through IControlApplication.startOttInit, works the real activities under
 * Robolectric, and waits on the box with await. The @Before method puts a single room into
 * RemoteStateManager. The @After method clears that room, the box choice and the speech result
 * file, so tests do not depend on each other's order.
 */
package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.TuziVideoMoreActivity;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Phone;
import standin.Standins;
import standin.tvbox.TvBox;
import standin.tvbox.TvBoxes;

/** The Wi-Fi TV box jobs, run against the boxes standing in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class TvBoxJobsTest {

    /**
     * The only scene the tests use; it is registered fresh before each test.
     */
    private final Room room = new Room();

    @Before
    public void connectWifi() throws Exception {
        // The boxes and the phone environment are started before any scene or box is set up.
        Standins.start();
        Phone.setUp();
        room.setNo(1);
        room.setName("living room");
        // A mutable list is passed, holding room number 1 named "living room".
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(room)));
    }

    @After
    public void forget() {
        // Some tests point the speech result at a file; clearing it keeps later tests from reusing
        // that answer.
        System.clearProperty(com.iflytek.cloud.SpeechUnderstander.RESULT_FILE);
        RemoteStateManager.getInstance().setScenes(null);
        // A null box leaves the app without a current box for the next test.
        IControlApplication.startOttInit(null);
    }

    /**
     * Polls done for up to 20 seconds. Each pass advances the main looper by 100 ms of its clock
     * and then sleeps 100 ms of real time, so work posted to the main thread and work on other
     * threads both progress. A condition that is already true returns at once without idling. Once
     * the deadline passes, the "timed out" assertion fails the test.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void theBoxSearchFindsBothBoxesAndSavesThemInTheScene() throws Exception {
        // Creating the service starts the box search; the test only waits for its result in the
        // scene.
        Robolectric.buildService(StbManagerService.class).create();
        // The count must reach exactly 2, so a missing box or an extra entry keeps waiting until
        // the timeout.
        await(() -> OttWifiRemoteUtils.getRemotesOfScene(room) != null && OttWifiRemoteUtils.getRemotesOfScene(room).size() == 2);

        List<String> found = new ArrayList<>();
        for (NetworkRemote remote : OttWifiRemoteUtils.getRemotesOfScene(room)) {
            found.add(remote.getId() + " " + remote.getName() + " " + remote.getMac());
        }
        // Sorting the "id name mac" strings makes the comparison independent of the order in which
        // the boxes were found.
        Collections.sort(found);
        List<TvBox> boxes = TvBoxes.start();
        // Each saved remote's id is the box's address, and its name is "TV box" plus its number.
        assertEquals(boxes.get(0).address + " TV box 1 " + boxes.get(0).mac, found.get(0));
        assertEquals(boxes.get(1).address + " TV box 2 " + boxes.get(1).mac, found.get(1));
    }

    @Test
    public void theRemotesKeysPadAndTextReachTheBoxThroughAdb() throws Exception {
        TvBox box = TvBoxes.start().get(0);
        // The key log is emptied so the count of 3 below covers only this test's clicks.
        box.keys.clear();
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        await(ott::isAdbConnected); // `adb connect` reached the box's adb daemon
        // the control tab, embedded in the box's page as ControlPagerActivity embeds it
        Activity pager = Robolectric.buildActivity(Activity.class).setup().get();
        // The remote screen is hosted as a child activity, the way it appears inside the box page.
        LocalActivityManager page = new LocalActivityManager(pager, true);
        page.dispatchCreate(null);
        page.startActivity("control", new Intent(pager, WifiRemoteControlActivity.class));
        page.dispatchResume();
        WifiRemoteControlActivity remote = (WifiRemoteControlActivity) page.getActivity("control");
        shadowOf(remote).setParent(pager); // Robolectric's activities answer getParent() from their shadow
        shadowOf(Looper.getMainLooper()).idle();

        // The home, stb_shang and stb_ok buttons are expected to send the "home", "up" and "enter"
        // codes.
        for (int id : new int[] {R.id.home, R.id.stb_shang, R.id.stb_ok}) {
            remote.findViewById(id).performClick();
        }
        await(() -> box.keys.size() == 3);
        // The keys are compared as sets, so their order of arrival is not checked, only that
        // exactly these three arrived.
        assertEquals(new HashSet<>(Arrays.asList(KeyCodeMap.getKeyCodes().get("home"), KeyCodeMap.getKeyCodes().get("up"),
                KeyCodeMap.getKeyCodes().get("enter"))), new HashSet<>(box.keys));

        assertTrue("text input enabled", remote.findViewById(R.id.input_text).isEnabled());
        remote.findViewById(R.id.input_text).performClick();
        Dialog typing = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) typing.findViewById(R.id.content)).getChildAt(0)).setText("news at nine");
        typing.findViewById(R.id.positiveButton).performClick();
        // Confirming the dialog must deliver the whole string unchanged to the box.
        await(() -> "news at nine".equals(box.text));

        remote.switchTab(1); // the mouse, as the box page's menu switches to it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, remote.findViewById(R.id.imageMouse).getVisibility());
        View pad = remote.findViewById(R.id.layout);
        // The pointer and tap count are captured first, so the checks below measure movement from
        // wherever the box pointer started.
        int x = box.mouseX, y = box.mouseY, taps = box.taps;
        long down = SystemClock.uptimeMillis();
        // A drag from (100,100) to (130,100) and then to (130,120) before release, with each event
        // 300 ms apart.
        for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, 100, 100}, {MotionEvent.ACTION_MOVE, 130, 100},
                {MotionEvent.ACTION_MOVE, 130, 120}, {MotionEvent.ACTION_UP, 130, 120}}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), at[0], at[1], at[2], 0));
            Thread.sleep(300);
        }
        // The drag should move the box pointer by the finger's total travel: 30 across and 20
        // down.
        await(() -> box.mouseX == x + 30 && box.mouseY == y + 20);
        // A click with no movement counts as one tap on the box.
        pad.performClick(); // a tap
        await(() -> box.taps == taps + 1);
    }

    @Test
    public void theBoxsAppsAreListedAndOneOpensOnTheBox() throws Exception {
        // The second box is used, and its app list sets the expected grid size.
        TvBox box = TvBoxes.start().get(1);
        IControlApplication.startOttInit(new OttBox(box.address, box.name));
        WifiMainActivity apps = Robolectric.buildActivity(WifiMainActivity.class).setup().get();
        GridView grid = apps.findViewById(R.id.gridView1);
        // The grid is full once it holds one cell per app the box reports.
        await(() -> grid.getAdapter().getCount() == box.apps.size());

        AppEntry weather = (AppEntry) grid.getAdapter().getItem(3);
        assertEquals("Weather", weather.getDescription());
        // The click goes to the cell's layout view, which opens the app on the box.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.layout).performClick();
        await(() -> "com.tv.weather".equals(box.foreground));
    }

    @Test
    public void anAppFromTheStoreIsInstalledOnTheBox() throws Exception {
        TvBox box = TvBoxes.start().get(0);
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        // The apps tab is opened first, and the box must report ready before the store is opened.
        Robolectric.buildActivity(WifiMainActivity.class).setup(); // the box's apps tab, opened before the store's
        await(ott::isReady);
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().windowFocusChanged(true).get();
        store.refresh(); // as the store tab does when it is shown
        ListView list = store.findViewById(R.id.listView1);
        // More than four entries means the store list has loaded.
        await(() -> list.getAdapter().getCount() > 4);

        AppEntry movies = (AppEntry) list.getAdapter().getItem(1);
        assertEquals("Movie Hall", movies.getDescription());
        list.getAdapter().getView(1, null, list).findViewById(R.id.button1).performClick();
        // Installing records the package on the box under its display name.
        await(() -> "Movie Hall".equals(box.apps.get("com.tv.moviehall")));
    }

    @Test
    public void aCategoryPickedInTheStoreShownAgainListsItsApps() throws Exception {
        AppStoreActivity store = Robolectric.buildActivity(AppStoreActivity.class).setup().windowFocusChanged(true).get();
        // Two seconds of main-looper time let the screen finish its own first loads before the
        // test refreshes it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the screen's own first loads
        ListView list = store.findViewById(R.id.listView1);
        store.refresh(); // the store tab shown
        await(() -> list.getAdapter().getCount() > 4);
        // A second refresh while the list is already full, followed by 600 ms of uptime, sets up
        // the case where a category is picked after the tab is shown again.
        store.refresh(); // shown again, its list full
        long shown = SystemClock.uptimeMillis() + 600;
        await(() -> SystemClock.uptimeMillis() >= shown);

        store.refreshCategory(AppCategory.LIFE); // picked from the category menu
        // Picking the life category narrows the list to exactly two entries, with Weather first.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Weather", ((AppEntry) list.getAdapter().getItem(0)).getDescription());
    }

    @Test
    public void aClosedStoreNoLongerListensForTheWifi() {
        Intent wifi = new Intent("android.net.wifi.STATE_CHANGE");
        // The count of receivers for the Wi-Fi state broadcast is taken before the store exists.
        int listeners = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(wifi).size();
        Robolectric.buildActivity(AppStoreActivity.class).setup().pause().stop().destroy();
        // After the store has gone through pause, stop and destroy, the count must be back where
        // it started.
        assertEquals(listeners, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(wifi).size());
    }

    @Test
    public void twoVideoCategoriesAndASearchShowTheirVideosAndOnePlaysOnTheBox() throws Exception {
        TvBox box = TvBoxes.start().get(0);
        box.playing = null;
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        // start2 runs off the main thread and posts back through a main-looper handler, which
        // await keeps idling.
        new Thread(() -> ott.start2(new android.os.Handler(Looper.getMainLooper()))).start(); // as the box's page connects
        await(ott::isServerOk);

        TuziVideoCategoryListActivity videos = Robolectric.buildActivity(TuziVideoCategoryListActivity.class).setup().get();
        ListView rows = videos.findViewById(R.id.classified_forenotices);
        // Four rows: one header plus the three tags of the first category.
        await(() -> rows.getAdapter().getCount() == 1 + 3); // the header and Movies' three tags
        assertTrue(names(rows).containsAll(Arrays.asList("The Long Chase", "Harbour Lights", "Laugh Lines")));

        videos.findViewById(R.id.img_button).performClick();
        ListView categories = videos.categoryPopupView.findViewById(R.id.list_category);
        // The popup's second category lists series; the first category holds films.
        categories.performItemClick(null, 1, 1);
        await(() -> names(rows).containsAll(Arrays.asList("City Precinct", "Family Table", "Spring Letters")));
        // After the switch, no film from the first category may remain among the rows.
        assertFalse("a film among the series", names(rows).contains("Harbour Lights"));

        categories.performItemClick(null, 0, 0);
        await(() -> names(rows).contains("Harbour Lights"));
        // The expected vid is that of the first video of the first tag row, the one whose first
        // cell is clicked below.
        String vid = ((TuziVideoItemBean) ((TuziVideoTagBean) rows.getAdapter().getItem(1)).getBean().getData().getList().get(0)).getVid();
        View row = rows.getAdapter().getView(1, null, rows);
        row.findViewById(R.id.video1_1).findViewById(R.id.imgview_gridview_item_fore_img).performClick();
        await(() -> box.playing != null);
        // The played message must carry that vid as a JSON "vid" field.
        assertTrue(box.playing, box.playing.contains("\"vid\":\"" + vid + "\""));

        TuziVideoSearchActivity search = Robolectric.buildActivity(TuziVideoSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edittext)).setText("harbour");
        search.findViewById(R.id.search).performClick();
        await(() -> search.findViewById(R.id.gridview_tv_forenotice) != null
                && ((GridView) search.findViewById(R.id.gridview_tv_forenotice)).getAdapter().getCount() == 1);
    }

    @Test
    public void aTagsMoreScreenShowsItsVideosCloserThanACellApart() throws Exception {
        TuziVideoCategoryListActivity videos = Robolectric.buildActivity(TuziVideoCategoryListActivity.class).setup().get();
        ListView rows = videos.findViewById(R.id.classified_forenotices);
        await(() -> rows.getAdapter().getCount() > 1); // the header and the category's tags
        // Row 1 is the first tag after the header; its more button starts the more screen.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.relativeLayout_more).performClick();
        TuziVideoMoreActivity more = Robolectric.buildActivity(TuziVideoMoreActivity.class,
                shadowOf(videos).getNextStartedActivity()).setup().get();
        GridView grid = more.findViewById(R.id.gridview_tv_forenotice);
        await(() -> grid.getChildCount() > 0);
        // The vertical spacing between cells must be smaller than one cell's height.
        assertTrue(grid.getVerticalSpacing() < grid.getChildAt(0).getHeight());
    }

    @Test
    public void onATabletTheVideoGridShowsTheCategorysTags() throws Exception {
        // The phone's screen size is saved first, so the finally block can restore it.
        ScreenUtil phone = ScreenUtil.getInstance(RuntimeEnvironment.getApplication());
        int width = ScreenUtil.screenWidth, height = ScreenUtil.screenHeight;
        // Tablet qualifiers of 800 by 1280 dp, followed by re-initialising ScreenUtil, make the
        // category screen use its tablet grid.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        ScreenUtil.init(RuntimeEnvironment.getApplication());
        try {
            TuziVideoCategoryListActivity videos = Robolectric.buildActivity(TuziVideoCategoryListActivity.class).setup().get();
            GridView grid = videos.findViewById(R.id.grid_tuzivideo);
            await(() -> !videos.list.isEmpty()); // the category's tags, as they load
            // The grid must hold one cell for each tag loaded into videos.list.
            assertEquals(videos.list.size(), grid.getCount());
        } finally {
            phone.setScreenSize(width, height);
        }
    }

    @Test
    public void anEpisodePickedOnASeriesPageIsPlayedOnTheBoxWithItsEpisodeAndSource() throws Exception {
        TvBox box = TvBoxes.start().get(0);
        box.playing = null;
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        new Thread(() -> ott.start2(new android.os.Handler(Looper.getMainLooper()))).start();
        await(ott::isServerOk);
        BaseRemoteActivity.videoSource = VideoSource.TUZI; // as the category page sets it
        // the series of three episodes, as a video row hands it to its detail page
        Object series = VideoDataConverter.parseVideoList(VideoSource.TUZI, new VideoApi()
                .search(VideoSource.TUZI, "precinct", "", 1, 6, RuntimeEnvironment.getApplication())).getData().getList().get(0);
        Intent detail = new Intent().putExtra("tuzitvbean", JSON.toJSONString(series));
        TuziVideoTvDetailActivity page = Robolectric.buildActivity(TuziVideoTvDetailActivity.class, detail).setup().get();
        GridView episodes = page.findViewById(R.id.fragment_tvs_grid);
        await(() -> episodes.getAdapter().getCount() == 3);

        // Index 2 is the third episode.
        episodes.getAdapter().getView(2, null, episodes).findViewById(R.id.rlayout_img).performClick();
        await(() -> box.playing != null);
        // The JSON is read from the first '{', so any text before it in the box's record is
        // skipped.
        JSONObject played = JSON.parseObject(box.playing.substring(box.playing.indexOf('{')));
        assertEquals("2001", played.getString("vid"));
        // The third episode of vid 2001 gives sonid "2001-3" and tvid "3".
        assertEquals("2001-3", played.getString("sonid"));
        assertEquals("3", played.getString("tvid"));
        assertEquals("1", played.getString("source"));
    }

    @Test
    public void aSeriesPageMadeAgainKeepsItsDescriptionAndEpisodes() throws Exception {
        BaseRemoteActivity.videoSource = VideoSource.TUZI; // as the category page sets it
        Object series = VideoDataConverter.parseVideoList(VideoSource.TUZI, new VideoApi()
                .search(VideoSource.TUZI, "precinct", "", 1, 6, RuntimeEnvironment.getApplication())).getData().getList().get(0);
        Intent detail = new Intent().putExtra("tuzitvbean", JSON.toJSONString(series));
        // a turn of the phone: the system makes the page and its fragments again
        TuziVideoTvDetailActivity page = Robolectric.buildActivity(TuziVideoTvDetailActivity.class, detail).setup().recreate().get();
        GridView episodes = page.findViewById(R.id.fragment_tvs_grid);
        await(() -> episodes.getAdapter().getCount() == 3);
        // The rebuilt page must show the series description again, not only its episodes.
        assertEquals("A precinct's year, case by case.", ((TextView) page.findViewById(R.id.txt_fragment_desc)).getText().toString());
    }

    /** The videos of the tags' rows, in order. */
    private static List<String> names(ListView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object tag = rows.getAdapter().getItem(i);
            // Rows that are not TuziVideoTagBean, such as the header, contribute no names.
            if (tag instanceof TuziVideoTagBean) {
                for (Object video : ((TuziVideoTagBean) tag).getBean().getData().getList()) {
                    names.add(((TuziVideoItemBean) video).getName());
                }
            }
        }
        return names;
    }

    @Test
    public void aSpokenKeyIsPressedOnTheBoxOfTheShownRoom() throws Exception {
        TvBox box = TvBoxes.start().get(0);
        box.keys.clear();
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        new Thread(() -> ott.start2(new android.os.Handler(Looper.getMainLooper()))).start();
        await(ott::isServerOk);
        // The room is made the displayed one, so a spoken command is aimed at its box.
        IControlApplication.getInstance().saveDisplayedSceneId(room.getNo());
        OttWifiRemoteUtils.saveRemoteToScene(room, new NetworkRemote(ott)); // a room with the box and no remote
        // what the speech service answers to "volume up"
        System.setProperty(com.iflytek.cloud.SpeechUnderstander.RESULT_FILE, getClass().getResource("/voice/key.json").getPath());

        WifiRemoteControlActivity remote = Robolectric.buildActivity(WifiRemoteControlActivity.class).setup().get();
        // Stopping the voice input makes the floating view act on the speech answer from the
        // result file.
        new com.elnotra.app.FloatView(remote).stopVoice();
        // The spoken answer must reach the box as the "vol_up" key code.
        await(() -> box.keys.contains(KeyCodeMap.getKeyCodes().get("vol_up")));
    }

    @Test
    public void aSpokenCommandOpensAnAppOnTheBox() throws Exception {
        TvBox box = TvBoxes.start().get(1);
        box.foreground = null;
        OttBox ott = new OttBox(box.address, box.name);
        IControlApplication.startOttInit(ott);
        new Thread(() -> ott.start2(new android.os.Handler(Looper.getMainLooper()))).start();
        await(ott::isServerOk);
        Robolectric.buildActivity(WifiMainActivity.class).setup(); // the box's apps tab
        await(ott::isReady);
        // what the speech service answers to "open the player"
        java.io.File answer = java.io.File.createTempFile("voice", ".json");
        // The temporary answer file is removed when the test JVM exits.
        answer.deleteOnExit();
        // A LAUNCH answer for the app named "Player"; the box is expected to map that name to its
        // package.
        java.nio.file.Files.write(answer.toPath(), ("{\"rc\":0,\"service\":\"app\",\"operation\":\"LAUNCH\",\"text\":\"open the player\","
                + "\"semantic\":{\"slots\":{\"name\":\"Player\"}}}").getBytes("UTF-8"));
        System.setProperty(com.iflytek.cloud.SpeechUnderstander.RESULT_FILE, answer.getPath());

        WifiRemoteControlActivity remote = Robolectric.buildActivity(WifiRemoteControlActivity.class).setup().get();
        new com.elnotra.app.FloatView(remote).stopVoice(); // the voice button's press
        // The spoken command has worked once the box's foreground app is com.box.player.
        await(() -> "com.box.player".equals(box.foreground));
    }
}
