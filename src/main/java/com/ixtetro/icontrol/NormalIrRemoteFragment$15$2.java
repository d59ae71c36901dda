/*
 * Cancel action of the add-favorite-channel form. It closes the form and reopens the channel list
 * dialog unless the fragment reports it is busy.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class NormalIrRemoteFragment$15$2 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment$15 handler;

    NormalIrRemoteFragment$15$2(com.ixtetro.icontrol.NormalIrRemoteFragment$15 outerHandler) {
        super();
        handler = outerHandler;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        dialog1.dismiss();
        if (!handler.fragment.isBusy())
            handler.dialog.show();
    }
}
