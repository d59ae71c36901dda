/*
 * Commands waiting for a reply sit in one map keyed by commandId. sendCommand fills the map, and
 * three paths race to empty it: a failed send, a reply through notifyMessage, or a 20-second timer
 * on the main looper. Whichever path removes the entry first is the one that reports, so each
 * listener hears exactly once.
 */
package com.ixtetro.command.client;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.command.model.CommandMessage;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 控制命令发送：命令（ControlCommand 的 JSON）作为文本消息发给设备的主人，信封（MessageEnvelope）
 * 放在 userData 里；主人端回复带同一个 commandId 的消息，经 notifyMessage 交回发送时的监听。
 */
public class MessageSender {

    /** 等待回复的时间 */
    private static final long REPLY_TIMEOUT = 20 * 1000;

    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same waiting map.
     */
    private static MessageSender instance;

    /**
     * Removal is atomic, which lets only one of the racing paths find the entry; a second command
     * with the same id replaces the first, whose listener is then never called.
     */
    private final Map<String, CommandMessage> waiting = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    public void sendCommand(String fromId, String toId, String commandId, ControlCommand command, CommandResultListener listener) {
        // Wraps the id in an envelope of type TIQAAMESSAGE.
        sendCommand(fromId, toId, new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, commandId), command, listener);
    }

    /** 不等回复的命令 */
    public void sendCommand(String fromId, String toId, MessageEnvelope envelope, ControlCommand command) {
        sendCommand(fromId, toId, envelope, command, null);
    }

    public void sendCommand(String fromId, String toId, MessageEnvelope envelope, ControlCommand command, final CommandResultListener listener) {
        final String commandId = envelope.getCommandId();
        final ECMessage message = new ECMessage(ECMessage.Type.TXT);
        message.setTo(toId);
        // The envelope goes in userData and the command goes in the JSON text body; these are the
        // two places where notifyMessage later looks for a reply's commandId.
        message.setUserData(JSON.toJSONString(envelope));
        message.setBody(new ECTextMessageBody(JSON.toJSONString(command)));
        message.setMsgTime(System.currentTimeMillis());

        ECChatManager chatManager = ECDevice.getECChatManager();
        // Without a chat manager nothing is registered, and the failure is reported at once.
        if (chatManager == null) {
            if (listener != null) {
                listener.onSendFailed(message);
            }
            return;
        }
        // Registered before sending so that a reply arriving quickly is already matched; commands
        // without a listener are never tracked.
        if (listener != null) {
            waiting.put(commandId, new CommandMessage(commandId, fromId, false, message.getMsgTime(), listener));
        }
        chatManager.sendMessage(message, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage sent) {
                if (sent != null && sent.getMsgStatus() == ECMessage.MessageStatus.FAILED) {
                    if (waiting.remove(commandId) != null) {
                        listener.onSendFailed(sent);
                    }
                    return;
                }
                // The timer starts only after the send completes without FAILED status, so the 20
                // seconds count from the completion of the send.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (waiting.remove(commandId) != null) {
                            listener.onSendTimeout(message);
                        }
                    }
                }, REPLY_TIMEOUT);
            }

            @Override
            public void onProgress(String msgId, int totalByte, int progressByte) {
            }
        });
    }

    /**
     * 收到的命令消息：回复了等待中的命令时交给它的监听，返回是否有人等它
     */
    public boolean notifyMessage(ECMessage message) {
        String commandId = null;
        if (message.getUserData() != null) {
            MessageEnvelope envelope = JSON.parseObject(message.getUserData(), MessageEnvelope.class);
            if (envelope != null) {
                commandId = envelope.getCommandId();
            }
        }
        // The body's ControlCommand is consulted only when userData gave no commandId.
        if (commandId == null && message.getBody() instanceof ECTextMessageBody) {
            ControlCommand command = JSON.parseObject(((ECTextMessageBody) message.getBody()).getMessage(), ControlCommand.class);
            if (command != null) {
                commandId = command.getCommandId();
            }
        }
        CommandMessage pending = commandId == null ? null : waiting.remove(commandId);
        if (pending == null) {
            return false;
        }
        // The pending record is marked as answered and given the reply before the listener hears
        // of it.
        pending.setRespond(true);
        pending.setEcMessage(message);
        pending.getListener().onSendSuccess(message);
        return true;
    }
}
