/*
 * Runs on the UI thread and shows either the web view with its progress bar or the empty-state
 * layout, depending on the flag passed from LoadResultCallback.
 */
package com.ixtetro.icontrol;

import android.view.View;

class LoadResultRunnable implements Runnable {

    final LoadResultCallback callback;
    final boolean has;

    LoadResultRunnable(LoadResultCallback callback, boolean flag) {
        this.callback = callback;
        has = flag;
    }

    @Override
    public void run() {
        // A false flag hides the web view and progress bar and shows noTasteLayout; a true flag
        // does the reverse.
        if (!has) {
            callback.fragment.mWebView.setVisibility(View.GONE);
            callback.mProgressBar.setVisibility(View.GONE);
            callback.fragment.noTasteLayout.setVisibility(View.VISIBLE);
        } else {
            callback.fragment.mWebView.setVisibility(View.VISIBLE);
            callback.mProgressBar.setVisibility(View.VISIBLE);
            callback.fragment.noTasteLayout.setVisibility(View.GONE);
        }
    }
}
