package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

/**
 * Submit handler of the key type picker: checks the choice, then prepares and stores the key.
 */
class DiyStepTwoActivity$19 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$19(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.selectedKeyType = this.activity.keyTypeSelector.getSelectedKeyType();
        this.activity.keyType = this.activity.selectedKeyType;
        Logger.e("DiyStepTwoActivity", "....submitBtn.setOnClickListener(new OnClickListener()..............");
        // custom key types need a name
        if (this.activity.keyType == 815 || this.activity.keyType == 816 || this.activity.keyType == -100 || this.activity.keyType == -99 || this.activity.keyType == -98 || this.activity.keyType == -97 || this.activity.keyType == -96 || this.activity.keyType == -95 || this.activity.keyType == -94 || this.activity.keyType == -93 || this.activity.keyType == -92 || this.activity.keyType == -91) {
            this.activity.keyName = "自定义";
            this.activity.keyRemark = this.activity.keyTypeSelector.getRemark();
            if (this.activity.keyRemark == null || this.activity.keyRemark.equals("") || this.activity.keyRemark.length() == 0) {
                Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_set_name_for_custome_key, 0).show();
                return;
            }
        }
        // -1 means no type was picked; the dialog stays open.
        if (this.activity.keyType == -1) {
            Toast.makeText(this.activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, 0).show();
            return;
        }
        this.activity.prepareKey();
        // Position 0 only closes the picker after preparing the key; other positions go through
        // the selected-type handling.
        if (this.activity.clickPosition == 0) {
            this.activity.clickPosition = -1;
            this.activity.keyTypeDialog.dismiss();
        } else {
            this.activity.handleKeyTypeSelected(this.activity.selectedKeyType, this.activity.keyTypeDialog);
        }
        this.activity.listenButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
