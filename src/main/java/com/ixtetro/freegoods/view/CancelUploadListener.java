/*
 * Negative-button handler for the upload confirmation dialog: it only closes the dialog, so no
 * task becomes pending and no picture picker opens.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;

class CancelUploadListener implements DialogInterface.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    CancelUploadListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
