/*
 * Receives the numeric outcome that a processor reports when its asynchronous work finishes.
 */
package com.elnotra.qrcode;

public interface ResultCallback {
    public void onResult(int result);
}
