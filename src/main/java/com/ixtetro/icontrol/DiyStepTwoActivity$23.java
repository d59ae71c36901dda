/*
 * Applies a received infrared signal to the remote key at keyIndex once this dialog button is
 * clicked. For an air remote with a positive key type, the signal is merged into the key's
 * existing infrared list. Otherwise the list is replaced by the single signal and the key's
 * remarks take the signal's mark. In both cases the key is written back at the same position in
 * diyRemote's key list. The selection is then reset, both dialogs are dismissed and
 * notifyKeysChanged is called.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.CustomDialog;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

class DiyStepTwoActivity$23 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;

    final RemoteKey remoteKey;

    final List infrareds;

    final Infrared infrared;

    final int keyIndex;

    final CustomDialog waitDialog;


    DiyStepTwoActivity$23(DiyStepTwoActivity activity, RemoteKey remoteKey, List infrareds, Infrared infrared, int keyIndex, CustomDialog waitDialog) {
        this.activity = activity;
        this.remoteKey = remoteKey;
        this.infrareds = infrareds;
        this.infrared = infrared;
        this.keyIndex = keyIndex;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        int keytype = remoteKey.getType();

        if (RemoteStateManager.getInstance().isAirRemote(
                this.activity.diyRemote)
                && keytype > 0) {

            // findInfraredIndex yields -1 when nothing matches, so only a found duplicate is
            // removed before the new signal is appended.
            int indexx = this.activity.findInfraredIndex(infrareds);

            if (indexx != -1) {
                infrareds.remove(indexx);
                Logger.w("liuyi log==一对一重复", "已存在信号，索引是：" + indexx);
            }

            infrareds.add(infrared);
            remoteKey.setInfrareds(infrareds);
            // The key's type is overwritten with the signal's key type, so keytype above reflects
            // the value before this click.
            remoteKey.setType(infrared.getKey_type());

            // Removing and then inserting at keyIndex keeps the key's position; keyIndex must be a
            // valid index, or List throws IndexOutOfBoundsException.
            this.activity.diyRemote.getKeys().remove(keyIndex);
            this.activity.diyRemote.getKeys().add(keyIndex, remoteKey);

            Logger.e("DiyStepTwoActivity",
                    "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@替换");
        } else {

            List<Infrared> irs = new ArrayList<Infrared>();

            irs.add(infrared);

            remoteKey.setInfrareds(irs);

            remoteKey.setType(infrared.getKey_type());
            // Concatenating with "" turns the mark into a string whatever its type.
            remoteKey.setRemarks(infrared.getMark() + "");

            this.activity.diyRemote.getKeys().remove(keyIndex);
            this.activity.diyRemote.getKeys().add(keyIndex, remoteKey);
        }

        // The selection is reset with the still-current selectedKeyType before the dialogs close.
        this.activity.resetSelection(this.activity.selectedKeyType);
        waitDialog.dismiss();
        dialog.dismiss();

        this.activity.notifyKeysChanged();
    }
}
