package com.ixtetro.callback;

/**
 * Unlike ReportSender.reportVoice, this one also carries a message type.
 */
public interface MessageCallback {
    void onMessage(int messageType, String message);
}
