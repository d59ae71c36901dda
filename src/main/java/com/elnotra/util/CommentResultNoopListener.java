/*
 * Click handler set as the OK button of the confirmation dialog built by CommentSubmitListener; it
 * keeps a reference to that listener, and its onClick does nothing.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class CommentResultNoopListener implements DialogInterface.OnClickListener {

    final CommentSubmitListener submitListener;

    CommentResultNoopListener(CommentSubmitListener dialog) {
        this.submitListener = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
