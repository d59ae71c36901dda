package com.ixtetro.plug.mqtt;

import static org.junit.Assert.assertTrue;

import com.ixtetro.plug.bean.PlugResponse;
import com.welraro.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoapSenderTest {

    // A plug whose address does not resolve: each request, the first and the one queued behind
    // it, is answered as failed (null), so the caller can go on (over MQTT).
    @Test
    public void eachRequestToAnAddressThatDoesNotResolveIsAnsweredAsFailed() throws Exception {
        CoapSender sender = new CoapSender("/v1/feeds/plug-token/request", "plug.invalid");
        CountDownLatch failed = new CountDownLatch(2);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(List<PlugResponse> responses) {
                if (responses == null) {
                    failed.countDown();
                }
            }
        };
        sender.send(callback, "{}".getBytes());
        sender.send(callback, "{}".getBytes());
        assertTrue(failed.await(60, TimeUnit.SECONDS));
        sender.disconnect();
    }
}
