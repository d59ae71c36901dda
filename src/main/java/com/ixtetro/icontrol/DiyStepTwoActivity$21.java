/*
 * Replaces the key at keyIndex in diyRemote with remoteKey, rewritten to carry only the given
 * signal, that signal's key type and its mark as remarks. It then refreshes the keys with
 * resetSelection and createKey and closes the sheet dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import com.elnotra.entity.SheetDialogBuilder;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;

class DiyStepTwoActivity$21 implements DialogInterface.OnClickListener {
    final DiyStepTwoActivity activity;
    final Infrared infrared;
    final RemoteKey remoteKey;
    final int keyIndex;
    final SheetDialogBuilder dialog;

    DiyStepTwoActivity$21(final DiyStepTwoActivity activity, final Infrared infrared, final RemoteKey remoteKey, final int keyIndex, final SheetDialogBuilder dialog) {
        this.activity = activity;
        this.infrared = infrared;
        this.remoteKey = remoteKey;
        this.keyIndex = keyIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // replace the existing key with one holding only the new signal
        List<Infrared> list = new ArrayList<>();
        list.add(this.infrared);
        this.remoteKey.setInfrareds(list);
        this.remoteKey.setType(this.infrared.getKey_type());
        // Remarks hold the mark as text, so a mark of 2 becomes "2".
        this.remoteKey.setRemarks("" + this.infrared.getMark());
        // Removing and then inserting at the same index keeps the key's position in the list. An
        // out-of-range keyIndex makes the remove call throw IndexOutOfBoundsException.
        this.activity.diyRemote.getKeys().remove(this.keyIndex);
        this.activity.diyRemote.getKeys().add(this.keyIndex, this.remoteKey);
        this.activity.resetSelection(this.activity.selectedKeyType);
        this.activity.createKey(this.activity.selectedKeyType);
        this.dialog.dismiss();
    }
}
