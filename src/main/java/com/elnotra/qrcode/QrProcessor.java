/*
 * Single entry point, process(), that every scanned-code handler implements.
 */
package com.elnotra.qrcode;

public interface QrProcessor {
    public void process();
}
