/*
 * Checks that once setCanMove(false) is set, MyViewPager neither intercepts nor consumes a down
 * event or a 190-pixel horizontal move. Touches therefore reach its pages instead of turning the
 * pager.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyViewPagerTest {

    @Test
    public void aPagerThatMayNotMoveLeavesTouchesToItsPages() {
        MyViewPager pager = new MyViewPager(RuntimeEnvironment.getApplication(), null);
        pager.setCanMove(false);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // The move runs from x 10 to x 200, a drag long enough to start paging in an ordinary
        // ViewPager.
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 10, 0);

        // Both the intercept and the touch handler must return false for each event.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(move));
        assertFalse(pager.onTouchEvent(move));
    }
}
