/*
 * Hands download requests from ChildTasteFragment's web view to an outside viewer by starting an
 * ACTION_VIEW intent for the URL.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {

    final ChildTasteFragment fragment;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength) {
        // Only http and https URLs are forwarded; a null URL or any other scheme is ignored.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://")))
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    WebDownloadListener(ChildTasteFragment fragment) {
        this.fragment = fragment;
    }
}
