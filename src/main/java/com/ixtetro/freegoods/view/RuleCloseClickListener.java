/*
 * Close-button handler for the rules sheet: it dismisses the sheet and records in FreeGoodsPrefs
 * that the install warning was shown, without starting any task action.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;

class RuleCloseClickListener implements View.OnClickListener{

    final GetFreeGoodsTicketsActivity activity;
    final SheetDialogBuilder dialog;

    RuleCloseClickListener(GetFreeGoodsTicketsActivity activity,SheetDialogBuilder dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        FreeGoodsPrefs.getInstance().setInstallWarningShown(true);
    }
}
