/*
 * Receives the result of saving a plug's remote binding, started by RemoteBindSyncRunnable;
 * onValueResult takes no action with the code.
 */
package com.elnotra.view;

import com.ixtetro.net.request.ResultCallback;

class RemoteBindCallback implements ResultCallback {

    final RemoteBindSyncRunnable parent;

    RemoteBindCallback(RemoteBindSyncRunnable parent) {

        super();
        this.parent = parent;
    }

    @Override
    public void onValueResult(int resultCode) {
    }
}
