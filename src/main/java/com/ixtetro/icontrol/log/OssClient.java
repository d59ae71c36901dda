/*
 * Uploads a local file to a remote image store by HTTP PUT on a new background thread, and reports
 * progress, success or failure to an OSS SaveCallback. One instance per process is kept, holding
 * the application context so no screen is retained. Each upload reads the store's base address
 * from preferences at call time, falls back to DEFAULT_BASE_URL, and appends the object key to it.
 * All callback methods run on the upload thread, not the main thread, so any UI work in them must
 * be posted back.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads files to the app's image store: a PUT of the file to the store's address under the
 * object key, in the background, telling the callback how it went. The store's address is a
 * setting ("oss_base_url" in the "ixtetro_sdk" preferences).
 */
public class OssClient {

    /**
     * Computed once at class load from the test-mode flag; in test mode it is the local server
     * address followed by :8080/images/.
     */
    static final String DEFAULT_BASE_URL = IxtetroSdk.isTestMode() ? IxtetroSdk.localServerUrl + ":8080/images/" : "http://images.example/";

    private static OssClient instance;

    private final Context context;

    private OssClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot create two instances; later calls ignore their
     * context argument.
     */
    public static synchronized OssClient getInstance(Context context) {
        if (instance == null) {
            instance = new OssClient(context);
        }
        return instance;
    }

    public void upload(final String objectKey, final String filePath, final SaveCallback callback) {
        // Read on the calling thread for each upload, so a changed setting applies to the next
        // upload without a restart.
        final String baseUrl = context.getSharedPreferences("ixtetro_sdk", Context.MODE_PRIVATE).getString("oss_base_url", DEFAULT_BASE_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = new File(filePath);
                    conn = (HttpURLConnection) new URL(baseUrl + objectKey).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestMethod("PUT");
                    // Declaring the length up front lets the body stream without buffering, and
                    // the server learns the size before the data.
                    conn.setFixedLengthStreamingMode((int) file.length());
                    InputStream in = new FileInputStream(file);
                    OutputStream out = conn.getOutputStream();
                    try {
                        byte[] buf = new byte[8192];
                        int read;
                        int sent = 0;
                        while ((read = in.read(buf)) != -1) {
                            out.write(buf, 0, read);
                            sent += read;
                            // Reported after every 8 KB block, e.g. a 20000-byte file gives 8192,
                            // 16384 and then 20000, each out of 20000.
                            callback.onProgress(objectKey, sent, (int) file.length());
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // Any 2xx code counts as success, e.g. 201 / 100 is 2.
                    if (code / 100 == 2) {
                        callback.onSuccess(objectKey);
                    } else {
                        callback.onFailure(objectKey, new OSSException("upload answered " + code, null));
                    }
                } catch (Exception e) {
                    // Missing files, connection errors and I/O failures all end here, wrapped with
                    // the original exception as cause.
                    callback.onFailure(objectKey, new OSSException(String.valueOf(e), e));
                } finally {
                    if (conn != null) {
                        // Runs whatever the outcome, so the connection is released after success
                        // and failure alike.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
