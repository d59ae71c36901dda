package com.elnotra.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base642Test {

    @Test
    public void decodesSensorMessagesAsTheHubSendsThem() {
        // RfDeviceManager and RfSecurityHelper decode hub payloads with flag 2 (no wrap)
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xff}, Base642.decode("AQID/w==", 2));
        assertArrayEquals(new byte[]{1, 2}, Base642.decode("AQI", 2));
        assertArrayEquals(new byte[]{1, 2, 3}, Base642.decode("AQ\nID\r\n", 0));
    }

    @Test
    public void encodedTextDecodesBackAcrossLineBreaks() {
        byte[] data = new byte[130];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        String text = Base642.encodeToString(data, 0);
        assertEquals(3, text.split("\n").length);
        assertArrayEquals(data, Base642.decode(text, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNotBase64IsRefused() {
        Base642.decode("AQ*D", 2);
    }
}
