/*
 * Opens the remark screen with a remark passed in, edits it and checks the live character counter
 * and the trimmed text handed back on OK.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    @Test
    public void theRemarkIsCountedDownAndHandedBackTrimmed() {
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class,
                new Intent().putExtra("remark", "ring first")).setup().get();
        assertEquals("ring first", remark.editviewRemark.getText().toString());

        remark.editviewRemark.setText("  leave at the door ");
        // The typed text is 20 characters with its spaces and the counter shows 80, so it counts
        // down from 100 on the untrimmed text.
        assertEquals("80", remark.textNum.getText().toString());
        remark.btnOk.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        assertEquals("leave at the door", shadowOf(remark).getResultIntent().getStringExtra("remark"));
        assertTrue(remark.isFinishing());
    }
}
