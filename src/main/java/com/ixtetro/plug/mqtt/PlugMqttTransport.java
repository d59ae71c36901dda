/*
 * Matches answers to requests purely by arrival order: send enqueues a PendingRequest, arms its
 * timeout, then publishes, and the first message on the response topic completes the oldest
 * pending request. The queue and the subscribed flag are guarded by the pending lock, which both
 * the MQTT callback and the timer thread take. Each request ends exactly once, either with parsed
 * streams or with null from its timeout, because only the side that removes it from the queue
 * calls back. Firmware updates instead wait on a separate stream through MqttMessageWaiter.
 */
package com.ixtetro.plug.mqtt;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.ResultCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.VersionUploadCallback;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A plug's requests over MQTT, on the shared MqttManager connection: each packet is published to
 * the plug's request topic, and the answers on its response topic go to the requests in the
 * order they were sent (as CoapSender does over CoAP). A request that gets no answer in time is
 * answered with null.
 */
public class PlugMqttTransport {

    /** Whether firmware updates report through the new broker's update stream. */
    public static boolean useNewBroker = false;

    /**
     * Milliseconds, as Timer.schedule takes them: 10 s for ordinary requests, 60 s for long ones.
     */
    private static final long REQUEST_TIMEOUT = 10000L;
    private static final long LONG_REQUEST_TIMEOUT = 60000L;

    private final PlugDevice plug;
    private final MqttManager manager;
    private final Queue<PendingRequest> pending = new LinkedList<>();
    /**
     * A daemon timer, so pending timeouts do not keep the process alive; all requests of this
     * transport share it.
     */
    private final Timer timer = new Timer(true);
    /**
     * Set on the first send and never cleared, so the response topic is subscribed only once for
     * each transport.
     */
    private boolean subscribed = false;

    public PlugMqttTransport(PlugDevice plug, Context context) {
        this.plug = plug;
        this.manager = MqttManager.getInstance(context);
    }

    /**
     * Returns the JSON's streams array as PlugResponse objects, or null when anything throws while
     * parsing, so callers see a malformed answer the same way as a timeout.
     */
    static List<PlugResponse> parseStreams(String message) {
        try {
            JSONObject json = JSONObject.parseObject(message);
            return JSONArray.parseArray(json.getString("streams"), PlugResponse.class);
        } catch (Exception e) {
            Log.e("MqttManager2", "parse response error:" + e);
            return null;
        }
    }

    public boolean isConnected() {
        return manager.isConnected();
    }

    public void sendRequest(ResultCallback callback, byte[] payload) {
        send(callback, payload, REQUEST_TIMEOUT);
    }

    /** For requests that wait for the user at the device, such as reading an IR signal. */
    public void sendLongRequest(ResultCallback callback, byte[] payload) {
        send(callback, payload, LONG_REQUEST_TIMEOUT);
    }

    private void send(ResultCallback callback, byte[] payload, long timeout) {
        final PendingRequest request = new PendingRequest(payload, callback);
        synchronized (pending) {
            // Checking and subscribing inside the lock keeps two concurrent first sends from
            // subscribing twice.
            if (!subscribed) {
                subscribed = true;
                manager.subscribe("v1/feeds/" + plug.getToken() + "/response", new MqttListener() {
                    @Override
                    public void onMessage(String topic, String message) {
                        PendingRequest answered;
                        synchronized (pending) {
                            // The oldest request is taken whatever the message holds; with none
                            // pending the message is dropped.
                            answered = pending.poll();
                        }
                        if (answered != null && answered.getCallback() != null) {
                            answered.getCallback().onResult(parseStreams(message));
                        }
                    }

                    @Override
                    public void onConnected() {
                    }
                });
            }
            // Enqueued before publishing, so an answer that comes back at once finds its request.
            pending.add(request);
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean waiting;
                synchronized (pending) {
                    // remove returns false when the response handler has already polled this
                    // request, so it is never answered twice.
                    waiting = pending.remove(request);
                }
                if (waiting && request.getCallback() != null) {
                    request.getCallback().onResult(null);
                }
            }
        }, timeout);
        publish("v1/feeds/" + plug.getToken() + "/request", payload);
    }

    public void publish(String topic, byte[] payload) {
        manager.publish(topic, payload);
    }

    /**
     * Waits for the plug's firmware update result on its update stream; the first response's
     * error code goes to the callback (100 when none comes), and a finished update's version is
     * uploaded.
     */
    public static void startFirmwareUpdate(final Context context, int timeout, final PlugDevice plug, final String version, final ProgressListener callback) {
        new MqttMessageWaiter("v1/feeds/" + plug.getToken() + "/streams/202", new MessageListener() {
            @Override
            public void onMessage(String message) {
                // A null message means the waiter timed out; that, an empty list and an unparsable
                // answer all report 100.
                List<PlugResponse> responses = message == null ? null : parseStreams(message);
                if (responses == null || responses.isEmpty()) {
                    callback.onComplete(100);
                    return;
                }
                callback.onComplete(responses.get(0).getErrorcode());
                // Only error code 0 starts the version upload, and the callback has already been
                // told by then.
                if (responses.get(0).getErrorcode() == 0) {
                    uploadVersion(context, plug.getToken(), version);
                }
            }
        }, timeout, context);
    }

    public static void uploadVersion(Context context, String token, String version) {
        new PlugClient(context).uploadVersion(token, version, new VersionUploadCallback() {
            @Override
            public void onVersionUploaded(int errCode) {
                // The upload result is only logged, at error level even when it succeeds.
                Log.e("MqttManager2", "uploadVersion errCode:" + errCode);
            }
        });
    }
}
