/*
 * Receives progress and completion for outgoing messages from the chat SDK and writes each
 * completed message's status to local storage.
 */
package com.ixtetro.family.util;

import android.util.Log;

import com.ixtetro.family.database.FamilyMessageRepo;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * 出站消息发送回调。
 * 记录发送进度，发送完成后通过 FamilyMessageRepo 更新消息状态。
 */
class MessageSendCallback implements ECChatManager.OnSendMessageListener {

    /**
     * The manager that created this listener, stored but not read here.
     */
    final FamilyManager owner;

    MessageSendCallback(FamilyManager owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(String msgId, int totalByte, int progressByte) {
        Log.d("ECChatManager", "[IMChattingHelper - onProgress] msgId：" + msgId + " ,total："
                + totalByte + " ,progress:" + progressByte);
    }

    @Override
    public void onSendMessageComplete(ECError ecError, ECMessage message) {
        if (message != null) {
            // The status is stored as its enum ordinal under the message id; ecError is not read,
            // so the message's own status decides the stored value.
            FamilyMessageRepo.updateMessageStatus(message.getMsgId(), message.getMsgStatus().ordinal());
        }
    }
}
