/*
 * Encodes bytes as Base64 text, one buffer at a time, into a caller-supplied output array. The
 * flags passed to the constructor pick padding, line wrapping, the line terminator and the
 * alphabet. Each process call encodes whole 3-byte groups and keeps up to two leftover bytes in
 * tailBuffer. A later call finishes those bytes, so calls with finish false can be repeated, and
 * the last call should pass finish true to flush and pad what remains. The line counter also
 * carries over between calls, so line breaks fall at the same places however the input is split.
 */
package com.elnotra.task;

class Base64Encoder extends Base64Coder {

    /**
     * Mapping table from 6-bit nibbles to Base64 characters.
     */
    private static final byte[] STANDARD_ALPHABET = {
            'A','B','C','D','E','F','G','H',
            'I','J','K','L','M','N','O','P',
            'Q','R','S','T','U','V','W','X',
            'Y','Z','a','b','c','d','e','f',
            'g','h','i','j','k','l','m','n',
            'o','p','q','r','s','t','u','v',
            'w','x','y','z','0','1','2','3',
            '4','5','6','7','8','9','+','/'
    };

    /**
     * Mapping table from 6-bit nibbles to "URL and filename safe"
     * Base64 characters.
     */
    private static final byte[] URL_SAFE_ALPHABET = {
            'A','B','C','D','E','F','G','H',
            'I','J','K','L','M','N','O','P',
            'Q','R','S','T','U','V','W','X',
            'Y','Z','a','b','c','d','e','f',
            'g','h','i','j','k','l','m','n',
            'o','p','q','r','s','t','u','v',
            'w','x','y','z','0','1','2','3',
            '4','5','6','7','8','9','-','_',
    };

    /**
     * When true, a final one-byte group gets "==" and a final two-byte group gets "=".
     */
    public final boolean do_padding;
    /**
     * When true, a line break follows every 19 four-character groups (76 characters), and finish
     * also ends the output with one.
     */
    public final boolean do_newline;

    /**
     * If true the line terminator will be a pair of CR and LF,
     * otherwise just LF (newline).
     */
    public final boolean do_cr;


    /** Mapping table for the 6-bit nibble to Base64 characters. */
    private final byte[] encodeTable;

    // Following variables need to be saved across process() calls
// in the coder.
    private final byte[] tailBuffer;
    /**
     * Number of valid leading bytes in tailBuffer, from 0 to 2; bytes past it are stale.
     */
    int tailLength;
    /**
     * Groups still allowed on the current line: it is decremented once per group, and on reaching
     * zero a line break is written and it resets to 19.
     */
    private int count; //行数计数器

    public Base64Encoder(int flags, byte[] output) {
        this.output = output;
        // flag bits: 1 = no padding, 2 = no line wrap, 4 = CRLF terminator, 8 = URL-safe alphabet
        this.do_padding = (flags & 1) == 0;
        this.do_newline = (flags & 2) == 0;
        this.do_cr = (flags & 4) != 0;
        this.encodeTable = (flags & 8) == 0
                ? STANDARD_ALPHABET
                : URL_SAFE_ALPHABET;
        this.tailBuffer = new byte[2];
        this.tailLength = 0;
        // Starting at -1 when wrapping is off keeps the decrement away from the zero that triggers
        // a line break.
        this.count = do_newline ? 19 : -1;
    }

    /**
     * Encodes inputLength bytes of the input, starting at index, into the
     * output buffer. Up to two leftover bytes are kept for the next call
     * unless finish is true, in which case the remaining data is padded.
     * @return always true
     */
    public boolean process(byte[] in, int index, int inputLength, boolean finish) {
        // Writing always starts at output[0], so the caller must consume each call's output before
        // the next call overwrites it.
        final byte[] alphabet = this.encodeTable;
        final byte[] output = this.output;
        int op = 0;
        int count = this.count;
        int inputEnd = index + inputLength;
        int accum = -1;
        //编码tailBuffer中上次未编码的输入
        switch (tailLength) {
            case 1:
                // A single saved byte needs two fresh input bytes to make a full group; with
                // fewer, the tail is left alone for the finish or save step below.
                if (index+2 <= inputEnd) {
                    // One character left from last process operation
                    accum = ((tailBuffer[0] & 0xff) << 16);
                    accum |= (in[index++] & 0xff) << 8;
                    accum |= (in[index++] & 0xff);
                    tailLength = 0;
                }
                break;
            case 2:
                if (index+1 <= inputEnd) {
                    // Two characters left from last process operation
                    accum = ((tailBuffer[0] & 0xff) << 16);
                    accum |= (tailBuffer[1] & 0xff) << 8;
                    accum |= (in[index++] & 0xff);
                    tailLength = 0;
                }
                break;
        }

        //编码tailBuffer中上次未编码的输入
        if (accum != -1) {
            // accum stays -1 when no tail group was completed, and a real 24-bit group is never
            // negative, so -1 safely marks "nothing to emit".
            output[op++] = alphabet[(accum >> 18) & 0x3f];
            output[op++] = alphabet[(accum >> 12) & 0x3f];
            output[op++] = alphabet[(accum >> 6) & 0x3f];
            output[op++] = alphabet[accum & 0x3f];
            if (--count == 0) {
                if (do_cr) output[op++] = '\r';
                output[op++] = '\n';
                count = 19;
            }
        }

        //编码剩余的输入
        while (index + 3 <= inputEnd) {
            accum = ((in[index] & 0xff) << 16)
                    |((in[index + 1] & 0xff) << 8)
                    |(in[index + 2] & 0xff);
            output[op++] = alphabet[ (accum >> 18) & 0x3f];
            output[op++] = alphabet[ (accum >> 12) & 0x3f];
            output[op++] = alphabet[ (accum >> 6) & 0x3f];
            output[op++] = alphabet[accum & 0x3f];
            index += 3;
            count--;
            if (count == 0) {
                if (do_cr) output[op++] = '\r';
                output[op++] = '\n';
                count = 19;
            }
        }


        if (finish) {
            //将剩余的不能构成3字节的数据填充成4个字节
            if (index-tailLength == inputEnd-1) {
                int byte0;
                if (tailLength > 0) {
                    byte0 = (tailBuffer[0] & 0xff);
                    tailLength--;
                } else {
                    byte0 = in[index++] & 0xff;
                }
                accum = byte0;
                accum <<= 4;
                output[op++] = alphabet[(accum >> 6) & 0x3f];
                output[op++] = alphabet[accum & 0x3f];

                if (do_padding) {
                    output[op++] = '=';
                    output[op++] = '=';
                }
                if (do_newline) {
                    if (do_cr) output[op++] = '\r';
                    output[op++] = '\n';
                }
            } else if (index-tailLength == inputEnd - 2) {
                int byte0, byte1;
                int used = 0;
                if (tailLength>1) {
                    byte0 = (tailBuffer[used++] & 0xff);
                } else {
                    byte0 = in[index++] & 0xff;
                }
                if (tailLength>0) {
                    byte1 = (tailBuffer[used++] & 0xff);
                } else {
                    byte1 = in[index++] & 0xff;
                }
                accum = (byte0 << 10) | (byte1 << 2);
                tailLength -= used;
                output[op++] = alphabet[ (accum >> 12) & 0x3f];
                output[op++] = alphabet[ (accum >> 6) & 0x3f];
                output[op++] = alphabet[accum & 0x3f];

                if (do_padding) {
                    output[op++] = '=';
                }
                if (do_newline) {
                    if (do_cr) output[op++] = '\r';
                    output[op++] = '\n';
                }
            } else if (do_newline && op > 0 && count != 19) {
                if (do_cr) output[op++] = '\r';
                output[op++] = '\n';
            }
            assert tailLength == 0;
            assert inputEnd == index;
        } else {
            // Save the leftovers in tailBuffer
            if (index == inputEnd - 1) {
                // Appends after any bytes already kept, so a one-byte tail plus one new byte
                // becomes a two-byte tail.
                tailBuffer[tailLength++] = in[index];
            } else if (index == inputEnd - 2) {
                tailBuffer[tailLength++] = in[index];
                tailBuffer[tailLength++] = in[index + 1];
            }
        }

        // The caller reads output[0, outputPos). The array must have room for 4 bytes per group
        // plus padding and line breaks.
        this.outputPos = op;
        this.count = count;

        return true;
    }
}
