/*
 * OK handler for the warning dialog: it closes the dialog and then finishes the activity, so
 * acknowledging any warning leaves this screen.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;

class WarningOkListener implements DialogInterface.OnClickListener{
    final GetFreeGoodsTicketsActivity activity;

    WarningOkListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
