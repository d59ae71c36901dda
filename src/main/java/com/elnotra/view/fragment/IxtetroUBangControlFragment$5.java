/*
 * Add-button handler for the picker when air remotes are listed: it closes the dialog and opens
 * brand selection for machine type 2, whatever row is selected.
 */
package com.elnotra.view.fragment;

import android.content.DialogInterface;

class IxtetroUBangControlFragment$5 implements android.content.DialogInterface.OnClickListener {
    final IxtetroUBangControlFragment fragment;

    IxtetroUBangControlFragment$5(IxtetroUBangControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        this.fragment.startBrandSelect(2, this.fragment.getActivity());
    }
}
