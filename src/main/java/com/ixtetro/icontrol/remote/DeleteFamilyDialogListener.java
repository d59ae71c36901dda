/*
 * Confirm handler for leaving a family group. It closes the confirmation dialog, shows the
 * fragment's progress dialog with the delete-family message, then asks FamilySyncManager to remove
 * the current client user's member id from the group.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;

import com.igenhao.wlokky.R;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.FamilySyncManager;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class DeleteFamilyDialogListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;
    final ClientGroup group;

    DeleteFamilyDialogListener(RemoteFragment fragment, ClientGroup client) {
        host = fragment;
        group = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The message is set and the dialog shown only when it exists and is not already up. A
        // dialog that is already showing keeps whatever message it has.
        if (null != host.progressDialog && !host.progressDialog.isShowing()) {
            host.progressDialog.setMessageResId(R.string.ixtetro_family_delete_family);
            host.progressDialog.show();
        }
        FamilySyncManager.exitGroup(group, FamilyManager.getInstance().getClientUser().getMemberid());
    }
}
