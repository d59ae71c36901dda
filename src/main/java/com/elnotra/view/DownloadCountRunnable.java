/*
 * Reports one download of the app held by an InstallClickListener to a remote endpoint, and runs
 * on a worker thread. It sends a single request whose URL carries the app id. Error statuses and
 * request failures are logged, and the connection is released whatever happens.
 */
package com.elnotra.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

class DownloadCountRunnable implements Runnable {
    final InstallClickListener owner;

    DownloadCountRunnable(InstallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The id is appended as text, so an id of 42 makes the URL end in id=42.
        String UPDATE_DOWNLOAD_COUNT_URL = "http://203.0.113.10/queryapp.php?" +
                "updateDownloadCount.php?id=" +
                owner.appInfo.getId();
        try {
            // use HTTP GET method to request
            URL url = new URL(UPDATE_DOWNLOAD_COUNT_URL);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            try {
                int responseCode = httpConn.getResponseCode();
                // Only statuses strictly above 400 are logged: 404 or 500 produce a log line,
                // while 400 or 302 do not.
                if (responseCode > 400) {
                    Log.e("AppClassifiedAdapter", "update app download failed:" +
                            owner.appInfo.getId() + ",errcode:" + responseCode);
                }
            } catch (Exception e) {
                Log.e("AppClassifiedAdapter", "update app download failed:" +
                        owner.appInfo.getId() + "," + e);
            } finally {
                httpConn.disconnect();
            }

        } catch (Exception ex) {
        }
    }
}
