/*
 * Robolectric tests of the launch path from WelcomeActivity to BaseRemoteActivity and on to
 * SceneActivity. Time is moved by idling the main looper for a set duration, so the welcome's
 * delayed start is checked before and after 1000 ms. VariableManager's welcome flag decides
 * between going on and holding the launch in launchHeld. The rooms test also resets
 * RemoteStateManager's private scenesFilled flag by reflection, so the rooms load as on a fresh
 * start.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theWelcomeGoesOnToTheMainRemoteScreenAfterASecond() {
        // With the welcome pages turned off the screen only waits; nothing has started before the
        // clock moves.
        VariableManager.getInstance().setNeedShowWelcomePage(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is reused to build the main screen, which should not finish itself at
        // once.
        ActivityController<BaseRemoteActivity> main = Robolectric.buildActivity(BaseRemoteActivity.class, next).setup();
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void aFirstStartHoldsTheLaunchForTheWelcomePages() {
        // The welcome flag is not set to false here, and the launch should stay held even after
        // 2000 ms, twice the normal delay.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(welcome.launchHeld);
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void theMainScreenOpensTheRoomsScreenOnceItHasLoadedTheRooms() throws Exception {
        // nothing loaded yet, as on a fresh start
        RemoteStateManager.getInstance().setScenes(null);
        // scenesFilled is private, so it is set through reflection; resetting it with the scenes
        // returns the manager to its unloaded state.
        Field filled = RemoteStateManager.class.getDeclaredField("scenesFilled");
        filled.setAccessible(true);
        filled.setBoolean(RemoteStateManager.getInstance(), false);
        VariableManager.getInstance().setNeedShowWelcomePage(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        BaseRemoteActivity main = Robolectric.buildActivity(BaseRemoteActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // A second of looper time lets the main screen load its rooms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Drains whatever the main screen started while loading, so the next intent read is the
        // one the tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        // the room's name on the main screen
        main.findViewById(R.id.rlayout_scene_name).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null intent becomes a null class name, so the assertion reports a mismatch instead of
        // throwing.
        assertEquals(SceneActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
