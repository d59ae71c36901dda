/*
 * Finish button handler: once checkInfos passes it builds a confirmation sheet, either a summary
 * when info is unchanged (every new DIY lands here) or a message with a recover checkbox for an
 * edited existing DIY. The OK tap goes to DiyStepFourActivity$3$1 or $3$2, both of which call
 * finishDiy.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.MultiChoiceDialogView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;

class DiyStepFourActivity$3 extends ThrottledClickListener {
  final DiyStepFourActivity activity;
  
  DiyStepFourActivity$3(DiyStepFourActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    final SheetDialogBuilder dialog = new SheetDialogBuilder(activity);
    if (activity.checkInfos()) {
      String remarks;
      boolean isChanged = false;
      // isInfoChanged compares against the snapshot that checkInfos has just taken through
      // makeMachine, so it must come after that call.
      if (activity.isUpdate)
  	    isChanged = activity.isInfoChanged();
      if (activity.diyRemote.getType() != -1) {
        remarks = RemoteUtils.getMachineTypeName(activity.diyRemote.getType());
      } else {
        remarks = activity.machineTypeEdit.getText().toString().trim();
      }
      if (!isChanged) {
        String note = "";
        // A note longer than 10 characters is cut: a 14-character note shows its first 10
        // characters plus "...". The length test uses the untrimmed text.
        if (activity.noteEdit.getText() != null) {
          if (activity.noteEdit.getText().toString().length() > 10) {
            note = activity.noteEdit.getText().toString().substring(0, 10) + "...";
          } else {
            note = activity.noteEdit.getText().toString().trim();
          }
        }
  
        String msg = String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_no_changed),
          note, activity.producerEdit.getText().toString().trim(),
          BrandUtils.getBrandName(activity.brand, Language.getSystemDefault()),
          remarks, activity.serialNumberEdit.getText().toString().trim());

        dialog.setMessage(msg);
  	      dialog.setPositiveButton(R.string.public_ok, new DiyStepFourActivity$3$1(this, dialog));
      } else {
        String msg = String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_changed),
            BrandUtils.getBrandName(activity.brand, Language.getSystemDefault()), remarks,
            activity.serialNumberEdit.getText().toString().trim());

        // The checkbox state reaches finishDiy as needRecover when OK is tapped.
        MultiChoiceDialogView choiceView = new MultiChoiceDialogView(activity.getApplicationContext(), null, msg);
        dialog.setCustomView(choiceView);
        choiceView.getNotAlertAgainCheckBox().setText(R.string.DiyStepFourActivity_reDiy_recover_old_machine);
  	      dialog.setPositiveButton(R.string.public_ok, new DiyStepFourActivity$3$2(this, dialog, choiceView));
      }
      dialog.setTitle("DIY");
      dialog.setNegativeButton(R.string.public_cancel, new DiyStepFourActivity$3$3(this));
      dialog.create().show();
    }
  }
}
