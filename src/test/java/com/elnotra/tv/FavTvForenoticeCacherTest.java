/*
 * Tests FavTvForenoticeCacher's favourites: that membership still holds when the programme is
 * rebuilt from JSON, and that loading favourites swaps one that has ended for the channel's next
 * airing from ProgramCache, or drops it when there is none. The cacher is used only through static
 * methods, so the tests clean up with removeFavorite.
 */
package com.elnotra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ixtetro.database.ProgramCache;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavTvForenoticeCacherTest {

    @Test
    public void aFavouredProgrammeOpenedAgainIsStillFavouredAndTheNextTapDropsIt() {
        TvForenotice news = new TvForenotice();
        news.setId(77);
        news.setPn("Late News");
        // Started an hour ago and ending in an hour, so this favourite is running, not ended.
        news.setPt(new Date(System.currentTimeMillis() - 3600000L));
        news.setEt(new Date(System.currentTimeMillis() + 3600000L));
        FavTvForenoticeCacher.addFavorite(news);

        // the show screen gets the programme anew, as JSON in its intent
        TvForenotice openedAgain = JSON.parseObject(JSON.toJSONString(news), TvForenotice.class);
        // The copy is a separate object with the same fields, so isFavorite must match it without
        // relying on identity.
        assertTrue(FavTvForenoticeCacher.isFavorite(openedAgain));

        FavTvForenoticeCacher.removeFavorite(openedAgain);
        // Removing through the copy also clears the original, so removal matches the same way.
        assertFalse(FavTvForenoticeCacher.isFavorite(news));
    }

    @Test
    public void anEndedFavouriteGivesWayToItsNextAiringOnTheChannelOrIsDropped() {
        long now = System.currentTimeMillis();
        // Both favourites started two hours ago and last half an hour, so both have ended by now.
        TvForenotice cartoon = programme(81, "Cartoon 12", now - 7200000L);
        TvForenotice weather = programme(82, "Weather 3", now - 7200000L);
        FavTvForenoticeCacher.addFavorite(cartoon);
        FavTvForenoticeCacher.addFavorite(weather);
        TvForenotice nextCartoon = programme(83, "Cartoon 13", now);
        // The cache holds a Film that was never favoured and Cartoon 13, which the loader must
        // take as the next airing of Cartoon 12 although its id and name differ.
        new ProgramCache().saveShows(new Date(now), new ArrayList<>(Arrays.asList(programme(84, "Film", now), nextCartoon)));

        List<String> names = new ArrayList<>();
        for (TvForenotice fore : FavTvForenoticeCacher.loadFavoriteForenotices(RuntimeEnvironment.getApplication())) {
            // All helper programmes use channel 905, so filtering on it ignores favourites from
            // other tests.
            if (fore.getChannel_id() == 905) {
                names.add(fore.getPn());
            }
        }
        // Cartoon 12 was replaced by Cartoon 13, Weather 3 had no later airing and is gone, and
        // Film never shows up.
        assertEquals(Arrays.asList("Cartoon 13"), names);
        // Removes the favourite as it stands after the replacement.
        FavTvForenoticeCacher.removeFavorite(nextCartoon);
    }

    /**
     * Builds a half-hour programme on channel 905 that starts at the given time.
     */
    private static TvForenotice programme(int id, String name, long start) {
        TvForenotice fore = new TvForenotice();
        fore.setId(id);
        fore.setChannel_id(905);
        fore.setPn(name);
        fore.setPt(new Date(start));
        fore.setEt(new Date(start + 1800000L));
        return fore;
    }
}
