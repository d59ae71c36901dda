/*
 * Checks the JSON frames PayloadUtils builds for devices: each frame's bytes are parsed back with
 * fastjson, and its user_token, msg_id and first stream are read. The helpers frame and stream
 * give the parsed frame and its first stream.
 */
package com.ixtetro.plug.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.type.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadUtilsTest {

    private static JSONObject frame(byte[] bytes) {
        return JSON.parseObject(new String(bytes));
    }

    private static JSONObject stream(byte[] bytes) {
        return frame(bytes).getJSONArray("streams").getJSONObject(0);
    }

    // A request carries the user's token, a message id and one stream (no method for the plug);
    // message ids keep the token's high byte and count the low byte 1..255, never 0.
    @Test
    public void aRequestFrameCarriesTokenStreamAndItsOwnMessageId() {
        PayloadUtils payload = new PayloadUtils("user-token");
        JSONObject first = frame(payload.buildRequest(1100, "Desk"));
        assertEquals("user-token", first.getString("user_token"));
        JSONObject stream = first.getJSONArray("streams").getJSONObject(0);
        assertEquals(1100, stream.getIntValue("id"));
        assertEquals("Desk", stream.getString("value"));
        assertFalse(stream.containsKey("method"));
        // A status query's stream has no value, and building it also takes a message id.
        assertFalse(stream(payload.buildStatusQuery()).containsKey("value"));

        // the status query above took the second id
        int id = first.getIntValue("msg_id");
        // The first id's low byte is 1.
        assertEquals(1, id & 0xFF);
        // The request took low byte 1 and the status query 2; these 252 calls use 3 to 254, so the
        // next is 255, the first id with all low bits set, and the one after wraps back to 1,
        // equal to the first id.
        for (int i = 0; i < 252; i++) {
            payload.getMessageId();
        }
        assertEquals(id | 0xFF, payload.getMessageId());
        assertEquals(id, payload.getMessageId());

        payload.setMessageId(77);
        // Two sync packets both carry 77, so building a sync packet does not advance the counter.
        assertEquals(77, frame(payload.buildSyncPacket()).getIntValue("msg_id"));
        assertEquals(77, frame(payload.buildSyncPacket()).getIntValue("msg_id"));
    }

    // Timers: a plug (index 0) or a hub up to version 12 asks for the whole list (210); a later hub
    // asks for one page of eight (212); the constant temperature task asks 1200, others 1203.
    @Test
    public void theTaskQueryDependsOnTheDeviceAndItsVersion() {
        PayloadUtils payload = new PayloadUtils("user-token");
        // Index 0 gets 210 whatever its version string says.
        assertEquals(210, stream(payload.buildTaskStreams(0, "v20", 1, TaskType.TIMER_TASK)).getIntValue("id"));
        assertEquals(210, stream(payload.buildTaskStreams(2, "v1.2", 1, TaskType.TIMER_TASK)).getIntValue("id"));

        JSONObject paged = stream(payload.buildTaskStreams(2, "v1.3", 1, TaskType.TIMER_TASK));
        assertEquals(212, paged.getIntValue("id"));
        // Page 1 asks for entries 8 to 16, the page number times eight up to the next page.
        assertEquals(8, paged.getJSONObject("value").getIntValue("from"));
        assertEquals(16, paged.getJSONObject("value").getIntValue("to"));

        assertEquals(1200, stream(payload.buildTaskStreams(2, "v1.3", 1, TaskType.CONST_TEMP)).getIntValue("id"));
        assertEquals(1203, stream(payload.buildTaskStreams(2, "v1.3", 1, TaskType.SLEEP_CURVE)).getIntValue("id"));
    }
}
