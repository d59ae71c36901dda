/*
 * Checks that Event.send posts through the default greenrobot EventBus, with the test itself
 * registered as the subscriber.
 */
package com.elnotra.app;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    public final List<Event> received = new ArrayList<Event>();

    /**
     * EventBus finds this method by its onEvent name and its Event parameter. Renaming it would
     * leave the test with no subscriber.
     */
    public void onEvent(Event event) {
        received.add(event);
    }

    @Test
    public void sendPostsTheEventToItsSubscribers() {
        EventBus.getDefault().register(this);
        try {
            new Event(32221, "result", "plug").send();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // The size is checked after unregistering, so delivery must already have happened during
        // send.
        assertEquals(1, received.size());
        assertEquals(32221, received.get(0).getId());
        assertEquals("plug", received.get(0).getTarget());
    }
}
