/*
 * Static Base64 helpers. decode sizes a buffer at three quarters of the input, lets Base64Decoder
 * fill it, and trims the result to outputPos. encode works out the exact output length from the
 * padding, newline and carriage return settings of a Base64Encoder, then has the encoder fill a
 * buffer of that size.
 */
package com.elnotra.task;

import java.io.UnsupportedEncodingException;

public class Base64 {

	// --------------------------------------------------------
	//  DECODING
	// --------------------------------------------------------


	private Base64() { }		// static class -- no construction

	/**
	 * Decode the Base64-encoded input String into a newly-allocated
	 * byte[] using the given flags.
	 * 
	 * @throws IllegalArgumentException if the input contains
	 * incorrect padding, is truncated, or has invalid characters
	 */
	public static byte[] decode(String str, int flags) {
        // getBytes uses the platform default charset before decoding.
        return decode(str.getBytes(), flags);
    }
	/**
	 * Decode the Base64-encoded input array into a newly-allocated
	 * byte[] using the given flags.
	 * 
	 * @throws IllegalArgumentException if the input contains
	 * incorrect padding, is truncated, or has invalid characters
	 */
	public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

	/**
	 * Decode the Base64-encoded input array into a newly-allocated
	 * byte[] using the given flags.  The "offset" argument
	 * specifies where to start reading the input data, and the
	 * "len" argument specifies the number of bytes of data to read.
	 * 
	 * @throws IllegalArgumentException if the input contains
	 * incorrect padding, is truncated, or has invalid characters
	 */
	public static byte[] decode(byte[] input, int offset, int len, int flags) {
	    // Allocate space for the most data the input could represent.
	    // (It could contain less if it contains whitespace, etc.)
	    Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);
	    
	    if (!decoder.process(input, offset, len, true)) {
	        throw new IllegalArgumentException("bad base-64");
	    }

	    // Maybe we got lucky and allocated exactly enough output space.
	    if (decoder.outputPos == decoder.output.length) {
	        return decoder.output;
	    }

	    // Need to shorten the array, so allocate a new one of the
	    // right size and copy.
	    byte[] temp = new byte[decoder.outputPos];
	    System.arraycopy(decoder.output, 0, temp, 0, decoder.outputPos);
	    return temp;
	}
	

	// --------------------------------------------------------
	//  ENCODING
	// --------------------------------------------------------
	
        /**
         * Base64-encode the given data and return a newly allocated
         * byte[] with the result.
         *
         * @param input the data to encode
         * @param flags controls certain features of the encoded output.
         */
	public static byte[] encode(byte[] input, int flags) {
            return encode(input, 0, input.length, flags);
        }

        /**
         * Base64-encode the given data and return a newly allocated
         * byte[] with the result.
         *
         * @param input the data to encode
         * @param offset the position within the input array at which to
         *        start
         * @param len the number of bytes of input to encode
         * @param flags controls certain features of the encoded output.
         */
        public static byte[] encode(byte[] input, int offset, int len, int flags) {
            Base64Encoder encoder = new Base64Encoder(flags, null);

	    // Compute the exact length of the array we will produce.
	    int output_len = len / 3 * 4;
	
	    if (encoder.do_padding) {
		if (len % 3 > 0) {
		   output_len += 4;
		}
	    } else {
		switch (len % 3) {
		    case 0: break;
		    case 1: output_len += 2; break;
		    case 2: output_len += 3; break;
		}
	    }
	
	    // one line break per 57 input bytes
	    if (encoder.do_newline && len > 0) {
		// Example: len 57 gives one break and len 58 gives two; each break counts 2 bytes when
		// do_cr is set.
		output_len += ((len-1) / 57 + 1) * 
		    (encoder.do_cr ? 2 : 1);
	    }

	    encoder.output = new byte[output_len];	    
	    encoder.process(input, offset, len, true);

	    // The length is only checked when assertions are enabled.
	    assert encoder.outputPos == output_len;
	    return encoder.output;	    
        }
	
	/**
         * Base64-encode the given data and return a newly allocated
         * String with the result.
         *
         * @param input the data to encode
         * @param flags controls certain features of the encoded output.
         */
	public static String encodeToString(byte[] input, int flags) {
            try {
                // The encoded bytes are turned into a String as US-ASCII.
                return new String(encode(input, flags), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                // US-ASCII is guaranteed to be available.
                throw new AssertionError(e);
            }
        }
}
