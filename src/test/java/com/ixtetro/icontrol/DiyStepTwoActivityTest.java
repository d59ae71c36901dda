/*
 * Tests DiyStepTwoActivity, where keys are learned one at a time into diyRemote. A received signal
 * must show a dialog and stop listening, and finishing must hand the remote to step four through
 * RemoteStateManager. Learned air-conditioner temperature keys must be stored per key type with
 * their mode and temperature. newDiy opens the screen with the machine type under both extra names
 * and scene id 2.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.control.AirConditionMode;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiyStepTwoActivityTest {

    private static DiyStepTwoActivity newDiy(int machineType) {
        // As on a device, unbinding a connection that is no longer bound throws (the device check
        // unbinds the UART services again when they disconnect).
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        return Robolectric.buildActivity(DiyStepTwoActivity.class, new Intent()
                .putExtra("machineType", machineType).putExtra("intent_params_machine_type", machineType)
                .putExtra("intent_params_scene_id", 2)).setup().get();
    }

    @Test
    public void aReceivedSignalIsShownAndFinishingHandsTheRemoteToStepFour() {
        DiyStepTwoActivity screen = newDiy(1);
        // Listening is switched on by hand so the test can see the received message switch it off.
        screen.listening = true;

        // What the receive cycle reports when a signal has arrived.
        screen.messageHandler.sendEmptyMessage(0);
        // The message is only handled once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.receivedDialog.isShowing());
        assertFalse(screen.listening);

        screen.findViewById(R.id.bttn_diy_step_two_all_finished).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiyStepFourActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intent_params_scene_id", 0));
        assertEquals(1, next.getIntExtra("intent_params_machine_type", 0));
        // The pending remote must be the screen's own diyRemote object, not a copy.
        assertSame(screen.diyRemote, RemoteStateManager.getInstance().getPendingRemote());
    }

    @Test
    public void aLearnedTemperatureKeyIsCopiedToTheOppositeKey() {
        DiyStepTwoActivity screen = newDiy(2);
        // fillCurrentInfrared builds the infrared being learned from the selected mode,
        // airTempMode and tempValue, which later show up as func and mark.
        screen.selectedKeyType = 811;
        screen.selectedMode = "升温";
        screen.airTempMode = AirConditionMode.warm;
        screen.tempValue = 26;
        screen.fillCurrentInfrared();

        // A single createKey for 811 must fill both 811 and 812, with one infrared each carrying
        // the same func and mark.
        screen.createKey(811);

        for (int keyType : new int[]{811, 812}) {
            // findKeyIndex finds each key by its type in diyRemote's key list.
            RemoteKey key = screen.diyRemote.getKeys().get(screen.findKeyIndex(keyType));
            assertEquals(1, key.getInfrareds().size());
            Infrared ir = key.getInfrareds().get(0);
            assertEquals(AirConditionMode.warm.value(), ir.getFunc());
            assertEquals(26, ir.getMark());
        }
    }

    @Test
    public void aSignalSavedAgainOnAKeyReplacesTheOldOneWhenReplaceIsChosen() {
        DiyStepTwoActivity screen = newDiy(2);
        screen.selectedKeyType = 811;
        // Two signals are learned for the same key, 26 and then 28, and each createSingleKey gets
        // a fresh sheet dialog.
        for (int temp : new int[]{26, 28}) {
            screen.selectedMode = "升温";
            screen.airTempMode = AirConditionMode.warm;
            screen.tempValue = temp;
            screen.fillCurrentInfrared();
            screen.createSingleKey(811, new SheetDialogBuilder(screen).create());
        }
        // The second save opens a dialog, and confirming it chooses to replace the old signal.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        RemoteKey key = screen.diyRemote.getKeys().get(screen.findKeyIndex(811));
        assertEquals(1, key.getInfrareds().size());
        // One infrared with mark 28 shows the newer signal replaced the older one rather than
        // being added beside it.
        assertEquals(28, key.getInfrareds().get(0).getMark());
    }
}
