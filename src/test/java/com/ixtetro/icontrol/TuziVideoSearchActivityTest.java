/*
 * Tests the video search screen's history fragment and its refusal of an empty keyword under
 * Robolectric. Search terms are saved through TuziSearchCacherManager before the activity is
 * built, and the fragment is expected to load them into its grid without blocking the main thread.
 * Clearing goes back through the same manager.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elnotra.tuzi.entity.TuziSearchCacherManager;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TuziVideoSearchActivityTest {

    @Test
    public void pastSearchesAreListedAndClearingDropsThem() throws InterruptedException {
        // Clears terms left by earlier runs so the grid holds exactly the two saved here.
        TuziSearchCacherManager.clearSearchHistory();
        TuziSearchCacherManager.saveSearchTerm("news");
        TuziSearchCacherManager.saveSearchTerm("film");

        TuziVideoSearchActivity activity = Robolectric.buildActivity(TuziVideoSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchHistoryFragment history = (SearchHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_search);
        // The history fills in after the activity starts, so this polls for up to 500 rounds of 10
        // ms, idling the main looper each time.
        for (int i = 0; i < 500 && history.historyGrid.getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, history.historyGrid.getCount());
        // "film" was saved last and is listed first, so the newest term leads.
        assertEquals("film", history.historyGrid.getItemAtPosition(0));

        history.clearButton.performClick();
        // After clearing, the stored history is an empty string and the history layout is hidden.
        assertEquals("", TuziSearchCacherManager.getSearchHistory());
        assertEquals(View.GONE, history.historyLayout.getVisibility());
    }

    @Test
    public void anEmptySearchIsRefused() {
        TuziVideoSearchActivity activity = Robolectric.buildActivity(TuziVideoSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty keyword raises the toast, and the history fragment stays in place instead of a
        // results fragment replacing it.
        activity.onKeywordSelected("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_search) instanceof SearchHistoryFragment);
    }
}
