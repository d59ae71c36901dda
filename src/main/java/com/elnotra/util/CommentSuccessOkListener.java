/*
 * OK button handler for the thank-you notice that CommentResultHandler shows on message 0; it only
 * dismisses that notice.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentSuccessOkListener implements DialogInterface.OnClickListener {

    final CommentResultHandler handler;

    CommentSuccessOkListener(CommentResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
