/*
 * Confirm handler for the rules sheet that records the install warning as shown, starts the
 * storage permission check when a task is given, then dismisses the sheet.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;
import com.ixtetro.freegoods.model.FreeGoodsTask;

class RuleConfirmClickListener implements View.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;
    final FreeGoodsTask task;
    final SheetDialogBuilder dialog;

    RuleConfirmClickListener(GetFreeGoodsTicketsActivity activity,FreeGoodsTask task,SheetDialogBuilder dialog){
        this.activity=activity;
        this.task=task;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is saved before the task check, so it is recorded even when task is null.
        FreeGoodsPrefs.getInstance().setInstallWarningShown(true);

        if (task != null) {
            activity.checkStoragePermission(task);
        }
        dialog.dismiss();
    }
}
