/*
 * Checks the project's Base64 codec: decoding with flag 2 and flag 0, a round trip of wrapped
 * text, and rejection of characters outside the alphabet.
 */
package com.elnotra.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64Test {

    @Test
    public void decodesSensorMessagesAsTheHubSendsThem() {
        // RfDeviceManager and RfSecurityHelper decode hub payloads with flag 2 (no wrap)
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xff}, Base64.decode("AQID/w==", 2));
        // Unpadded input is accepted.
        assertArrayEquals(new byte[]{1, 2}, Base64.decode("AQI", 2));
        // With flag 0 the line breaks are skipped.
        assertArrayEquals(new byte[]{1, 2, 3}, Base64.decode("AQ\nID\r\n", 0));
    }

    @Test
    public void encodedTextDecodesBackAcrossLineBreaks() {
        byte[] data = new byte[130];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        String text = Base64.encodeToString(data, 0);
        // 130 bytes encode to 176 characters, which have to be wrapped onto three lines.
        assertEquals(3, text.split("\n").length);
        assertArrayEquals(data, Base64.decode(text, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNotBase64IsRefused() {
        // '*' is not in the Base64 alphabet, so decoding has to throw.
        Base64.decode("AQ*D", 2);
    }
}
