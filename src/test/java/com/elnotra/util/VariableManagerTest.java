/*
 * Checks that saving ads again replaces the set VariableManager picks from: with a single ad of
 * type 7 saved each time, the random pick for type 7 must be that ad.
 */
package com.elnotra.util;

import static org.junit.Assert.assertEquals;

import com.ixtetro.model.Advertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VariableManagerTest {

    @Test
    public void adsSavedAgainReplaceTheAdsPickedBefore() {
        VariableManager manager = VariableManager.getInstance();
        manager.saveIxtetroMessages(new ArrayList<>(Collections.singletonList(ad("1"))));
        // With one matching ad the random pick has only one possible result, id "1".
        assertEquals("1", manager.getRandomIxtetroMessage(7).getId());

        manager.saveIxtetroMessages(new ArrayList<>(Collections.singletonList(ad("2"))));
        // If the first ad were kept, a pick could still return "1"; the replacement leaves only
        // "2".
        assertEquals("2", manager.getRandomIxtetroMessage(7).getId());
    }

    /**
     * Each ad has type 7, matching the type asked for in the picks, and level 1.
     */
    private static Advertisement ad(String id) {
        Advertisement ad = new Advertisement();
        ad.setId(id);
        ad.setType(7);
        ad.setLevel(1);
        return ad;
    }
}
