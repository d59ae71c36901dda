/*
 * Checks that DownloadController, asked to start a URL whose download row is already stopped,
 * sends a start request to IFlytekDownloadService. The row is written straight into the download
 * table first, so the controller finds it when it looks up that URL. The test then picks the
 * service intent out of every service the application started.
 */
package com.iflytek.autoupdate.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.iflytek.autoupdate.IFlytekDownloadService;
import com.iflytek.autoupdate.e.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void startingAStoppedDownloadStartsItAgain() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://update.invalid/update.apk";
        // a download stopped half way (status 4)
        new DownloadDatabase(app).getWritableDatabase().execSQL(
                "INSERT INTO download (url, status, file_path, file_size) VALUES (?, 4, ?, 1000)",
                new Object[]{url, app.getFilesDir() + "/update.apk"});
        RequestParams params = new RequestParams();
        params.put("url", url);
        params.put("file_name", "update.apk");

        DownloadController.getInstance(app).startDownload(params);

        Intent service = null;
        // Keeps the last intent aimed at the download service and skips any other service the app
        // started.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.getComponent().getClassName().equals(IFlytekDownloadService.class.getName())) {
                service = started;
            }
        }
        // Action 1 is expected; the default of 0 makes a missing extra fail the check instead of
        // passing it.
        assertEquals(1, service.getIntExtra("com.iflytek.download.action", 0));
        assertEquals(url, service.getStringExtra("url"));
    }
}
