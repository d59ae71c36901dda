/*
 * Unchecked, so callers of getAppContext need no throws clause; its message names the call that
 * must run first.
 */
package com.ixtetro.icontrol.log;

/**
 * Thrown when the SDK context is asked for before IxtetroSdk.init has run.
 */
public class SdkNotInitializedException extends RuntimeException {

    public SdkNotInitializedException() {
        super("IxtetroSdk is not initialized, call IxtetroSdk.init first");
    }
}
