/*
 * Dialog button listener whose click does nothing except close the dialog that raised it,
 * whichever button was pressed.
 */
package com.elnotra.view;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    DismissDialogClickListener(DeviceListAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
