package com.ixtetro.plug.mqtt;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ibm.micro.client.mqttv3.MqttMessage;
import com.ibm.micro.client.mqttv3.MqttTopic;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.Standins;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class MqttManagerTest {

    // A plug's update result is waited for on its 202 stream while its answers are listened to:
    // the waiter leaves the 202 stream from inside the message callback, which goes on, and the
    // answers' listener still gets its message.
    @Test
    public void aWaiterLeavingItsTopicOnItsMessageLeavesTheOtherListenerInPlace() {
        Standins.start();
        Context context = RuntimeEnvironment.getApplication();
        MqttManager manager = MqttManager.getInstance(context);
        AtomicReference<String> update = new AtomicReference<>();
        new MqttMessageWaiter("v1/feeds/plug-token/streams/202", update::set, 10000L, context);
        AtomicReference<String> answer = new AtomicReference<>();
        manager.subscribe("v1/feeds/plug-token/response", new MqttListener() {
            @Override
            public void onMessage(String topic, String message) {
                answer.set(message);
            }

            @Override
            public void onConnected() {
            }
        });

        manager.onMessageArrived(new MqttTopic("v1/feeds/plug-token/streams/202"), new MqttMessage("updated".getBytes()));
        manager.onMessageArrived(new MqttTopic("v1/feeds/plug-token/response"), new MqttMessage("answered".getBytes()));
        assertEquals("updated", update.get());
        assertEquals("answered", answer.get());
    }
}
