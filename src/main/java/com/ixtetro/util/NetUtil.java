/*
 * Exposes synchronized wrappers over native string encoding and decoding, plus a native SHA-1 hex
 * digest; encryptString is encryptWithMode with flags 0, and the synchronized wrappers run one at
 * a time on the class lock.
 */
package com.ixtetro.util;

import android.content.Context;

/**
 * String encoding helpers backed by native code.
 */
public final class NetUtil {

    public static synchronized String encryptString(Context ctx, String input) {
        return enc(ctx, input, 0);
    }

    private static native String enc(Context ctx, String input, int flags);

    public static synchronized String decryptString(Context ctx, String input) {
        return dec(ctx, input);
    }

    private static native String dec(Context ctx, String input);

    public static synchronized String encryptWithMode(Context ctx, String input, int flags) {
        return enc(ctx, input, flags);
    }

    public static native String sha1Hex(byte[] data);
}
