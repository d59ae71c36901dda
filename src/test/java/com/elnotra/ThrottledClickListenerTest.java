/*
 * Verifies that ThrottledClickListener drops a repeated tap. Robolectric's controlled clock lets
 * the test cross the interval without sleeping.
 */
package com.elnotra;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ThrottledClickListenerTest {

    private int clicks;

    @Test
    public void aSecondTapWithinTheIntervalIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                clicks++;
            }
        });
        view.performClick();
        view.performClick();
        // Both clicks happen at the same fake time, so the second one falls inside the interval
        // and is dropped.
        assertEquals(1, clicks);

        // Advancing by exactly MIN_INTERVAL is enough for the next tap to count, so an elapsed
        // time equal to the interval is allowed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ThrottledClickListener.MIN_INTERVAL));
        view.performClick();
        assertEquals(2, clicks);
    }
}
