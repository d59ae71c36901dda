/*
 * Drives the app from its main screen through the discover tab and the user icon to the personal
 * screen, then through its right button to the more screen, and presses back twice. The assertSame
 * checks demand the very activity instances left earlier, so a screen that was rebuilt rather than
 * returned to fails the test.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.igenhao.wlokky.StartApp.settle;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixtetro.icontrol.MoreActivity;
import com.ixtetro.icontrol.PersonalActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start's back navigation: back on a sub-screen returns to the screen below it, as on a phone. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartAppTest {

    @Test
    public void backFromTheSettingsReturnsToThePersonalPageThenToTheSameMainScreen() throws Exception {
        Activity main = StartApp.toMainScreen();
        click(main.findViewById(R.id.rlayout_discover));
        click(main.findViewById(R.id.rlayout_user_icon));
        Activity personal = current();
        assertTrue(personal instanceof PersonalActivity);
        click(personal.findViewById(R.id.rlayout_right_btn));
        assertTrue(current() instanceof MoreActivity);
        screen();

        // settle after each back lets the activity being left finish before current() is read and
        // pictured; otherwise current() could still hand back the screen just closed.
        current().onBackPressed();
        settle();
        screen("back");
        assertSame(personal, current());
        current().onBackPressed();
        settle();
        screen("back");
        assertSame(main, current());
    }
}
