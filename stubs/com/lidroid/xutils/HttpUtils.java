/*
 * Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (not on Maven Central). It does the real
 * HTTP over the JDK's HttpURLConnection on a background thread and calls the RequestCallBack on
 * the main thread: GET and POST with query strings, headers, form fields, multipart files or a
 * raw body entity, gzip answers, and file downloads that can resume. It keeps no answer cache.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int connTimeout;
    private int retryCount = 3;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /** No answer is cached here, so every expiry means "fetch again". */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /**
     * Returns nothing in this stub, so a request cannot be cancelled, unlike xUtils, whose send
     * and download return an HttpHandler that can cancel it.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        MAIN.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpException error = null;
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                try {
                    HttpURLConnection conn = open(method, url, params, null);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        fail(callBack, new HttpException(code, conn.getResponseMessage()));
                        return;
                    }
                    String text = readText(conn);
                    @SuppressWarnings("unchecked") final T result = (T) text;
                    MAIN.post(() -> callBack.onSuccess(new ResponseInfo<T>(result, code)));
                    return;
                } catch (IOException e) {
                    error = new HttpException(e);
                }
            }
            fail(callBack, error);
        });
    }

    /**
     * Fetches url into the file target. With autoResume an existing part is kept and only the
     * rest is asked for; a server that has nothing more answers 416. autoRename (naming the file
     * after the server's Content-Disposition) is not done: the file keeps the name given.
     */
    public void download(final String url, final String target, final boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        MAIN.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            File file = new File(target);
            try {
                long have = autoResume && file.exists() ? file.length() : 0;
                HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, null,
                        have > 0 ? "bytes=" + have + "-" : null);
                int code = conn.getResponseCode();
                if (code >= 300) {
                    fail(callBack, new HttpException(code, conn.getResponseMessage()));
                    return;
                }
                boolean append = code == 206;
                long current = append ? have : 0;
                long length = conn.getContentLengthLong();
                final long total = length < 0 ? -1 : current + length;
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    long lastReport = 0;
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport > 300) {
                            lastReport = now;
                            final long done = current;
                            MAIN.post(() -> callBack.onLoading(total, done, false));
                        }
                    }
                }
                final long done = current;
                MAIN.post(() -> {
                    callBack.onLoading(total < 0 ? done : total, done, false);
                    callBack.onSuccess(new ResponseInfo<File>(file, code));
                });
            } catch (IOException e) {
                fail(callBack, new HttpException(e));
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error) {
        MAIN.post(() -> callBack.onFailure(error, error.getMessage()));
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params, String range)
            throws IOException {
        RequestParams p = params == null ? new RequestParams() : params;
        StringBuilder full = new StringBuilder(url);
        List<String[]> query = p.getQueryStringParams();
        for (int i = 0; i < query.size(); i++) {
            full.append(i == 0 && url.indexOf('?') < 0 ? '?' : '&').append(encode(query.get(i)[0])).append('=')
                    .append(encode(query.get(i)[1]));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(full.toString()).openConnection();
        conn.setConnectTimeout(connTimeout);
        conn.setReadTimeout(connTimeout);
        conn.setRequestMethod(method.name());
        for (String[] header : p.getHeaders()) {
            conn.addRequestProperty(header[0], header[1]);
        }
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        if (method == HttpRequest.HttpMethod.POST) {
            // The body is sent with no progress calls in this stub, unlike xUtils, which reports
            // upload progress through onLoading with isUploading true.
            writeBody(conn, p);
        }
        return conn;
    }

    private static void writeBody(HttpURLConnection conn, RequestParams p) throws IOException {
        byte[] body;
        String type;
        if (p.getBodyEntity() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            p.getBodyEntity().writeTo(out);
            body = out.toByteArray();
            type = p.getBodyEntity().getContentType() == null ? null : p.getBodyEntity().getContentType().getValue();
        } else if (!p.getFileParams().isEmpty()) {
            String boundary = "----xUtils" + System.nanoTime();
            type = "multipart/form-data; boundary=" + boundary;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (String[] field : p.getBodyParams()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0]
                        + "\"\r\n\r\n" + field[1] + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> file : p.getFileParams().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file.getValue())) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            body = out.toByteArray();
        } else {
            StringBuilder form = new StringBuilder();
            for (String[] field : p.getBodyParams()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(field[0])).append('=').append(encode(field[1]));
            }
            body = form.toString().getBytes("UTF-8");
            type = "application/x-www-form-urlencoded; charset=UTF-8";
        }
        conn.setDoOutput(true);
        if (type != null && conn.getRequestProperty("Content-Type") == null) {
            conn.setRequestProperty("Content-Type", type);
        }
        conn.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
    }

    private static String readText(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        String charset = "UTF-8";
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).replace("\"", "");
                }
            }
        }
        return out.toString(charset);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
