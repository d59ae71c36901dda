/*
 * Handles the edit button in an expanded row by opening the adapter's channel-number dialog for
 * the position captured at bind time.
 */
package com.ixtetro.icontrol;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final TvProgramListAdapter adapter;
    final int position;

    EditClickListener(TvProgramListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showEditChannelNumDialog(position);
    }
}
