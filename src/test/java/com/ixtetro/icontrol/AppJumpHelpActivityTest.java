/*
 * Checks that AppJumpHelpActivity finishes itself at once when both shop link extras, taobao_url
 * and jd_url, are empty strings.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppJumpHelpActivityTest {

    @Test
    public void extrasWithNoShopLinkCloseTheScreen() {
        Intent intent = new Intent().putExtra("taobao_url", "").putExtra("jd_url", "");
        AppJumpHelpActivity activity = Robolectric.buildActivity(AppJumpHelpActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
