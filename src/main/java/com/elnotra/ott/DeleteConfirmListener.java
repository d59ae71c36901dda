/*
 * Runs when the delete dialog is confirmed: it removes the slot's two stored preference entries
 * and turns the slot's button back into an empty add button.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

import com.igenhao.wlokky.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final KeyDeleteDialog dialog;
    final ControlFragment owner;

    DeleteConfirmListener(KeyDeleteDialog dialog, ControlFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Reads the slot chosen by the dialog, so KEY, prefName and button must have been set by a
        // known index from 1 to 3.
        dialog.owner.preferences.edit().remove(dialog.KEY).apply();
        dialog.owner.preferences.edit().remove(dialog.prefName).apply();
        dialog.button.setBackgroundResource(R.drawable.selector_add_key);
        dialog.button.setText("＋");
        // Clicking the emptied slot now starts adding a key for the same index, and the long-click
        // delete handler is dropped.
        dialog.button.setOnClickListener(dialog.owner.createAddKeyClickListener(dialog.keyIndex));
        dialog.button.setOnLongClickListener(null);
    }
}
