/*
 * Forwards a tap on the row itself to the adapter's listener only when that row is CONTECTED or
 * CONTECTERROR; taps in other states are ignored.
 */
package com.elnotra.standardremote;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BtProbeAdapter adapter;
    final int position;

    ItemClickListener(BtProbeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && (adapter.items.get(position).getStatus() == ConnectState.CONTECTED
                || adapter.items.get(position).getStatus() == ConnectState.CONTECTERROR)) {
            adapter.listener.onItemAction(position);
        }
    }
}
