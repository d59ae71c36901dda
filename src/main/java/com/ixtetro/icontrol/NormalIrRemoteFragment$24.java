/*
 * Dialog button listener that only dismisses the dialog it was clicked in. onClick does not use
 * the stored fragment.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class NormalIrRemoteFragment$24 implements DialogInterface.OnClickListener {

    final NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$24(NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
