/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): sends a
 * request over the JDK and hands its code, headers and body to the request's callback; a good
 * answer goes into the cache given.
 */
package anetwork.channel.interceptor;

import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;
import anet.channel.util.ErrorConstant;
import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

class NetworkRequestTask implements Runnable {

    private final RequestContext context;
    private final Cache cache;
    private final Cache.Entry entry;

    NetworkRequestTask(RequestContext context, Cache cache, Cache.Entry entry) {
        this.context = context;
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void run() {
        Request request = context.config.getAwcnRequest();
        int code;
        try {
            HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.containsBody()) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                request.postBody(out);
                out.close();
            }
            code = connection.getResponseCode();
            if (context.isDone.get()) {
                connection.disconnect();
                return;
            }
            context.callback.onResponseCode(code, connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                int count;
                int index = 0;
                while ((count = in.read(buffer)) != -1 && !context.isDone.get()) {
                    body.write(buffer, 0, count);
                    byte[] chunk = new byte[count];
                    System.arraycopy(buffer, 0, chunk, 0, count);
                    context.callback.onDataReceiveSize(++index, connection.getContentLength(), ByteArray.wrap(chunk));
                }
                in.close();
            }
            connection.disconnect();
            if (cache != null && code == 200) {
                Cache.Entry fresh = entry != null ? entry : new Cache.Entry();
                fresh.data = body.toByteArray();
                fresh.responseHeaders = connection.getHeaderFields();
                cache.put(request.getUrlString(), fresh);
            }
        } catch (Exception e) {
            code = ErrorConstant.ERROR_EXCEPTION;
        }
        if (context.isDone.compareAndSet(false, true)) {
            context.callback.onFinish(new DefaultFinishEvent(code));
        }
    }
}
