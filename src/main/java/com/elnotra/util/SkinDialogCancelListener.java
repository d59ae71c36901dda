/*
 * Cancel button handler of the "get skin" prompt from showSkinDialog; it dismisses the prompt, so
 * no download starts and no selection dialog appears.
 */
package com.elnotra.util;

import android.content.DialogInterface;

class SkinDialogCancelListener implements DialogInterface.OnClickListener {

    final RemoteMenuHelper helper;

    SkinDialogCancelListener(RemoteMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
