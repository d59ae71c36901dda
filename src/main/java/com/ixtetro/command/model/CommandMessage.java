/*
 * Holds the bookkeeping for one command exchange: a command id, a sender id, whether the message
 * is a reply, a time value at, the listener to notify, and the ECMessage it travels in. The
 * five-argument constructor fills every field except ecMessage, which is attached later through
 * setEcMessage. All fields are plain mutable state with no checks, so null or zero values pass
 * through unchanged.
 */
package com.ixtetro.command.model;

import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.family.common.IJsonable;
import com.yuntongxun.ecsdk.ECMessage;

public class CommandMessage implements IJsonable {

    String commandID;

    String fromID;

    boolean isRespond;

    long at;

    CommandResultListener listener;

    /**
     * Neither constructor sets this, so getEcMessage returns null until setEcMessage has been
     * called.
     */
    ECMessage ecMessage;

    public CommandMessage() {

    }

    public CommandMessage(String commandID, String fromID, boolean isRespond, long at, CommandResultListener listener) {
        this.commandID = commandID;
        this.fromID = fromID;
        this.isRespond = isRespond;
        this.at = at;
        this.listener = listener;
    }

    public long getAt() {
        return at;
    }

    public String getCommandID() {
        return commandID;
    }

    public ECMessage getEcMessage() {
        return ecMessage;
    }

    public String getFromID() {
        return fromID;
    }

    public CommandResultListener getListener() {
        return listener;
    }

    public boolean isRespond() {
        return isRespond;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public void setCommandID(String commandID) {
        this.commandID = commandID;
    }

    public void setEcMessage(ECMessage ecMessage) {
        this.ecMessage = ecMessage;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setListener(CommandResultListener listener) {
        this.listener = listener;
    }

    public void setRespond(boolean isRespond) {
        this.isRespond = isRespond;
    }

}
