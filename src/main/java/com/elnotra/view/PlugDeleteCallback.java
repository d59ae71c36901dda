/*
 * Forwards the server's delete result to adapter.handler as a PlugDeleteResultRunnable, so the
 * dialog and toast work runs there instead of on whatever thread calls onUserDeleted.
 */
package com.elnotra.view;

import com.ixtetro.net.request.DeleteUserCallback;

class PlugDeleteCallback implements DeleteUserCallback {

    final PlugDeleteRunnable parent;

    PlugDeleteCallback(PlugDeleteRunnable parent) {

        super();

        this.parent = parent;
    }

    @Override
    public void onUserDeleted(int result) {
        parent.parent.adapter.handler.post(new PlugDeleteResultRunnable(this, result));
    }

}
