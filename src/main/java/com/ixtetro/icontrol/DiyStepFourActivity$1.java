/*
 * Click handler for the OK button of the notice dialogs built in DiyStepFourActivity; pressing it
 * runs no code of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepFourActivity$1 implements DialogInterface.OnClickListener {
  final DiyStepFourActivity activity;
  
  DiyStepFourActivity$1(DiyStepFourActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
