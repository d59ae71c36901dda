/*
 * Tests how the welcome guide ends. Setup stores a single room numbered 3 as the displayed scene
 * and gets the guide fragment from the welcome activity. Both the last page's Go button and a drag
 * past the last page must open the machine-type screen for scene 3, clear the flag that shows the
 * welcome page, and finish the activity. A drag that settles inside the guide must do none of
 * this.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.WelcomeActivity;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageFragmentTest {

    WelcomeActivity welcome;
    WelcomePageFragment pages;

    @Before
    public void firstStartInTheBedroom() {
        Room bedroom = new Room();
        bedroom.setNo(3);
        // The stored scene number and the displayed scene id are both 3, so the opened screen must
        // get scene id 3.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(bedroom)));
        IControlApplication.getInstance().saveDisplayedSceneId(3);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The guide fragment is looked up in the welcome layout's content container.
        pages = (WelcomePageFragment) welcome.getSupportFragmentManager().findFragmentById(R.id.layout_welcome_content);
    }

    @After
    public void forgetTheScenes() {
        RemoteStateManager.getInstance().setScenes(null);
    }

    @Test
    public void theLastGuidePagesButtonOpensTheMachineTypesOfTheSceneAndEndsTheGuide() {
        // Jumps straight to page index 4 without animation; idling the main looper lets the pager
        // build that page before its button is searched for.
        pages.viewPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();

        pages.viewPager.findViewById(R.id.btn_go).performClick();

        assertMachineTypesOpenedForTheBedroom();
    }

    @Test
    public void anEnglishPhonesGuideEndsOnThePageThatShowsGo() {
        // Builds the last page directly and requires it to contain the Go button.
        assertNotNull(pages.createPageView(pages.pageCount - 1).findViewById(R.id.btn_go));
    }

    @Test
    public void draggingPastTheLastPageEntersButDraggingInsideTheGuideDoesNot() {
        // The listener is driven by hand, so no real drag is needed.
        WelcomePageChangeListener drag = new WelcomePageChangeListener(pages);
        // A drag that starts at the second-to-last page and settles (state 1 then 0) opens nothing
        // and keeps the welcome flag set.
        drag.onPageScrolled(pages.pageCount - 2, 0f, 0);
        drag.onPageScrollStateChanged(1);
        drag.onPageScrollStateChanged(0);
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        assertTrue(VariableManager.getInstance().isNeedShowWelcomePage());

        // The same drag starting at the last page ends the guide.
        drag.onPageScrolled(pages.pageCount - 1, 0f, 0);
        drag.onPageScrollStateChanged(1);
        drag.onPageScrollStateChanged(0);

        assertMachineTypesOpenedForTheBedroom();
    }

    /**
     * Checks the intent's target and scene id 3, that the welcome flag is cleared, and that the
     * welcome activity is finishing.
     */
    private void assertMachineTypesOpenedForTheBedroom() {
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("intent_params_scene_id", -1));
        assertFalse(VariableManager.getInstance().isNeedShowWelcomePage());
        assertTrue(welcome.isFinishing());
    }
}
