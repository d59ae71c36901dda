/*
 * Confirm handler of the custom key name dialog: it trims the typed text into memoryKeyName and
 * validates it. A non-empty name that is too wide or contains a disallowed character gets a toast
 * and the dialog is not dismissed. A valid name dismisses the dialog. An empty name is stored as a
 * single space, and then the dialog is dismissed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$7 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    final EditText inputText;


    DiyStepTwoActivity$7(DiyStepTwoActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.memoryKeyName = inputText.getText().toString().trim();
        Logger.e("DiyStepTwoActivity",
                "initCustomKeyDialog........memorykey_Name=" + this.activity.memoryKeyName);
        // trim() never returns null, so in practice only the empty-string test decides this
        // branch.
        if (this.activity.memoryKeyName != null
                && !this.activity.memoryKeyName.equals("")) {

            // The name must be at most 60 by AppUtils.getDisplayWidth and match
            // [^\^"^'^|^@^&^!^%^?]+, one or more characters none of which is ^, ", ', |, @, &, !,
            // % or ?; "TV 1" passes, "TV!" fails.
            if (AppUtils.getDisplayWidth(this.activity.memoryKeyName) > 60) {

                Toast.makeText(
                        this.activity.getApplicationContext(),
                        R.string.RecInfrareds_ChoseKeyFunctionView_input_length_notice,
                        Toast.LENGTH_SHORT).show();
            } else if (!this.activity.memoryKeyName
                    .matches("[^\\^\"^'^|^@^&^!^%^?]+")) {

                Toast.makeText(
                        this.activity.getApplicationContext(),
                        R.string.RecInfrareds_ChoseKeyFunctionView_input_error_notice,
                        Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
            }
            // The button text is reset for every non-empty input, including rejected ones.
            this.activity.startListeningButton
                    .setText(R.string.DiyStepTwoActivity_listening_bttn_txt);

            Logger.e("DiyStepTwoActivity",
                    "自定义键覆盖测试......initCustomKeyDialog....memorykey_Name="
                            + this.activity.memoryKeyName);

        } else {
            this.activity.memoryKeyName = " ";
            dialog.dismiss();
        }

    }
}
