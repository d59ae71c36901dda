/*
 * Positive-button handler for the upload confirmation dialog: it closes the dialog, remembers the
 * task on the activity and opens the picture picker with the Multitude extra set to true.
 */
package com.ixtetro.freegoods.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.icontrol.PhotoSelectActivity;

class ConfirmUploadListener implements DialogInterface.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;
    final FreeGoodsTask task;

    ConfirmUploadListener(GetFreeGoodsTicketsActivity activity,FreeGoodsTask task){
        this.activity=activity;
        this.task=task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // pendingTask must be set before the picker starts, because the picture-selection event
        // and the upload callback both read it later.
        activity.pendingTask = task;
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("Multitude", true);
        activity.startActivity(intent);
    }
}
