package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.igenhao.wlokky.R;

/**
 * Confirms the power selection, then starts learning for the selected key type.
 */
class DiyStepTwoActivity$32 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$32(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.this$0.lastKeyType = this.this$0.selectedKeyType;

        // Stays open with a toast if no power state or no key type has been chosen.
        if (this.this$0.powerMode == null) {
            Toast.makeText(
                    this.this$0.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_openOrclose,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.this$0.selectedKeyType == -1) {
            Toast.makeText(
                    this.this$0.activityContext,
                    R.string.DiyStepTwoActivity_havnt_select_keyType,
                    Toast.LENGTH_SHORT).show();
            this.this$0.resetSelection(this.this$0.selectedKeyType);
            return;
        }
        this.this$0.fillCurrentInfrared();

        // learnState 0 after prepareKeyLearning is reset to -1 and both dialogs are closed without
        // a redraw.
        if (this.this$0.selectedFuncIndex == 0)
        {
            this.this$0.selectedFuncIndex = -1;
            dialog.dismiss();
            this.this$0.chooseKeyDialog.dismiss();
        } else {
            // A key type that is not learned yet refreshes the key list; an already learned one
            // only shows a replace notice.
            if (this.this$0.findKeyIndex(this.this$0.selectedKeyType) == -1)
            {
                this.this$0.notifyKeysChanged();
                dialog.dismiss();
                this.this$0.chooseKeyDialog.dismiss();
            } else
            {
                Toast.makeText(
                        this.this$0.activityContext,
                        R.string.DiyStepTwoActivity_keyType_diyed_replace,
                        Toast.LENGTH_LONG).show();
                dialog.dismiss();
                this.this$0.chooseKeyDialog.dismiss();
            }

            this.this$0.resetSelection(this.this$0.selectedKeyType);

        }
        // The listen button text changes in every branch that reaches here.
        this.this$0.startListeningButton
                .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
    }
}
