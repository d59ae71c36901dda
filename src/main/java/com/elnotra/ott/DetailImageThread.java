/*
 * Runs a background thread with its own Looper and publishes a Handler into activity.uiHandler
 * that downloads item icons one message at a time. Each message carries a SkinItem. Its icon URL
 * is fetched, decoded into a Bitmap and stored as the item's preview, then activity.handler
 * receives an empty message 0 so the UI can refresh. The constructor starts the thread itself, and
 * uiHandler is only assigned once run begins, so it stays unset until then. Quitting the Looper
 * ends the loop and the thread.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

class DetailImageThread extends Thread {
    final SkinTVDetailActivity activity;

    DetailImageThread(SkinTVDetailActivity activity) {
        super();
        this.activity = activity;
        start();
    }


    @Override
    public void run() {
        // The Looper must be prepared before the Handler is created, because the Handler binds to
        // this thread's Looper and handles every message here.
        Looper.prepare(); // 初始化Looper，需要退出时调用getLooper().quit()
        imgGetLooper = Looper.myLooper();
        activity.uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SkinItem item = (SkinItem) msg.obj;
                URL url;
                HttpURLConnection httpConn;
                try {
                    url = new URL(item.getIcon());
                    httpConn = (HttpURLConnection) url.openConnection();
                } catch (Exception e) {
                    // A malformed URL or a failed openConnection returns without notifying the
                    // activity, so that item keeps its old preview.
                    return;
                }
                httpConn.setRequestProperty("connection", "close");
                try {
                    Log.e("SkinTVShopActivity", "get icon:" + item.getIcon());
                    // This sets a JVM-wide system property, so it affects every HTTP connection in
                    // the process, not only this one.
                    System.setProperty("http.keepAlive", "false");
                    Bitmap bitmap = BitmapFactory.decodeStream(httpConn.getInputStream());
                    httpConn.disconnect();

                    // decodeStream returns null for data it cannot decode, and that null is
                    // stored, so the adapter shows the default image.
                    item.setPreview(bitmap);
                } catch (Exception e) {
                    Log.e("SkinTVShopActivity", "get icon failed!" + e);
                } finally {
                    httpConn.disconnect();
                }
                activity.handler.sendEmptyMessage(0);
            }
        };
        // 启动消息循环
        Looper.loop();
        Log.e("SkinTVShopActivity", "GetImageThread quit!");
    }

    /**
     * Returns null until run has prepared the Looper, so a caller that quits right after
     * construction may find nothing to quit.
     */
    public Looper getLooper() {
        return imgGetLooper;
    }

    private Looper imgGetLooper;
}
