/*
 * Click handler that guards finishing: it first checks whether any key in diyRemote already holds
 * at least one infrared signal. If none does, it only shows a long toast. Otherwise it builds a
 * sheet dialog whose message states the key count. On that dialog the cancel button does nothing
 * and the OK button calls finishRec.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.RemoteKey;

class DiyStepTwoActivity$29 implements View.OnClickListener {
    final DiyStepTwoActivity outerActivity;


    DiyStepTwoActivity$29(DiyStepTwoActivity activity) {
        outerActivity = activity;
    }

    public void onClick(View v) {
        SheetDialogBuilder modelBuild = new SheetDialogBuilder(outerActivity);

        boolean havenDiyKey = false;

        // A null key list is treated like an empty one: havenDiyKey stays false.
        if (outerActivity.diyRemote.getKeys() != null) {
            for (RemoteKey remoteKey : outerActivity.diyRemote.getKeys()) {

                // Null keys and keys with a null or empty infrared list are skipped; the loop
                // stops at the first key that has a signal.
                if (remoteKey != null
                        && remoteKey.getInfrareds() != null
                        && remoteKey.getInfrareds().size() > 0) {
                    havenDiyKey = true;
                    break;
                }

            }
        }

        if (!havenDiyKey) {
            Toast.makeText(
                    outerActivity,
                    R.string.DiyStepTwoActivity_havnt_diy_any_key,
                    Toast.LENGTH_LONG).show();
        } else {
            modelBuild
                    .setTitle(R.string.public_dialog_tittle_notice);

            // The count is the size of the whole key list, including keys without signals; with
            // five keys of which one was learned, the message is formatted with 5.
            modelBuild.setMessage(String.format(outerActivity
                    .getString(R.string.DiyStepTFActivity_finish_notice), outerActivity.diyRemote.getKeys()
                    .size()));
            modelBuild.setNegativeButton(IControlBaseActivity.cancelButtonText,
                    new DiyStepTwoActivity$29$1(this));

            modelBuild.setPositiveButton(IControlBaseActivity.okButtonText,
                    new DiyStepTwoActivity$29$2(this));

            Dialog simplePauseDialog = modelBuild.create();
            simplePauseDialog.show();
        }

    }
}
