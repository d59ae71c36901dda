/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): who DownloadController
 * tells of download and install events.
 */
package com.iflytek.autoupdate.b;

import android.content.Intent;

public interface DownloadListener {

    void onEvent(int eventId, Intent intent);

    void onInstallChanged(Intent intent);

    void onDownloadChanged(Intent intent);
}
