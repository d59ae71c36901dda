/*
 * Confirmation dialog for clearing one of three custom key slots of a ControlFragment. The
 * constructor copies the slot's key entity, button and two preference names from the fragment by
 * index. Its confirm button hands the dialog to DeleteConfirmListener, which acts on those copied
 * fields.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.widget.Button;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.RemoteKey;

class KeyDeleteDialog extends AlertDialog {
    final ControlFragment owner;
    int keyIndex;
    private RemoteKey key;
    Button button;
    String KEY;
    String prefName;

    public KeyDeleteDialog(ControlFragment owner, int keyIndex) {
        // The dialog is built on the parent of the fragment's activity.
        super(owner.activity.getParent());
        this.owner = owner;
        this.keyIndex = keyIndex;
        // Only indices 1, 2 and 3 are known; for example, index 2 picks keyEntity2, button2,
        // key2Pref and key2RemotePref.
        switch (this.keyIndex) {
            case 1:
                key = owner.keyEntity1;
                button = owner.button1;
                KEY = owner.key1Pref;
                prefName = owner.key1RemotePref;
                break;
            case 2:
                key = owner.keyEntity2;
                button = owner.button2;
                KEY = owner.key2Pref;
                prefName = owner.key2RemotePref;
                break;
            case 3:
                key = owner.keyEntity3;
                button = owner.button3;
                KEY = owner.key3Pref;
                prefName = owner.key3RemotePref;
                break;
            default:
                // Any other index returns before the title and confirm button are set, which
                // leaves a dialog with neither.
                return;
        }

        setTitle(R.string.confirm_delete);
        setButton(owner.getString(R.string.confirm), new DeleteConfirmListener(this, owner));

        setCancelable(true);
    }
}
