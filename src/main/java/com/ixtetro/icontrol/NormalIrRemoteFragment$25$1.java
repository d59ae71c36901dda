package com.ixtetro.icontrol;

import android.content.DialogInterface;

class NormalIrRemoteFragment$25$1 implements DialogInterface.OnClickListener {

    final NormalIrRemoteFragment$25 outer;

    NormalIrRemoteFragment$25$1(NormalIrRemoteFragment$25 parent) {
        outer = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirm button: uploads the fragment's current remote, then closes the dialog.
        outer.fragment.uploadRemote(outer.fragment.remote);
        dialog.dismiss();
    }
}
