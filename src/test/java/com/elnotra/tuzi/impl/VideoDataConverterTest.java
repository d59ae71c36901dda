/*
 * Checks that VideoDataConverter turns responses from different VideoSource values into the same
 * Tuzi beans: a paged show list, episode lists and suggestions. Each test hands a literal JSON
 * string to one static parse method and reads the fields back through the bean getters, so the
 * tests share no state.
 */
package com.elnotra.tuzi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.VideoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// VideoDataConverter is still outside the build (the knot); listed in build-excludes.txt until it joins
@RunWith(RobolectricTestRunner.class)
public class VideoDataConverterTest {

    @Test
    public void aYoukuPageBecomesATuziPage() {
        // The page count comes from total and pz: 25 items at 10 per page need 3 pages, while pg 2
        // passes through as the current page.
        String json = "{\"status\":\"success\",\"total\":25,\"pz\":10,\"pg\":2,\"results\":["
                + "{\"showid\":\"s1\",\"vid\":\"v1\",\"showname\":\"Show\",\"imgv_middle\":\"m.jpg\","
                + "\"completed\":0,\"total\":30,\"middle_stripe\":\"Ep 12 updated\",\"duration\":\"45:30\"}]}";
        TuziVideoBean bean = VideoDataConverter.parseVideoList(VideoSource.YOUKU, json);

        // A status of "success" comes back as the numeric status 200.
        assertEquals(200, bean.getStatus());
        assertEquals("3", bean.getData().getPages());
        assertEquals("2", bean.getData().getPage());
        TuziVideoItemBean item = bean.getData().getList().get(0);
        // The showid becomes the item's vid, and the source's own vid moves to youkuvid.
        assertEquals("s1", item.getVid());
        assertEquals("v1", item.getYoukuvid());
        // tnum takes total, while unum is the number taken out of the middle_stripe text, 12 from
        // "Ep 12 updated".
        assertEquals("30", item.getTnum());
        assertEquals("12", item.getUnum());
        // The "45:30" duration becomes 45*60+30 = 2730.
        assertEquals("2730", item.getMins());
    }

    @Test
    public void episodesOfBothSourcesComeAsTheSameBeans() {
        TuziVideoTvsBean youku = VideoDataConverter.parseVideoTvsList(VideoSource.YOUKU,
                "{\"status\":\"success\",\"pz\":1,\"results\":[{\"videoid\":\"e1\",\"title\":\"One\","
                        + "\"show_videostage\":1,\"duration\":1500}]}");
        assertEquals("e1", youku.getData().getList().get(0).getId());
        // A numeric duration passes through as its string form.
        assertEquals("1500", youku.getData().getList().get(0).getMins());

        // The TUZI source already uses the bean's own shape, with a numeric status and a
        // data.list.
        TuziVideoTvsBean tuzi = VideoDataConverter.parseVideoTvsList(VideoSource.TUZI,
                "{\"status\":200,\"data\":{\"list\":[{\"id\":\"t1\",\"num\":\"3\"}]}}");
        assertEquals("3", tuzi.getData().getList().get(0).getNum());
    }

    @Test
    public void suggestionsOfAnotherSourceAreNone() {
        // SEARCH has no suggestion format here, so even an empty object yields null rather than an
        // empty bean.
        assertNull(VideoDataConverter.parseSuggestList(VideoSource.SEARCH, "{}"));
    }
}
