/*
 * Checks that the result screen shows a guest's reading from its intent extras: the BpRecord JSON,
 * the member JSON and the wave. It asserts the pressure text and the level labels for pressure,
 * pulse and oxygen, and that the member button offers to create a user.
 */
package com.ixtetro.bpg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftBpResultActivityTest {

    @Test
    public void aGuestsMeasurementIsShownWithItsLevelsAndAnOfferToCreateAUser() {
        BpRecord result = new BpRecord();
        // 152 over 88 is shown as "152/88" and labelled mild hypertension.
        result.setSp(152);
        result.setDp(88);
        // A pulse of 101 is labelled high and SpO2 93 low, matching the bands in BpCalculatorTest
        // where 101 and 93 fall in those bands.
        result.setBeats(101);
        result.setSpo2(93);
        result.setBreath(16);
        result.setHealth(0.85f);
        FamilyMember guest = new FamilyMember();
        // The member has only a name and no id, and the button text asserted at 557 is the offer
        // to create a user and measure again.
        guest.setName("Guest");
        Intent intent = new Intent()
                .putExtra("softBpResult", JSON.toJSONString(result))
                .putExtra("intentMember", JSON.toJSONString(guest))
                .putExtra("softBpWave", new float[]{0f, 1f, 0f, -1f});

        SoftBpResultActivity activity = Robolectric.buildActivity(SoftBpResultActivity.class, intent).setup().get();

        assertEquals("152/88", activity.mTxtviewPressureResult.getText().toString());
        assertEquals(activity.getString(R.string.mild_hypertension), activity.mTxtviewPressureStr.getText().toString());
        assertEquals(activity.getString(R.string.public_high), activity.mTxtviewBeatsStr.getText().toString());
        assertEquals(activity.getString(R.string.public_low), activity.mTxtviewSpo2Str.getText().toString());
        assertEquals(activity.getString(R.string.create_user_and_measure_again), activity.mChangeUsrBtn.getText().toString());
    }
}
