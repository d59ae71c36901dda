/*
 * Per-row click handler: records its row as the selection and redraws every row so the check mark
 * moves from the old row to the new one.
 */
package com.ixtetro.scale.user.localpic;

import android.view.View;

class LocalPictureAdapter$1 implements View.OnClickListener {
    final LocalPictureAdapter adapter;

    final int position;

    LocalPictureAdapter$1(LocalPictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
