/*
 * Passes a load-error listener to LocalAssetWebViewClient; the Context constructor passes null, so
 * no listener is set.
 */
package com.elnotra.util;

import android.content.Context;

import com.ixtetro.icontrol.LocalAssetWebViewClient;
import com.ixtetro.icontrol.WebErrorListener;

/**
 * LocalAssetWebViewClient under the name the app's web pages use: serves the bundled shop
 * scripts and styles and tells the listener of load errors.
 */
public class BrowserWebViewClient extends LocalAssetWebViewClient {

    public BrowserWebViewClient(WebErrorListener errorListener) {
        super(errorListener);
    }

    /** With a context only, load errors go unreported. */
    public BrowserWebViewClient(Context context) {
        super(null);
    }
}
