/*
 * Reads the key straight from IxtetroSdk.appKey, so it always follows that field's current value.
 */
package com.ixtetro.icontrol.log;

/**
 * Holds the key the SDK was started with; null until IxtetroSdk.init has been given one.
 */
public class KeyManager {

    public static String getIxtetroKey() {
        return IxtetroSdk.appKey;
    }
}
