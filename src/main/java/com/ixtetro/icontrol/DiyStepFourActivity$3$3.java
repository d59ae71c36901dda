/*
 * Cancel handler of the finish sheet; it runs nothing itself, so no data is saved.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DiyStepFourActivity$3$3 implements DialogInterface.OnClickListener {
  final DiyStepFourActivity$3 owner;
  
  DiyStepFourActivity$3$3(DiyStepFourActivity$3 owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
