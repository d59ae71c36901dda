/*
 * The constructor makes the target folder and prepares an optional dialog. The AsyncTask steps
 * then run in order: onPreExecute shows the dialog, doInBackground streams the body to disk and
 * publishes progress, and onPostExecute hands the byte count to onDownloadFinished.
 */
package com.elnotra.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder in the background, under the url's file name, showing a
 * progress dialog when a context is given. The result is the bytes written, 0 on failure.
 */
public class FileDownloadTask extends AsyncTask<Void, Integer, Long> {
    private final String TAG = "RfLight";
    private final String url;
    private final File destDir;
    private final ProgressDialog progressDialog;

    public FileDownloadTask(String url, String out, Context context) {
        this.url = url;
        destDir = new File(out);
        // The folder is made on the constructing thread; a failure is only logged, and the later
        // file open then fails, so the result is 0.
        if (!destDir.exists() && !destDir.mkdirs()) {
            Logger.e(TAG, "Failed to make directories:" + destDir.getAbsolutePath());
        }
        progressDialog = context != null ? new ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog) : null;
    }

    private long download() {
        long written = 0L;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length, and that value becomes
            // the dialog's maximum.
            int total = conn.getContentLength();
            // Two values set the maximum and one value sets the progress; onProgressUpdate tells
            // them apart by their count.
            publishProgress(0, total);
            // The file name is everything after the last '/': ".../a.apk" gives "a.apk", and
            // ".../f?id=1" gives "f?id=1".
            String name = url.substring(url.lastIndexOf('/') + 1);
            InputStream in = conn.getInputStream();
            // An existing file of the same name is overwritten.
            OutputStream out = new FileOutputStream(new File(destDir, name));
            try {
                byte[] buf = new byte[8192];
                int c;
                // Cancellation is checked after each read; a cancelled download keeps the partial
                // file and returns the bytes written so far.
                while ((c = in.read(buf)) != -1 && !isCancelled()) {
                    out.write(buf, 0, c);
                    written += c;
                    publishProgress((int) written);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "download......failed: " + url + " " + e);
            // Any exception, even after part of the file was written, reports 0; the partial file
            // stays on disk.
            written = 0L;
        } finally {
            if (conn != null) {
                // Runs on every path, so the connection is released after success or failure.
                conn.disconnect();
            }
        }
        return written;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.setTitle("Downloading");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
        }
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Runs on a background thread; the callbacks around it run on the UI thread.
        return download();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressDialog != null) {
            if (values.length > 1) {
                progressDialog.setMax(values[1]);
            } else {
                progressDialog.setProgress(values[0]);
            }
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        // Routes the result through an overridable hook, so a subclass can act on it.
        onDownloadFinished(result);
    }

    /**
     * Dismisses the dialog only if it is showing; a subclass that overrides this should call super
     * to keep that.
     */
    protected void onDownloadFinished(Long result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
