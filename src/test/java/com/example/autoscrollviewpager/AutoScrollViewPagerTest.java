/*
 * Checks AutoScrollViewPager's timed paging against Robolectric's main looper, whose clock the
 * test advances by hand. The test gives the pager a three-page adapter, turns cycling on and sets
 * a 4000 ms interval. It then idles the looper and reads the current page at each step. Start, the
 * waits and stop must come in this order for the timings below to line up.
 */
package com.example.autoscrollviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    @Test
    public void thePagerTurnsAPageEachIntervalWrapsAtTheEndAndStopsOnRequest() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        activity.setContentView(pager);
        // A minimal adapter whose pages are their own keys, so isViewFromObject compares by
        // identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCycle(true);
        pager.setInterval(4000);

        pager.startAutoScroll();
        // At 3900 ms no turn has happened yet; at 4900 ms one turn has reached page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());
        // Ten more seconds reach 14900 ms, past the turns at 8000 and 12000 ms, so the pager shows
        // page 2 and then wraps to 0 because cycling is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());

        pager.stopAutoScroll();
        // Once stopped, ten more seconds of looper time leave the page where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
    }
}
