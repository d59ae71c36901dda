/*
 * Checks that MessageSender, with no chat service connected, reports a command as failed at once
 * and keeps no reply waiting for it. The failed message must still carry the session id, the
 * envelope as JSON user data and the command as JSON text body.
 */
package com.ixtetro.command.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    /**
     * onSendFailed sets this field, and it is asserted straight after sendCommand with no wait, so
     * the failure must be reported synchronously.
     */
    private ECMessage failed;

    @Test
    public void aCommandWithoutChatServiceFailsToSendAndWaitsForNoReply() {
        MessageEnvelope envelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, "cmd-1");
        // Task type 6 is read back from the message body to show the command itself was serialized
        // into it.
        ControlCommand command = new ControlCommand("cmd-1", 6, 1, null);
        MessageSender.getInstance().sendCommand("me", "owner", envelope, command, new CommandResultListener() {
            @Override
            public void onSendFailed(ECMessage message) {
                failed = message;
            }

            @Override
            public void onSendSuccess(ECMessage message) {
            }

            @Override
            public void onSendTimeout(ECMessage message) {
            }
        });

        assertNotNull(failed);
        assertEquals("owner", failed.getSessionId());
        assertEquals("cmd-1", JSON.parseObject(failed.getUserData(), MessageEnvelope.class).getCommandId());
        assertEquals(6, JSON.parseObject(((ECTextMessageBody) failed.getBody()).getMessage(), ControlCommand.class).getTaskType());
        // The failed command is not left waiting: its reply reaches nobody.
        assertFalse(MessageSender.getInstance().notifyMessage(failed));
    }
}
