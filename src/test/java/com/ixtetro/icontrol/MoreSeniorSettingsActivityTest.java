/*
 * Checks that the vibrate and audio reversal rows of MoreSeniorSettingsActivity flip their
 * switches through onViewClicked. It also checks that the choices persist: VariableManager must
 * report vibration off, and a second instance must show both switches off.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreSeniorSettingsActivityTest {

    @Test
    public void theRowsToggleTheirSwitchesAndTheSettingsAreStored() {
        MoreSeniorSettingsActivity activity = Robolectric.buildActivity(MoreSeniorSettingsActivity.class).setup().get();
        assertTrue(activity.switchSetVibrate.isChecked());
        assertTrue(activity.switchSetAudioReversal.isChecked());

        // onViewClicked is called directly with each row. Both switches start checked, so one call
        // turns each off.
        activity.onViewClicked(activity.findViewById(R.id.linearlayout_more_set_vibrate));
        activity.onViewClicked(activity.findViewById(R.id.linearlayout_more_audio_reversal));
        assertFalse(VariableManager.getInstance().isVibratable());

        // A fresh activity reads the stored settings when it is created, which proves the change
        // outlived the first instance.
        MoreSeniorSettingsActivity reopened = Robolectric.buildActivity(MoreSeniorSettingsActivity.class).setup().get();
        assertFalse(reopened.switchSetVibrate.isChecked());
        assertFalse(reopened.switchSetAudioReversal.isChecked());
    }
}
