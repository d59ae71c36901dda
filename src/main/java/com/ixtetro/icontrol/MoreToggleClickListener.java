/*
 * Expands or collapses the edit area of one row by toggling the activity's selectedPosition and
 * redrawing the list.
 */
package com.ixtetro.icontrol;

import android.view.View;

class MoreToggleClickListener implements View.OnClickListener {
    final TvProgramListAdapter adapter;
    final int position;

    MoreToggleClickListener(TvProgramListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the open row again sets -1, so none stays open.
        if (adapter.activity.selectedPosition == position) {
            adapter.activity.selectedPosition = -1;
        } else {
            adapter.activity.selectedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
