/*
 * Cancel button handler for the comment dialog opened by RemoteMenuHelper.showCommentDialog; it
 * only dismisses the dialog, so nothing is submitted.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentCancelListener implements DialogInterface.OnClickListener {

    final RemoteMenuHelper helper;

    CommentCancelListener(RemoteMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
