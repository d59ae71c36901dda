/*
 * Cancel button handler of the skin selection dialog; it dismisses the dialog captured at
 * construction rather than the interface passed to onClick, and leaves the current skin unchanged.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.entity.CustomDialog;

class SkinSelectCancelListener implements DialogInterface.OnClickListener {

    final RemoteMenuHelper helper;
    final CustomDialog dialog;

    SkinSelectCancelListener(RemoteMenuHelper helper, CustomDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
