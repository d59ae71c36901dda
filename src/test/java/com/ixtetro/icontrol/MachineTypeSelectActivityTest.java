/*
 * Robolectric tests of the machine-type screen and its standard-remote variant. A tap on the air
 * conditioner tile leads to the brand list with the machine type and the room carried over. Back
 * on a screen started without extras goes to the main remote screen. The standard variant's notice
 * is still shown after the screen is made again. Each test first makes unbinding an unbound
 * service throw, as it does on a device.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MachineTypeSelectActivityTest {

    @Test
    public void theChosenMachineTypeLeadsToTheBrandScreenWithTheScene() {
        // As on a device, unbinding a connection that is no longer bound throws (the device check
        // unbinds the UART services again when they disconnect).
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The room number 3 arrives as intent_params_scene_id and must come out unchanged in the
        // next intent.
        MachineTypeSelectActivity screen = Robolectric.buildActivity(MachineTypeSelectActivity.class,
                new Intent().putExtra("intent_params_scene_id", 3)).setup().get();

        // The click goes through the view, so the screen's own listener picks the machine type.
        screen.findViewById(R.id.rlayout_air).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), next.getComponent().getClassName());
        // The air conditioner tile gives machine type 2; 0 is only the default if the extra were
        // absent.
        assertEquals(2, next.getIntExtra("intent_params_machine_type", 0));
        assertEquals(3, next.getIntExtra("intent_params_scene_id", 0));
    }

    @Test
    public void onAFirstStartBackGoesOnToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // No extras are given, so the screen sees no room number, which the test name treats as a
        // first start.
        MachineTypeSelectActivity screen = Robolectric.buildActivity(MachineTypeSelectActivity.class).setup().get();

        screen.onBackPressed();

        Intent next = shadowOf(screen).getNextStartedActivity();
        // Back starts the main remote screen instead of only closing.
        assertEquals(BaseRemoteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStandardRemoteScreenMadeAgainStillShowsItsNotice() {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // a turn of the phone: the system makes the screen and its fragment again
        MachineTypeSelectActivityForStandard screen = Robolectric.buildActivity(MachineTypeSelectActivityForStandard.class).setup().recreate().get();

        // The notice view is looked up on the recreated screen, so the check covers the fragment
        // as it is made again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textStandard).getVisibility());
    }
}
