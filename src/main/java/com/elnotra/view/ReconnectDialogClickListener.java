/*
 * Dialog button listener that closes the dialog and then opens brand selection through the
 * adapter's openBrandSelect, with argument 2 and the adapter's context.
 */
package com.elnotra.view;

import android.content.DialogInterface;

class ReconnectDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    ReconnectDialogClickListener(DeviceListAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.openBrandSelect(2, adapter.context);
    }
}
