/*
 * Tests that ProgramCache saves a day's TV guide to the database and reads it back by date, by
 * channel and by show id. Shows are built with show and saved either through saveShows or directly
 * through DataBaseManager. names reduces each result list to its pn values, so both the content
 * and the order of a result can be compared.
 */
package com.ixtetro.database;

import static org.junit.Assert.assertEquals;

import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramCacheTest {

    private static final long HOUR = 3600000L;

    /**
     * Runs before every test, so each new ProgramCache and each DataBaseManager.getInstance call
     * finds a database for the Robolectric application.
     */
    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets only the fields the queries here look at: id, channel, pn name and pt time.
     */
    private static TvForenotice show(int id, int channelId, String name, Date pt) {
        TvForenotice show = new TvForenotice();
        show.setId(id);
        show.setChannel_id(channelId);
        show.setPn(name);
        show.setPt(pt);
        return show;
    }

    private static List<String> names(List<TvForenotice> shows) {
        List<String> names = new ArrayList<>();
        for (TvForenotice show : shows) {
            names.add(show.getPn());
        }
        return names;
    }

    @Test
    public void aDaysGuideIsCachedAndReadBackByDateAndByChannel() {
        Date today = new Date();
        TvForenotice news = show(1, 5, "News", today);
        ForenoticeRecord details = new ForenoticeRecord();
        details.setId(9);
        details.setName("Evening news");
        news.setTvshow(details);
        ProgramCache cache = new ProgramCache();

        // The list passed in is a resizable ArrayList rather than the fixed-size view that
        // Arrays.asList returns.
        cache.saveShows(today, new ArrayList<>(Arrays.asList(news, show(2, 6, "Film", today))));

        // By date both shows come back in the order they were saved. By channel 5 only News comes
        // back. The nested record is found by its own id, 9, not by the show id, 1.
        assertEquals(Arrays.asList("News", "Film"), names(cache.loadShowsForDate(today)));
        assertEquals(Arrays.asList("News"), names(cache.loadCachedShows(today, 5)));
        assertEquals("Evening news", cache.getTvShowById(9).getName());
    }

    @Test
    public void listingsCachedOverThreeHoursAgoAndPastAppointmentsExpire() {
        Date now = new Date();
        TvForenotice stale = show(1, 5, "Stale", now);
        TvForenotice past = show(2, 5, "Past appointment", new Date(now.getTime() - HOUR));
        TvForenotice coming = show(3, 5, "Coming appointment", new Date(now.getTime() + HOUR));
        // A cache date four hours back puts this listing past the three-hour limit. Type 1 marks
        // the other two as appointments.
        stale.setCacheDate(new Date(now.getTime() - 4 * HOUR));
        past.setType(1);
        coming.setType(1);
        for (TvForenotice show : Arrays.asList(stale, past, coming)) {
            // All three are given today's yyyy-MM-dd play date, so only their age, type and time
            // can decide which are returned.
            show.setPlayDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(now));
        }
        DataBaseManager.getInstance().saveOrUpdateForenotices(Arrays.asList(stale, past, coming));

        // Nothing is listed by date: the stale row has expired, and neither type-1 row is returned
        // by this query.
        assertEquals(0, new ProgramCache().loadShowsForDate(now).size());
        // By channel, only the appointment an hour ahead remains.
        assertEquals(Arrays.asList("Coming appointment"), names(new ProgramCache().loadCachedShows(now, 5)));
    }

    @Test
    public void aShowsDetailsAreCachedWithTheirPreviews() {
        ForenoticeRecord show = new ForenoticeRecord();
        show.setId(12);
        show.setName("Cooking");
        TvShowPreview preview = new TvShowPreview();
        preview.setTvshow_id(12);
        preview.setPreview("Tonight: soup");
        show.setPreviews(new ArrayList<>(Arrays.asList(preview)));

        new ProgramCache().cacheTvShow(show);

        // A fresh ProgramCache still finds the show, so what was cached is held in the database,
        // not in the instance that saved it.
        assertEquals("Cooking", new ProgramCache().getTvShowById(12).getName());
        assertEquals("Tonight: soup", DataBaseManager.getInstance().getTvShowPreviews(12).get(0).getPreview());
    }
}
