/*
 * Positive-button handler of the custom-keys dialog. It flips the key adapter between normal and
 * edit mode and relabels the button with the action the next click will take.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.CustomKeyAdapter;
import com.igenhao.wlokky.R;

class NormalIrRemoteFragment$19 implements DialogInterface.OnClickListener {

    final CustomKeyAdapter keyAdapter;
    final SheetDialogBuilder dialog;
    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$19(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, CustomKeyAdapter keyAdapter, SheetDialogBuilder dialog) {
        super();
        this.fragment = fragment;
        this.keyAdapter = keyAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        // The label is set before the mode switch. Leaving edit mode shows "edit", and entering it
        // shows "finish".
        if (keyAdapter.isEditMode()) {
            dialog.setPositiveButtonText(R.string.public_edit);
            keyAdapter.exitEditMode();
        } else {
            dialog.setPositiveButtonText(R.string.public_finish);
            keyAdapter.enterEditMode();
        }
    }
}
