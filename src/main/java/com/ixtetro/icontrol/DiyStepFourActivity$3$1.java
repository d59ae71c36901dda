/*
 * OK handler of the finish sheet for unchanged info: it turns the sheet's OK button off, then runs
 * finishDiy(false, false) and dismisses the sheet.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.SheetDialogBuilder;

class DiyStepFourActivity$3$1 implements DialogInterface.OnClickListener {
  final DiyStepFourActivity$3 owner;
  
  final SheetDialogBuilder dialog;
  
  DiyStepFourActivity$3$1(DiyStepFourActivity$3 owner, SheetDialogBuilder dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    this.dialog.setPositiveEnabled(false);
    this.owner.activity.finishDiy(false, false);
    dialogInterface.dismiss();
  }
}
