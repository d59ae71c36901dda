/*
 * One-method listener that hands back only the save's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of saving RF commands.
 */
public interface RfCmdCallback {
    void onRfCmdSaved(int errCode);
}
