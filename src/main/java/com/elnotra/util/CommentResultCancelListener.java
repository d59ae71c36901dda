/*
 * Cancel button of the comment confirmation dialog. It reopens the comment dialog held by the
 * CommentSubmitListener and then dismisses the confirmation, which returns the user to the comment
 * form.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentResultCancelListener implements DialogInterface.OnClickListener {
    final CommentSubmitListener submitListener;

    CommentResultCancelListener(CommentSubmitListener dialog) {
        this.submitListener = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        submitListener.dialog.show();
        dialogInterface.dismiss();

    }
}
