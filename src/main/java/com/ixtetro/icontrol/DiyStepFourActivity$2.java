/*
 * Opens the brand picker when the brand label is tapped, passing the remote's appliance type; the
 * picked brand comes back through DiyStepFourActivity.onActivityResult, which reads result code
 * 20110.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class DiyStepFourActivity$2 extends ThrottledClickListener {
  final DiyStepFourActivity activity;
  
  DiyStepFourActivity$2(DiyStepFourActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    Intent intent = new Intent(activity, BrandSelectActivity.class);
    intent.putExtra("intent_params_key_brand_request", 10110);
    intent.putExtra("intent_params_machine_type", activity.diyRemote.getType());
    activity.startActivityForResult(intent, 10110);
  }
}
