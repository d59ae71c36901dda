/*
 * Passes a connect-button tap on to the adapter's listener with the row position, doing nothing
 * when no listener is set.
 */
package com.elnotra.standardremote;

import android.view.View;

class ConnectClickListener implements View.OnClickListener {

    final BtProbeAdapter adapter;
    final int position;

    ConnectClickListener(BtProbeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(position);
        }

    }
}
