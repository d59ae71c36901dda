/*
 * Wraps one message for transport: an integer type tag, a command id, and the payload itself as a
 * string in data. The type tag is meant to hold one of the four constants, 0 to 3. The JSONType
 * orders annotation fixes the key order in produced JSON as ixtetroMessageType, commandId, data.
 */
package com.ixtetro.command.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.family.common.IJsonable;

@JSONType(orders = {"ixtetroMessageType", "commandId", "data"})
public class MessageEnvelope implements IJsonable {


    public final static int ECChATMESSAGE = 0;

    public final static int TIQAAMESSAGE = 1;

    public final static int WEIXIN_PICTURE_MSG = 2;

    public final static int WEIXIN_MUSIC_MSG = 3;

    @JSONField(name = "ixtetroMessageType")
    int IxtetroMessageType;

    @JSONField(name = "commandId")
    String commandId;

    @JSONField(name = "data")
    String data;

    public MessageEnvelope() {

    }

    // Leaves data null; the payload is set afterwards with setData.
    public MessageEnvelope(int IxtetroMessageType, String commandId) {
        this.IxtetroMessageType = IxtetroMessageType;
        this.commandId = commandId;
    }

    public String getCommandId() {
        return commandId;
    }

    public String getData() {
        return data;
    }

    public int getIxtetroMessageType() {
        return IxtetroMessageType;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIxtetroMessageType(int ixtetroMessageType) {
        IxtetroMessageType = ixtetroMessageType;
    }
}
