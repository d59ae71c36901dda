/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): a plain stand-in that lets the code run. There is no
 * chat service here: initialising reports an error, nothing logs in, no chat manager is given and
 * no message arrives.
 */
package com.yuntongxun.ecsdk;

public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    public interface OnDownloadMessageListener {
        void onDownloadMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    private static final ECError NO_SERVICE = new ECError(171139, "no chat service");

    public ECMessage sendMessage(ECMessage message, OnSendMessageListener listener) {
        message.setMsgStatus(ECMessage.MessageStatus.FAILED);
        listener.onSendMessageComplete(NO_SERVICE, message);
        return message;
    }

    public void downloadThumbnailMessage(ECMessage message, OnDownloadMessageListener listener) {
        listener.onDownloadMessageComplete(NO_SERVICE, message);
    }

    public void downloadMediaMessage(ECMessage message, OnDownloadMessageListener listener) {
        listener.onDownloadMessageComplete(NO_SERVICE, message);
    }
}
