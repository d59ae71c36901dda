/*
 * Checks YuvFrameAverager.getChannelAverage on NV21 frames of one colour built by frame(). Channel
 * 1 is the one read as red, and it is compared with 180. Dark frames, a null array and an empty
 * frame must all average to 0.
 */
package com.ixtetro.bpg.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class YuvFrameAveragerTest {

    /** An NV21 frame of one colour: the Y plane, then interleaved V/U pairs. */
    private static byte[] frame(int width, int height, int y, int u, int v) {
        // For 4×4 this is 24 bytes: a 16-byte Y plane, then 4 V/U pairs.
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, 0, width * height, (byte) y);
        for (int i = width * height; i < data.length; i += 2) {
            data[i] = (byte) v;
            data[i + 1] = (byte) u;
        }
        return data;
    }

    @Test
    public void aFingerOnTheFlashReadsAsRed() {
        // The measurement takes a red average of 180 or more as a finger over the camera.
        byte[] red = frame(4, 4, 81, 90, 240);

        assertTrue(YuvFrameAverager.getChannelAverage(red, 4, 4, 1) >= 180);
        assertEquals(0, YuvFrameAverager.getChannelAverage(red, 4, 4, 2), 0);
        assertEquals(0, YuvFrameAverager.getChannelAverage(red, 4, 4, 3), 0);
    }

    @Test
    public void aDarkFrameOrNoFrameReadsAsNothing() {
        // Luma 16 with neutral chroma 128 reads as 0, and null or empty input also gives 0 rather
        // than throwing.
        assertEquals(0, YuvFrameAverager.getChannelAverage(frame(4, 4, 16, 128, 128), 4, 4, 1), 0);
        assertEquals(0, YuvFrameAverager.getChannelAverage(null, 4, 4, 1), 0);
        assertEquals(0, YuvFrameAverager.getChannelAverage(new byte[0], 0, 0, 1), 0);
    }
}
