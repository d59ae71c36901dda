/*
 * Robolectric test that picking the black status-bar background on StatusBarBgSelectActivity
 * stores 2 in VariableManager and that MoreActivity shows it once resumed.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatusBarBgSelectActivityTest {

    @Test
    public void theChosenBackgroundIsStoredAndShownBackInTheSettings() {
        // MoreActivity is built first and left running, so a resume, not a fresh create, must pick
        // up the new value.
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        StatusBarBgSelectActivity activity = Robolectric.buildActivity(StatusBarBgSelectActivity.class).setup().get();
        // Auto is the choice checked when the screen opens.
        assertTrue(activity.mRbAuto.isChecked());

        activity.mLayoutBgBlack.performClick();
        assertTrue(activity.mRbBlack.isChecked());
        assertFalse(activity.mRbAuto.isChecked());
        assertEquals(2, VariableManager.getInstance().getNoticeBg());

        // Pausing and resuming MoreActivity lets it read the stored value again; its label should
        // now show the black text.
        more.pause().resume();
        assertEquals(activity.getString(R.string.notice_bg_black),
                ((TextView) more.get().findViewById(R.id.txtview_notice_bg_value)).getText().toString());
    }
}
