/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the SDK's own
 * encryption of the update requests and answers, which is not here; the bytes pass as they are.
 */
package com.iflytek.autoupdate.e;

public class CryptoUtils {

    public static byte[] encrypt(byte[] data) {
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
