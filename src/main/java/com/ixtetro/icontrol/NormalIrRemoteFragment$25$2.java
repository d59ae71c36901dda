package com.ixtetro.icontrol;

import android.content.DialogInterface;

class NormalIrRemoteFragment$25$2 implements DialogInterface.OnClickListener {

    final NormalIrRemoteFragment$25 outer;

    NormalIrRemoteFragment$25$2(NormalIrRemoteFragment$25 parent) {
        outer = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel button: closes the dialog without uploading anything.
        dialog.dismiss();
    }
}
