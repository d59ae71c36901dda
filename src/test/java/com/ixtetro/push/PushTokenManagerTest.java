/*
 * Checks that PushTokenManager.start hands each pass-through message to the registered listener
 * once, even when the same message arrives through both the Xiaomi and the Huawei receivers.
 */
package com.ixtetro.push;

import static org.junit.Assert.assertEquals;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTokenManagerTest {

    @Test
    public void aMessageThatArrivesOverTwoPlatformsIsDeliveredOnce() {
        List<String> delivered = new ArrayList<>();
        PushTokenManager.start(RuntimeEnvironment.getApplication(),
                (platform, message) -> delivered.add(platform + ":" + message.getType() + ":" + message.getData()));
        // Only msg_id differs between the second and third payloads, so msg_id is what decides
        // whether a message was already delivered.
        String json = "{\"msg_id\":\"m-41\",\"type\":5,\"data\":\"irhelp\"}";

        new XiaomiPushReceiver().onReceivePassThroughMessage(RuntimeEnvironment.getApplication(), new MiPushMessage(json));
        new HuaweiPushReceiver().onPushMsg(RuntimeEnvironment.getApplication(), json.getBytes(StandardCharsets.UTF_8), null);
        new HuaweiPushReceiver().onPushMsg(RuntimeEnvironment.getApplication(),
                json.replace("m-41", "m-42").getBytes(StandardCharsets.UTF_8), null);

        // The Xiaomi copy of m-41 is delivered with platform 3 and its Huawei duplicate is
        // dropped. m-42, arriving through Huawei, is delivered with platform 2.
        assertEquals("[3:5:irhelp, 2:5:irhelp]", delivered.toString());
    }
}
