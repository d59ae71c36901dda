/*
 * Checks that pressing back on the task's last screen opens the main remote screen once, and that
 * neither a screen above others nor the main remote screen opens it.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IControlBaseActivityTest {

    @Test
    public void leavingTheTasksLastScreenOpensTheMainRemoteScreenOnce() {
        BaseWebActivity root = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        root.onBackPressed();
        assertEquals(BaseRemoteActivity.class.getName(),
                shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        // A second read returns null, so exactly one screen was started.
        assertNull(shadowOf(root).getNextStartedActivity());

        BaseWebActivity above = Robolectric.buildActivity(BaseWebActivity.class).setup().get();
        // Marking the screen as not the task's root is what stops it from starting anything on
        // back.
        shadowOf(above).setIsTaskRoot(false);
        above.onBackPressed();
        assertNull(shadowOf(above).getNextStartedActivity());
    }

    @Test
    public void leavingTheMainRemoteScreenOpensItNotAgain() {
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        // The main screen may start others during setup, so these are cleared first to isolate
        // what back does.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
