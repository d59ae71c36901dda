/*
 * Redraws the tapped plug's row as inactive after a failed device query, using the state
 * PlugConnectCallback already stored on the plug.
 */
package com.elnotra.view;

class PlugRefreshRunnable implements Runnable {

    final PlugConnectCallback parent;

    PlugRefreshRunnable(PlugConnectCallback parent) {

        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parentRunnable.parentListener.adapter
                .setItemState(false, parent.parentRunnable.plug, parent.parentRunnable.parentListener.holder);
    }
}
