/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the install
 * broadcasts DownloadController listens for.
 */
package com.iflytek.autoupdate.b;

class GroupService {

    static final String ACTION_INSTALL_STATUS_CHANGED = "com.iflytek.install.status_changed";
    static final String ACTION_INSTALL_ERROR = "com.iflytek.install.error";
}
