/*
 * Positive-button handler for the storage-denied dialog that opens this app's system details
 * screen, where permissions can be changed, then dismisses the dialog.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsClickListener implements DialogInterface.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;

    OpenSettingsClickListener(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                .parse("package:" + activity.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
