/*
 * OK button handler for the "already commented" notice that CommentResultHandler shows on message
 * 2; it only dismisses that notice.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentAlreadyOkListener implements DialogInterface.OnClickListener {

    final CommentResultHandler handler;

    CommentAlreadyOkListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
