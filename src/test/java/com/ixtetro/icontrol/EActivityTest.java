/*
 * Checks EActivity's key handling: a volume key press leaves the page open, while a back press
 * finishes it.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EActivityTest {

    @Test
    public void aVolumeKeyLeavesThePageOpenAndBackClosesIt() {
        EActivity page = Robolectric.buildActivity(EActivity.class).setup().get();

        // Only ACTION_DOWN events are sent, with no matching ACTION_UP.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());

        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
