/*
 * Stand-in for the Yuntongxun (Cloopen) IM SDK's public API (com.yuntongxun.ecsdk, not on Maven
 * Central; its engine is a native library): chat within this process (see ECDevice).
 */
package com.yuntongxun.ecsdk;

public class ECMessage {

    public enum Type {
        TXT, VOICE, IMAGE, FILE
    }

    public enum Direction {
        SEND, RECEIVE
    }

    public enum MessageStatus {
        SENDING, SUCCESS, FAILED, RECEIVE
    }

    private final Type type;
    private ECMessageBody body;
    private String msgId;
    private String sessionId;
    private String userData;
    private long msgTime;
    private MessageStatus msgStatus = MessageStatus.SENDING;

    public ECMessage(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /** The receiver: a message's session is the one it is sent to. */
    public void setTo(String to) {
        this.sessionId = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }
}
