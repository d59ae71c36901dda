/*
 * OK button handler for the submission-failure notice that CommentResultHandler shows on message
 * 1; it simply dismisses that notice.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentFailureOkListener implements DialogInterface.OnClickListener {

    final CommentResultHandler handler;

    CommentFailureOkListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
