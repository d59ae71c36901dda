/*
 * Checks the code-input screen as opened from the switch scan: a numeric code opens the switch
 * screen with that number as its address, and any other text shows an error toast and keeps the
 * screen open.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IxtetroQrcodeInputActivityTest {

    /**
     * Both tests open the screen the same way, with jump_from naming the switch scan screen.
     */
    private static IxtetroQrcodeInputActivity openFromTheSwitchScan() {
        return Robolectric.buildActivity(IxtetroQrcodeInputActivity.class,
                new Intent().putExtra("jump_from", UbangRFSwitchScanCatchActivity.class.getName())).setup().get();
    }

    @Test
    public void aTypedSwitchCodeOpensTheSwitchScreenWithItsAddress() {
        IxtetroQrcodeInputActivity activity = openFromTheSwitchScan();
        activity.editTextCode.setText("4660");
        // The screen's onClick is called directly with the button, not through a click on the
        // view.
        activity.onClick(activity.btnCodeInput);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UbangRFSwitchCatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4660, next.getIntExtra("address", -1));
        assertEquals(IxtetroQrcodeInputActivity.class.getName(), next.getStringExtra("jump_from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeThatIsNoNumberIsRefusedAndTheScreenStays() {
        IxtetroQrcodeInputActivity activity = openFromTheSwitchScan();
        // "12ab" cannot be read as a number, so the code is refused.
        activity.editTextCode.setText("12ab");
        activity.onClick(activity.btnCodeInput);
        // The main looper is idled so that anything posted after the click, such as the toast,
        // runs before the checks.
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The refusal is shown as the string the assertion expects, in the latest toast.
        assertEquals(activity.getString(R.string.super_add_superremote_error_reson_code), ShadowToast.getTextOfLatestToast());
    }
}
