/*
 * Adds a second signal to a key's list of signals. It finds the existing signal with findFuncIndex
 * and gives the new one whichever mark, 1 or 2, the existing one lacks. It then appends the new
 * signal to the list passed in, sets the key type from it, rebuilds the keys and closes the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import java.util.List;

import com.elnotra.entity.CustomDialog;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;

class DiyStepTwoActivity$22 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;
    final List infrareds;
    final Infrared infrared;
    final RemoteKey remoteKey;
    final CustomDialog dialog;

    DiyStepTwoActivity$22(final DiyStepTwoActivity activity, final List infrareds, final Infrared infrared, final RemoteKey remoteKey, final CustomDialog dialog) {
        this.activity = activity;
        this.infrareds = infrareds;
        this.infrared = infrared;
        this.remoteKey = remoteKey;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        Infrared infraredTemp = null;
        Logger.d("DiyStepTwoActivity", "选择添加..........判断当前已有的那个信号是“A”还是“B”");
        int existAB = -1;
        int end = this.activity.findFuncIndex(this.infrareds);
        // findFuncIndex returning -1 means no signal was found, which leaves existAB at -1 and
        // infraredTemp null.
        if (end != -1) {
            infraredTemp = (Infrared) this.infrareds.get(end);
            existAB = infraredTemp.getMark();
        }
        // give the new signal the mark the existing one does not have
        if (existAB == 1) {
            this.infrared.setMark(2);
        } else if (existAB == 2) {
            this.infrared.setMark(1);
        } else {
            this.infrared.setMark(2);
            if (infraredTemp != null) {
                infraredTemp.setMark(1);
            }
        }
        Logger.d("DiyStepTwoActivity", "选择添加..........existAB=" + existAB);
        // The new signal goes after the existing ones, in the list given to the constructor.
        this.infrareds.add(this.infrared);
        this.remoteKey.setType(this.infrared.getKey_type());
        // createKey runs before resetSelection here, the reverse of the order used by the replace
        // handler.
        this.activity.createKey(this.activity.selectedKeyType);
        this.activity.resetSelection(this.activity.selectedKeyType);
        this.dialog.dismiss();
    }
}
