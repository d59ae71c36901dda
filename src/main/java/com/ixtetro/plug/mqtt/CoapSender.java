/*
 * Sends JSON POST requests over CoAP to one device address and path, one at a time. send and
 * sendWithTimeout append a PendingRequest to a queue. A CoapThread with its own Looper sends the
 * queue head through a lazily opened channel. The client callbacks then remove the head, hand it
 * the parsed result or null, and post a message so the next request goes out. Requests and replies
 * are therefore paired by order alone.
 */
package com.ixtetro.plug.mqtt;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.PlugResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.ws4d.coap.connection.BasicCoapChannelManager;
import org.ws4d.coap.interfaces.CoapChannelManager;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapRequest;
import org.ws4d.coap.interfaces.CoapResponse;
import org.ws4d.coap.messages.AbstractCoapMessage;
import org.ws4d.coap.messages.CoapMediaType;
import org.ws4d.coap.messages.CoapRequestCode;

public class CoapSender {

    private CoapChannelManager channelManager = null;
    /**
     * Opened on the first queued send and reused until disconnect sets it back to null.
     */
    private CoapClientChannel channel = null;

    private String ip;

    private String path;

    private static int PORT = 5683;

    /**
     * The head is the request in flight or next to send; it is removed only in onResponse or
     * onConnectionFailed, never when it is sent.
     */
    Queue<PendingRequest> pending = new ConcurrentLinkedQueue<>();

    /**
     * Assigned by CoapThread on its own thread after Looper.prepare; it is null until then, which
     * sendWithTimeout waits out.
     */
    Handler handler;

    CoapClient client = new CoapClient() {

        @Override
        public void onConnectionFailed(CoapClientChannel channel, boolean notReachable,
                                       boolean resetByServer) {

            // A failure completes the current head with a null result, then wakes the thread so
            // the next queued request is tried.
            PendingRequest request = pending.poll();
            if (request != null && request.getCallback() != null) {
                request.getCallback().onResult(null);
            }
            handler.sendEmptyMessage(0);
            Log.e("CoapUtils", "coap onConnectionFailed,not reachable:" + notReachable);
        }

        @Override
        public void onResponse(CoapClientChannel channel, CoapResponse response) {
            // A payload that fails to parse still completes the head, with a null list.
            List<PlugResponse> responses = parseResponse(response);

            PendingRequest request = pending.poll();
            if (request != null && request.getCallback() != null) {
                request.getCallback().onResult(responses);
            }

            handler.sendEmptyMessage(0);
        }
    };

    public CoapSender(String path, String ip) {
        super();
        this.path = path;
        this.ip = ip;

        channelManager = BasicCoapChannelManager.getInstance();

        new CoapThread(this).start();

    }

    /**
     * Decodes the payload with the platform charset and expects a JSON object whose streams field
     * holds an array of PlugResponse; it returns null instead of throwing on any Exception or
     * Error.
     */
    public static List<PlugResponse> parseResponse(CoapResponse response) {
        List<PlugResponse> responses = null;
        try {
            String text = new String(response.getPayload(), 0, response.getPayloadLength());
            Log.e("CoapUtils", "parseResponse:" + text);
            JSONObject json = JSONObject.parseObject(text);
            new ArrayList<>();
            responses = JSONArray.parseArray(json.getString("streams"), PlugResponse.class);
        } catch (Exception e) {
            Log.e("CoapUtils", "coap parse response Exception!");
        } catch (Error e) {
            Log.e("CoapUtils", "coap parse response error!");
        }
        return responses;
    }

    /**
     * Runs on CoapThread, and the reply goes to the given client. An unresolvable ip is reported
     * through onConnectionFailed as not reachable, which completes the head with null.
     */
    void sendCoapMessage(CoapClient client, byte[] payload) {
        try {
            Log.e("CoapUtils", "sendCoapMessage called!ip:" + ip);
            if (channel == null) {
                channel = channelManager.connect(client, InetAddress.getByName(ip), PORT);
            }
            CoapRequest request = channel.createRequest(true, CoapRequestCode.POST);
            request.setToken(null);
            request.setUriPath(path);
            request.setContentType(CoapMediaType.json);
            request.setPayload(payload);
            channel.sendMessage(request);
            System.out.println("Sent Request" + request.toString());
        } catch (UnknownHostException e) {
            e.printStackTrace();
            client.onConnectionFailed(null, true, false);
        }
    }

    public synchronized void send(com.welraro.callback.ResultCallback callback, byte[] payload) {
        sendWithTimeout(callback, payload, 0);
    }

    public synchronized void sendWithTimeout(com.welraro.callback.ResultCallback callback, byte[] payload, int timeoutMs) {
        // The timeout is applied through a static call on AbstractCoapMessage, not on this
        // request; zero or less restores the normal timeout.
        if (timeoutMs <= 0) {
            AbstractCoapMessage.setNormalTimeout();
        } else {
            AbstractCoapMessage.setTimeout(timeoutMs);
        }

        PendingRequest request = new PendingRequest(payload, callback);
        pending.add(request);
        // Only a request that finds the queue otherwise empty wakes the thread; later ones go out
        // when a reply or failure posts the next wake-up. It waits up to 30 × 50 ms = 1.5 s for
        // the handler, and if the handler is still null the request stays queued.
        if (pending.size() == 1) {
            int count = 30;
            while (handler == null && count > 0) {
                count--;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
        Log.e("CoapUtils", "sendCoapMessage:record size:" + pending.size());
    }

    /**
     * Opens a new channel on each call and leaves the queue alone, so the reply reaches only the
     * given client and no PendingRequest completes.
     */
    public void sendOneShot(CoapClient client, byte[] payload) {
        Log.e("CoapUtils", "sendCoapMessageOneShot called!");
        try {
            CoapClientChannel oneShotChannel = channelManager.connect(client, InetAddress.getByName(ip), PORT);
            CoapRequest request = oneShotChannel.createRequest(true, CoapRequestCode.POST);
            request.setToken(null);
            request.setUriPath(path);
            request.setContentType(CoapMediaType.json);
            request.setPayload(payload);
            oneShotChannel.sendMessage(request);
            System.out.println("Sent Request" + request.toString());
        } catch (UnknownHostException e) {
            e.printStackTrace();
            client.onConnectionFailed(null, true, false);
        }
    }

    /**
     * With channel null, the next queued send connects again; the negative message makes
     * CoapThread quit its Looper.
     */
    public void disconnect() {
        channel = null;
        if (handler != null) {
            handler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }

    public String getIp() {
        return ip;
    }
}
