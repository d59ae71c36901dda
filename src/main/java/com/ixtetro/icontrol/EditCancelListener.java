/*
 * Negative button of the channel-number dialog; it dismisses the dialog without reading the typed
 * text, so no number changes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter adapter;

    EditCancelListener(TvProgramListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
