/*
 * Checks what happens when a measurement is done, without using the camera: showResult is called
 * directly with a record, a wave and a frequency. The test expects a SoftBpResultActivity start
 * carrying the record, the member from the launch intent, the frequency and the wave, and expects
 * the measuring activity to be finishing.
 */
package com.ixtetro.bpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SoftBpMeasureActivityTest {

    @Test
    public void aFinishedMeasurementOpensTheResultForTheMeasuredMember() {
        FamilyMember guest = new FamilyMember();
        guest.setName("Guest");
        // The deprecated Date constructor gives 1 February 1988.
        guest.setBirthday(new Date(88, 1, 1));
        Intent intent = new Intent().putExtra("intentMember", JSON.toJSONString(guest));
        SoftBpMeasureActivity activity = Robolectric.buildActivity(SoftBpMeasureActivity.class, intent).setup().get();

        BpRecord record = new BpRecord();
        record.setSp(118);
        record.setDp(76);
        float[] wave = {0f, 1f, 0f};
        // 25 comes back as the softBpFreq double extra, and the three-sample wave keeps its length
        // as softBpWave.
        activity.showResult(record, wave, 25);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftBpResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(118, JSON.parseObject(result.getStringExtra("softBpResult"), BpRecord.class).getSp());
        // The member from the launch intent is passed on unchanged by name.
        assertEquals("Guest", JSON.parseObject(result.getStringExtra("intentMember"), FamilyMember.class).getName());
        assertEquals(25, result.getDoubleExtra("softBpFreq", 0), 0);
        assertEquals(3, result.getFloatArrayExtra("softBpWave").length);
        assertTrue(activity.isFinishing());
    }
}
