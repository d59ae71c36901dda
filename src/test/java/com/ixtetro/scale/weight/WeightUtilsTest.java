/*
 * Checks WeightUtils.parseWeight on Base64 text made by packet(), which truncates each int to a
 * byte and encodes without line breaks.
 */
package com.ixtetro.scale.weight;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightUtilsTest {

    private static String packet(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Test
    public void theScalePacketCarriesTheWeightInHundredths() {
        // 0x1A2B is 6699, so the expected 66.99 reads bytes 5 and 6 as hundredths, high byte
        // first.
        assertEquals(66.99, WeightUtils.parseWeight(packet(0, 0, 0, 0, 0, 0x1A, 0x2B, 0)), 1e-9);
    }

    @Test
    public void aShortOrEmptyPacketWeighsNothing() {
        // The same weight bytes one byte short give 0, as does an empty string.
        assertEquals(0, WeightUtils.parseWeight(packet(0, 0, 0, 0, 0, 0x1A, 0x2B)), 0);
        assertEquals(0, WeightUtils.parseWeight(""), 0);
    }
}
