/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): chat within this process (see ECDevice): a message
 * goes to the account it is sent to.
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.UUID;

public class ECChatManager {

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    public interface OnDownloadMessageListener {
        void onDownloadMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int totalByte, int progressByte);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ECError NO_FILE = new ECError(171139, "no file service");

    private final String userid;

    ECChatManager(String userid) {
        this.userid = userid;
    }

    /**
     * Sends the message to the account it is addressed to: delivered at once when it is logged in
     * within this process, else kept for its login. The copy it receives has the sender as its
     * session. A message to the sender's own account is not handed back to this login: it is kept
     * for the account's next.
     */
    public ECMessage sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        message.setMsgId(UUID.randomUUID().toString());
        message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        final ECMessage received = new ECMessage(message.getType());
        received.setMsgId(message.getMsgId());
        received.setBody(message.getBody());
        received.setUserData(message.getUserData());
        received.setMsgTime(message.getMsgTime());
        received.setTo(userid);
        received.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        final String to = message.getSessionId();
        final ECInitParams receiver;
        synchronized (ECDevice.ONLINE) {
            receiver = userid.equals(to) ? null : ECDevice.ONLINE.get(to);
            if (receiver == null) {
                if (!ECDevice.OFFLINE.containsKey(to)) {
                    ECDevice.OFFLINE.put(to, new ArrayList<ECMessage>());
                }
                ECDevice.OFFLINE.get(to).add(received);
            }
        }
        MAIN.post(() -> {
            listener.onSendMessageComplete(null, message);
            if (receiver != null && receiver.getInitParams().get("chatReceiveListener") != null) {
                ((OnChatReceiveListener) receiver.getInitParams().get("chatReceiveListener")).OnReceivedMessage(received);
            }
        });
        return message;
    }

    /** Bodies travel whole within this process: there is no file to fetch. */
    public void downloadThumbnailMessage(ECMessage message, OnDownloadMessageListener listener) {
        listener.onDownloadMessageComplete(NO_FILE, message);
    }

    /**
     * Like the thumbnail download, this always ends at once with NO_FILE and fetches nothing,
     * unlike the SDK, which downloads the media file and reports progress on the way.
     */
    public void downloadMediaMessage(ECMessage message, OnDownloadMessageListener listener) {
        listener.onDownloadMessageComplete(NO_FILE, message);
    }
}
