/*
 * Notified by LocalAssetWebViewClient, without details, on any load error.
 */
package com.ixtetro.icontrol;

public interface WebErrorListener {
    void onReceivedError();
}
