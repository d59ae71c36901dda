/*
 * Handles the delete button in an expanded row by asking the adapter to show the delete dialog for
 * the position captured when the row was bound.
 */
package com.ixtetro.icontrol;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final TvProgramListAdapter adapter;
    final int position;

    DeleteClickListener(TvProgramListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteChannelDialog(position);
    }
}
