/*
 * OK handler of the finish sheet for an edited existing DIY: it turns the OK button off and calls
 * finishDiy(true, checked), where the checkbox state chooses between saving over the stored remote
 * and saving a copy with fresh key ids.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.MultiChoiceDialogView;

class DiyStepFourActivity$3$2 implements DialogInterface.OnClickListener {
  final DiyStepFourActivity$3 owner;
  
  final SheetDialogBuilder dialog;
  
  final MultiChoiceDialogView choiceView;
  
  DiyStepFourActivity$3$2(DiyStepFourActivity$3 owner, SheetDialogBuilder dialog, MultiChoiceDialogView choiceView) {
    this.owner = owner;
    this.dialog = dialog;
    this.choiceView = choiceView;
  }
  
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    this.dialog.setPositiveEnabled(false);
    this.owner.activity.finishDiy(true, this.choiceView.isChecked());
    dialogInterface.dismiss();
  }
}
