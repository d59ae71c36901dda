/*
 * Cancel handler for the storage-denied dialog: it only closes the dialog, leaving the permission
 * unchanged and not opening settings.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;

class StorageDeniedCancelListener implements DialogInterface.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    StorageDeniedCancelListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
