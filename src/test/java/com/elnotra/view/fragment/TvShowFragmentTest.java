/*
 * Drives the programme detail screen and its TvShowFragment with TvForenotice objects that the
 * programme() helper builds. The tests check the title, the day label with its time range, the
 * joined preview text, the presenter grid and the blank poster. They also check the appoint
 * button, which favours a programme and appoints it, or only favours it when the programme has
 * already started. One test opens the activity with the programme as a JSON extra; the others
 * build the activity empty and call showProgram directly. The favourite cache and the appointment
 * manager are static or singletons, so a test that leaves a favourite behind removes it.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.tv.FavTvForenoticeCacher;
import com.elnotra.tv.ForenoticeAppointmentManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;
import com.ixtetro.star.model.TvShowPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvShowFragmentTest {

    @Test
    public void aProgrammeOpenedFromTheGuideShowsItsTimePresentersAndTheEpisodesPreview() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        Calendar start = Calendar.getInstance();
        // Today at 00:05. Seconds are left as they are, which does not affect the minute-level
        // time range asserted below.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 5);
        TvForenotice news = programme(start.getTime());
        TvShowPreview episode = new TvShowPreview();
        episode.setJs(2);
        episode.setPreview_name("Episode 2");
        // The expected text "Episode 2\nThe storm\narrives." shows three things: the episode name
        // and its preview are joined by a newline, "<BR>" becomes a newline, and the trailing
        // "&nbsp;" is dropped.
        episode.setPreview("The storm<BR>arrives.&nbsp;");
        news.getTvshow().setPreviews(Collections.singletonList(episode));

        TvShowActivity screen = open(news);

        assertEquals("Evening News", text(screen, R.id.txtview_title));
        // programme() makes every show 45 minutes long, so a 00:05 start renders as "00:05-00:50"
        // after the "today" label.
        assertEquals(screen.getString(R.string.txt_forenote_date_today) + " 00:05-00:50", text(screen, R.id.txtview_tvshow_time));
        assertEquals("Episode 2\nThe storm\narrives.", text(screen, R.id.txtview_tvshow_content));
        GridView presenters = (GridView) screen.findViewById(R.id.gridview_tvshow_presenter);
        // The presenter string " Ann$$Bo<BR> " is split on "$$" and stripped of the break tag and
        // the spaces, which leaves "Ann" and "Bo", so the grid has 2 items and item 1 is "Bo".
        assertEquals(2, presenters.getAdapter().getCount());
        assertEquals("Bo", presenters.getAdapter().getItem(1));
    }

    @Test
    public void theDayLabelCountsWholeDatesAcrossMonths() {
        TvShowActivity screen = Robolectric.buildActivity(TvShowActivity.class).setup().get();
        // The activity's layout hosts the fragment under R.id.fragment_tvshow, so tests can reach
        // it without going through the intent.
        TvShowFragment show = (TvShowFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 5);

        start.add(Calendar.DAY_OF_MONTH, 1);
        show.showProgram(programme(start.getTime()), null);
        assertEquals(screen.getString(R.string.txt_forenote_date_tomorrow) + " 00:05-00:50", text(screen, R.id.txtview_tvshow_time));

        // Undoing the extra day and then adding a month gives the same day of the month in the
        // next month. The label is then empty and only " 00:05-00:50" remains, so the label
        // compares whole dates and not just the day of the month.
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.add(Calendar.MONTH, 1);
        show.showProgram(programme(start.getTime()), null);
        assertEquals(" 00:05-00:50", text(screen, R.id.txtview_tvshow_time));
    }

    @Test
    public void aComingProgrammeIsAppointedAndFavouredByOneTapAndDroppedByTheNext() {
        TvShowActivity screen = Robolectric.buildActivity(TvShowActivity.class).setup().get();
        TvShowFragment show = (TvShowFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
        // 86400000 ms is one day, so this programme starts three days from now and is still to
        // come.
        show.showProgram(programme(new Date(System.currentTimeMillis() + 86400000L * 3)), null);

        show.appointButton.performClick();
        assertTrue(FavTvForenoticeCacher.isFavorite(show.mForenotice));
        // The appointment stored by the first tap has the programme's id, 41.
        assertEquals(41, ForenoticeAppointmentManager.getInstance().getAppointments().get(0).getId());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        show.appointButton.performClick();
        assertFalse(FavTvForenoticeCacher.isFavorite(show.mForenotice));
        assertTrue(ForenoticeAppointmentManager.getInstance().getAppointments().isEmpty());
    }

    @Test
    public void aPastProgrammeIsOnlyFavoured() {
        TvShowActivity screen = Robolectric.buildActivity(TvShowActivity.class).setup().get();
        TvShowFragment show = (TvShowFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
        // This programme started a day ago, so a tap may favour it but must not appoint it.
        show.showProgram(programme(new Date(System.currentTimeMillis() - 86400000L)), null);

        show.appointButton.performClick();

        assertTrue(FavTvForenoticeCacher.isFavorite(show.mForenotice));
        List<TvForenotice> appointed = ForenoticeAppointmentManager.getInstance().getAppointments();
        // The manager may return null when nothing was ever appointed, so both null and empty
        // count as "no appointment".
        assertTrue(appointed == null || appointed.isEmpty());
        // Removes the favourite again, because the favourite cache is static and would otherwise
        // keep this programme for later tests.
        FavTvForenoticeCacher.removeFavorite(show.mForenotice);
    }

    @Test
    public void aProgrammeWithNoPicturesShowsTheBlankPoster() {
        TvShowActivity screen = Robolectric.buildActivity(TvShowActivity.class).setup().get();
        TvShowFragment show = (TvShowFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
        TvForenotice news = programme(new Date());
        // An empty image list, not a null one, is the case under test.
        news.setTvshowImgs(new ArrayList<TvShowImage>());

        show.showProgram(news, null);

        ImageView poster = (ImageView) screen.findViewById(R.id.imgview_tvshow);
        // The poster must have been created from the epg_show_no drawable resource.
        assertEquals(R.drawable.epg_show_no, shadowOf(poster.getDrawable()).getCreatedFromResId());
    }

    private static TvForenotice programme(Date start) {
        // Every programme gets id 41, the title "Evening News" and an end time 45 minutes after
        // the start (45 × 60000 ms). Its record has a presenter string with padding, a "$$"
        // separator and a break tag, which the tests above rely on.
        TvForenotice news = new TvForenotice();
        news.setId(41);
        news.setPn("Evening News");
        news.setJs(2);
        news.setPt(start);
        news.setEt(new Date(start.getTime() + 45 * 60000L));
        ForenoticeRecord show = new ForenoticeRecord();
        show.setJs(2);
        show.setContent("A daily round-up.");
        show.setPresenter(" Ann$$Bo<BR> ");
        news.setTvshow(show);
        return news;
    }

    private static TvShowActivity open(TvForenotice programme) {
        // The screen reads the programme back from this fastjson string, so it is rebuilt from
        // JSON and not passed as an object.
        Intent intent = new Intent().putExtra("intent_param_tvforenotice_json", JSON.toJSONString(programme));
        return Robolectric.buildActivity(TvShowActivity.class, intent).setup().get();
    }

    private static String text(TvShowActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
