/*
 * Shows the web view's page-load progress on a progress bar, hiding the bar when loading reaches
 * 100 and showing it again on the next change below that.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebProgressChromeClient extends WebChromeClient {

    final ChildTasteFragment fragment;
    final ProgressBar mProgressBar;

    public WebProgressChromeClient(ChildTasteFragment fragment, ProgressBar progressBar) {
        super();
        this.fragment = fragment;
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int i) {
        if (i == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            // Only an INVISIBLE bar is shown again, so a bar set to GONE elsewhere, as
            // LoadResultRunnable does, stays hidden.
            if (View.INVISIBLE == mProgressBar.getVisibility())
                mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(i);
        }

        super.onProgressChanged(view, i);
    }
}
