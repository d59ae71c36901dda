/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): an update request
 * UpdateManager waits on.
 */
package com.iflytek.autoupdate.a;

import com.iflytek.autoupdate.c.c.HttpRequest;

class PendingRequest {

    final UpdateManager manager;
    HttpRequest request;

    PendingRequest(UpdateManager manager) {
        this.manager = manager;
    }
}
