/*
 * Submit button handler of the comment dialog. It closes the dialog, reads whether the flower
 * option is checked, and opens a confirmation notice whose wording depends on that choice. The
 * confirmation's cancel button goes back to the same comment dialog through
 * CommentResultCancelListener.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

class CommentSubmitListener implements DialogInterface.OnClickListener {

    final RemoteMenuHelper helper;
    final CustomDialog dialog;
    final CommentControllerDialogView commentView;
    final Remote remote;

    CommentSubmitListener(RemoteMenuHelper helper, CustomDialog dialog, CommentControllerDialogView commentView, Remote remote) {
        this.helper = helper;
        this.dialog = dialog;
        this.commentView = commentView;
        this.remote = remote;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The comment dialog is only dismissed, and this listener keeps the instance, so
        // CommentResultCancelListener can show that same dialog again.
        dialog.dismiss();
        boolean isFlower = commentView.isFlowerChecked();
        commentView.getEggReason();
        remote.getId();

        SheetDialogBuilder builder = new SheetDialogBuilder(helper.mContext);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        // A checked flower selects the positive confirmation message; anything else selects the
        // negative one.
        if (isFlower) {
            builder.setMessage(R.string.ControllerActivity_notice_comment_good);
        } else {
            builder.setMessage(R.string.ControllerActivity_notice_comment_bad);
        }
        final CustomDialog dialog2 = builder.create();
        builder.setPositiveButton(R.string.public_ok, new CommentResultNoopListener(this));
        builder.setNegativeButton(R.string.public_cancel, new CommentResultCancelListener(this));
        dialog2.show();
    }
}
