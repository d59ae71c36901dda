package com.elnotra.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ixtetro.star.model.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FavTvForenoticeCacherTest {

    @Test
    public void aFavouredProgrammeOpenedAgainIsStillFavouredAndTheNextTapDropsIt() {
        TvForenotice news = new TvForenotice();
        news.setId(77);
        news.setPn("Late News");
        news.setPt(new Date(System.currentTimeMillis() - 3600000L));
        news.setEt(new Date(System.currentTimeMillis() + 3600000L));
        FavTvForenoticeCacher.addFavorite(news);

        // the show screen gets the programme anew, as JSON in its intent
        TvForenotice openedAgain = JSON.parseObject(JSON.toJSONString(news), TvForenotice.class);
        assertTrue(FavTvForenoticeCacher.isFavorite(openedAgain));

        FavTvForenoticeCacher.removeFavorite(openedAgain);
        assertFalse(FavTvForenoticeCacher.isFavorite(news));
    }
}
