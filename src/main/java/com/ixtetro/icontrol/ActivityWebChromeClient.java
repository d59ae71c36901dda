/*
 * A WebChromeClient that answers a page's file inputs with a system chooser started from the given
 * activity. Only one request is pending at a time: onShowFileChooser stores the WebView's
 * callback. The activity must then pass its result to handleActivityResult, which answers that
 * callback once and clears it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a page's file input pick a file through the activity; the activity hands the result of
 * request 5173 back through handleActivityResult.
 */
public class ActivityWebChromeClient extends WebChromeClient {

    static final int REQUEST_FILE_CHOOSER = 5173;

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public ActivityWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Without an activity no chooser can be started; the page gets no file.
        if (activity == null) {
            return false;
        }
        // An earlier request that is still open is answered with null first, so that page's input
        // is not left waiting.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Every MIME type is offered in the chooser.
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
        return true;
    }

    public void handleActivityResult(int resultCode, Intent data) {
        if (filePathCallback != null) {
            // A cancelled pick, or one with no data or URI, gives null, which the page sees as no
            // file; otherwise the page gets a one-element array.
            Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            // Cleared so that a later result with no pending request is ignored.
            filePathCallback = null;
        }
    }

    public void handleFileChooserResult(int resultCode, Intent data) {
        handleActivityResult(resultCode, data);
    }
}
