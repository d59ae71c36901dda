/*
 * OK button handler for the notice that CommentResultHandler shows on message 3; clicking it only
 * dismisses the dialog that received the click.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentNotExistOkListener implements DialogInterface.OnClickListener {

    final CommentResultHandler handler;

    CommentNotExistOkListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
