/*
 * Produces 16-bit sequence numbers whose high byte is a CRC-8 of the hardware address bytes and
 * whose low byte counts from 1 to 255, then wraps to 1, skipping 0.
 */
package com.ixtetro.plug.mqtt;

public final class SequenceGenerator {
    private final int high;
    private int low;

    public SequenceGenerator(String hwAddress) {
        int hash = crc8(hwAddress.getBytes(), 0);
        this.high = hash << 8;
    }

    public static int crc8(byte data[], int offset) {
        // Each byte is fed as two 4-bit halves, low then high, through the 16-entry table; null
        // data skips the loop and returns offset & 0xFF.
        int crc = ~offset & 0xFF;
        int length = data == null ? 0 : data.length;
        for (int i = 0; i < length; i++) {
            int value = data[i] & 0xFF;
            int index = (crc ^ value) & 0x0F;
            crc = crcTable[index] ^ (crc >> 4);
            index = (crc ^ (value >> 4)) & 0x0F;
            crc = crcTable[index] ^ (crc >> 4);
        }
        crc = ~crc & 0xFF;
        return crc;
    }

    private static final int crcTable[] = new int[] { 0x00, 0x1C, 0x38, 0x24, 0x70, 0x6C, 0x48, 0x54, 0xE0, 0xFC,
            0xD8, 0xC4, 0x90, 0x8C, 0xA8, 0xB4 };

    public int next() {
        // For example, low 255 becomes 256 & 0xFF = 0 and is then set to 1; with high 0x5A00 the
        // result is 0x5A01.
        low = (low + 1) & 0xFF;
        low = low == 0 ? 1 : low;
        return high | low;
    }
}
