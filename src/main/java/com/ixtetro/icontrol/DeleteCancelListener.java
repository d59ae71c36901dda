/*
 * Negative button of the delete-channel dialog: it only dismisses the dialog, so the channel list,
 * the map and the saved configuration stay as they were.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter adapter;

    DeleteCancelListener(TvProgramListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
