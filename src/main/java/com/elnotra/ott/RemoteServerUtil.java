/*
 * Static helpers that probe a box over HTTP and block the caller until the asynchronous answer
 * arrives. Each probe clears a shared static flag and sends a request whose callback receives a
 * one-count latch. It then awaits that latch and returns the flag. The flags are shared statics,
 * so a probe's result reflects whichever callback wrote the flag last.
 */
package com.elnotra.ott;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

public class RemoteServerUtil {
    static boolean helperInstalled = false;
    private static boolean uploadBusy = false;

    static boolean serverReachable = false;

    /**
     * Copies the stream into the file in 1 KB chunks, then closes both. Errors are printed and not
     * rethrown, so callers check the file afterwards.
     */
    static void copyStream(InputStream is, File apkfile) {

        OutputStream os = null;
        try {
            os = new FileOutputStream(apkfile);
            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, count);
            }
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasTvHelper(String ip) {

        CountDownLatch latch = new CountDownLatch(1);

        boolean result = false;

        try {
            // Cleared first so that a true left by an earlier probe is not returned.
            helperInstalled = false;
            HttpUtils httpUtils = createHttpUtils();
            // Asks the helper on port 12104 for its list; TvHelperListCallback is given the latch
            // to release.
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://" + ip + ":12104/?action=list&r=1467360553205", new TvHelperListCallback(latch));

            latch.await();
            result = helperInstalled;

        } catch (Exception e) {
            // If send or await throws, the probe reports false.
            latch.countDown();
            helperInstalled = false;
        }

        return result;
    }

    public static boolean isServerUp(String ip) {

        CountDownLatch latch = new CountDownLatch(1);

        boolean result = false;

        HttpUtils httpUtils = new HttpUtils();

        try {
            serverReachable = false;

            // Probes port 7890. On a response, ServerApkUploader uploads the bundled APK, and
            // serverReachable ends up true only if that upload succeeds.
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://" + ip + ":7890", new ServerApkUploader(latch, httpUtils, ip));

            latch.await();
            result = serverReachable;

        } catch (Exception e) {
            latch.countDown();
            serverReachable = false;
        }

        return result;
    }

    private static HttpUtils createHttpUtils() {
        HttpUtils httpUtils = new HttpUtils();
        // No cache expiry and up to 3 retries, for the helper probe; isServerUp uses a default
        // HttpUtils instead.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configRequestRetryCount(3);
        return httpUtils;
    }
}
