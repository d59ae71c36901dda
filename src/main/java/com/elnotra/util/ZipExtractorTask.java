/*
 * Extracts a zip archive into a destination directory on an AsyncTask background thread,
 * optionally showing a horizontal ProgressDialog. doInBackground walks the file entries and writes
 * each one through a ProgressFileOutputStream. That stream increments the shared mProgress counter
 * and calls reportProgress, which hands the value to onProgressUpdate on the UI thread. The first
 * publish carries two values, 0 and the total uncompressed size, which sets the dialog's maximum;
 * each later publish carries only the running byte count. The result is the number of bytes
 * copied, and cancelling the dialog calls cancel(true) on the task.
 */
package com.elnotra.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {
    private final String TAG = "ZipExtractorTask";
    private final File destDir;
    private final File zipFile;
    private final ProgressDialog progressDialog;
    private final Context mContext;
    private boolean overwrite;

    public ZipExtractorTask(String in, String out, Context context, boolean overwrite) {

        zipFile = new File(in);
        destDir = new File(out);

        // The directory is created in the constructor, on the calling thread. A failure is only
        // logged, and construction continues.
        if (!destDir.exists()) {
            final boolean mkdirSuccess = destDir.mkdirs();
            if (!mkdirSuccess) {
                Logger.e(TAG, "Failed to make directories:" + destDir.getAbsolutePath());
            }
        }

        // Without a context no dialog is created, so every dialog step below is skipped and the
        // task runs without visible progress.
        if (context != null) {
            progressDialog = new ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog);
        } else {
            progressDialog = null;
        }

        mContext = context;

        this.overwrite = overwrite;
    }

    private long extractEntries() {
        long extractedSize = 0L;
        ZipFile archive = null;
        try {
            archive = new ZipFile(zipFile);
            long uncompressedSize = computeUncompressedSize(archive);
            // Passing two values marks this as the size update, so updateProgress sets the dialog
            // maximum rather than its progress.
            publishProgress(0, (int) uncompressedSize);
            for (Enumeration entries = archive.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Directory entries produce no files; folders come from the parent paths of file
                // entries instead.
                if (entry.isDirectory()) {
                    continue;
                }
                File file = new File(destDir, entry.getName());

                // skip entries whose path would leave the destination directory
                if (!file.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                    continue;
                }

                if (!file.getParentFile().exists()) {
                    Logger.e(TAG, "make=" + file.getParentFile().getAbsolutePath());
                    file.getParentFile().mkdirs();
                }

                if (file.exists() && mContext != null) {
                    if(!overwrite){
                    }
                }
                // Passing this lets the stream add each write to mProgress and publish it.
                final ProgressFileOutputStream out = new ProgressFileOutputStream(this, file);
                final int bytesCopied = copyStream(archive.getInputStream(entry), out);
                out.close();
                // A failed copy deletes the partial file and throws, and the IOException catch
                // below ends the loop, so extractedSize counts only the entries finished before
                // it.
                if (bytesCopied < 0) {
                    file.delete();
                    throw new IOException("Failed to extract " + entry.getName());
                }
                extractedSize += bytesCopied;
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (archive != null) {
                try {
                    archive.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return extractedSize;
    }

    /**
     * Running byte count shared with ProgressFileOutputStream; it is written on the background
     * thread and starts at 0 for each task.
     */
    int mProgress = 0;

    private long computeUncompressedSize(ZipFile zipFile) {
        long uncompressedSize = 0;
        for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // getSize returns -1 when a size is unknown. Such entries add nothing, so the dialog
            // maximum can be lower than the bytes actually written.
            if (entry.getSize() >= 0) {
                uncompressedSize += entry.getSize();
            }
        }

        return uncompressedSize;
    }

    /**
     * Closes both streams even on error; returns the bytes copied, or -1 if the copy failed.
     */
    private int copyStream(InputStream from, OutputStream to) {
        final byte buf[] = new byte[8192];
        int total = 0;
        BufferedInputStream in = new BufferedInputStream(from, 8192);
        BufferedOutputStream out = new BufferedOutputStream(to, 8192);
        try {
            int c;
            while ((c = in.read(buf, 0, 8192)) != -1) {
                out.write(buf, 0, c);
                total += c;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // -1 tells extractEntries the copy failed, even if some bytes were already written.
            total = -1;
        } finally {
            // Closing the buffered output flushes any remaining bytes into the file stream before
            // it is closed.
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.setTitle("Extracting");
            progressDialog.setMessage(zipFile.getName());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressDrawable(IControlApplication.getAppContext().getResources().getDrawable(R.drawable.progress_horizon));
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, for example with the back button, cancels the task;
                    // AsyncTask then calls onCancelled instead of onPostExecute.
                    ZipExtractorTask.this.cancel(true);
                }
            });
            progressDialog.show();
        }
    }

    protected void onExtractionFinished(Long totalSize) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (isCancelled()) {

        }
    }

    protected void updateProgress(Integer... update) {
        if (progressDialog != null) {
            // The number of values tells the two kinds of update apart: two values carry the total
            // for setMax, and one value carries the running progress.
            if (update.length > 1) {
                int total = update[1];
                progressDialog.setMax(total);
            } else {
                progressDialog.setProgress(update[0]);
            }
        }
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Runs on the background thread; the returned size is passed to onPostExecute on the UI
        // thread.
        return extractEntries();
    }

    @Override
    protected void onPostExecute(Long totalSize) {
        onExtractionFinished(totalSize);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    // lets the output stream publish progress through this task
    void reportProgress(Integer... values) {
        // publishProgress is protected in AsyncTask, so ProgressFileOutputStream, which is not a
        // subclass, reaches it through this package-visible wrapper.
        publishProgress(values);
    }
}
