/*
 * Checks that SecurityTaskConfigActivity shows a SecurityKeyFragment and that its right title
 * button posts a SceneTask event. The test collects that event by registering itself on the
 * default EventBus.
 */
package com.ixtetro.smartscene.securitykey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SecurityTaskConfigActivityTest {

    public final List<SceneTask> tasks = new ArrayList<>();

    /**
     * EventBus finds this method by its onEvent name. It keeps only events with id 32113 and casts
     * their object to SceneTask.
     */
    public void onEvent(Event event) {
        if (event.getId() == 32113) {
            tasks.add((SceneTask) event.getObject());
        }
    }

    // The scene's security response screen opens with its key list, and finishing it hands the
    // scene a security task (command 110).
    @Test
    public void theSecurityResponseOpensAndFinishingAddsASecurityTask() {
        SecurityTaskConfigActivity activity = Robolectric.buildActivity(SecurityTaskConfigActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SecurityKeyFragment);

        // Registered only after setup, so events from building the screen are not collected.
        // Unregistered in finally, so a failed assertion does not leave this test object
        // subscribed to the shared bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.rlayout_right_btn).performClick();
            // Runs pending main-looper work, so an event the click posted through the main looper
            // has reached onEvent before the assertions.
            ShadowLooper.idleMainLooper();
            assertEquals(1, tasks.size());
            assertEquals(110, tasks.get(0).getCmd());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
