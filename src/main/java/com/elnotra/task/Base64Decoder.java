/*
 * Decoder used by Base64.decode. It leaves its result in the output buffer and outputPos it
 * inherits from Base64Coder, and Base64.decode reads both after process returns.
 */
package com.elnotra.task;

/**
 * Base64 decoding for Base64.decode: whitespace is skipped, padding may be left out, and the
 * URL_SAFE flag (8) takes '-' and '_' for '+' and '/'. Hands the work on to java.util.Base64.
 */
class Base64Decoder extends Base64Coder {

    private static final int URL_SAFE = 8;

    private final int flags;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
    }

    /**
     * Decodes len bytes of input from offset into output; false when the input is not Base64.
     */
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        StringBuilder text = new StringBuilder(len);
        for (int i = offset; i < offset + len; i++) {
            // Each byte is read as a char from 0 to 255, and whitespace is dropped before the text
            // is decoded.
            char c = (char) (input[i] & 0xff);
            if (!Character.isWhitespace(c))
                text.append(c);
        }
        byte[] decoded;
        try {
            decoded = ((flags & URL_SAFE) != 0 ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder())
                    .decode(text.toString());
        } catch (IllegalArgumentException e) {
            return false;
        }
        // A larger buffer replaces the given one when the decoded data would not fit in it.
        if (decoded.length > output.length)
            output = new byte[decoded.length];
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        // outputPos is the count of bytes written, which Base64.decode uses to trim the array.
        outputPos = decoded.length;
        return true;
    }
}
