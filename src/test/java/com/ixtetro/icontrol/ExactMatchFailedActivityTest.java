/*
 * Opens ExactMatchFailedActivity_ for brand 5, machine type 1 and scene 6, and checks that the
 * machine text shown starts with the brand's English name. Searching must then open
 * RemotesLibActivity with that text plus a trailing space as its keywords and the same scene id,
 * and close the screen.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExactMatchFailedActivityTest {

    @Test
    public void aFailedExactMatchSearchesTheRemoteLibraryForTheBrandAndType() {
        ExactMatchFailedActivity screen = Robolectric.buildActivity(ExactMatchFailedActivity_.class, new Intent()
                .putExtra("intent_params_machine_type", 1).putExtra("intent_params_scene_id", 6)
                .putExtra("intent_params_brand_json", "{\"id\":5,\"brand_en\":\"Acme\"}")).setup().get();
        String machine = screen.machineView.getText().toString();
        // The shown text is also the assertion message, so a failure prints what was displayed.
        assertTrue(machine, machine.startsWith("Acme"));

        screen.onSearchClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemotesLibActivity.class.getName(), next.getComponent().getClassName());
        // The keywords are the displayed machine text followed by exactly one space.
        assertEquals(machine + " ", next.getStringExtra("intent_params_keywords"));
        assertEquals(6, next.getIntExtra("intent_params_scene_id", 0));
        assertTrue(screen.isFinishing());
    }
}
