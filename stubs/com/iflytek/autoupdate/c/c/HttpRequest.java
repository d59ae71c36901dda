/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): posts a body to a
 * URL over the JDK on a thread of its own and hands the answer, or the failure (-1), to its
 * callback, unless it was cancelled.
 */
package com.iflytek.autoupdate.c.c;

import com.iflytek.autoupdate.c.d.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    private final long requestId;
    private final int subType;
    private ResponseCallback callback;
    private volatile boolean cancelled;

    public HttpRequest(long requestId, int subType) {
        this.requestId = requestId;
        this.subType = subType;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getSubType() {
        return subType;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public void send(final String url, final byte[] body) {
        new Thread("autoupdate-" + requestId) {
            @Override
            public void run() {
                byte[] answer = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    OutputStream out = connection.getOutputStream();
                    out.write(body != null ? body : new byte[0]);
                    out.close();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, count);
                    }
                    in.close();
                    connection.disconnect();
                    answer = bytes.toByteArray();
                } catch (Exception e) {
                    error = e.toString();
                }
                if (cancelled || callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onError(-1, error, HttpRequest.this);
                } else {
                    callback.onResponse(answer, HttpRequest.this);
                }
            }
        }.start();
    }
}
