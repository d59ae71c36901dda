/*
 * Dialog button listener that first dismisses the dialog and then starts the owning activity's
 * cloud settings download through downloadCloudSettings().
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class SceneRemoteSettingSyncActivity$4$4 implements DialogInterface.OnClickListener {
    final SceneRemoteSettingSyncActivity$4 parent;

    SceneRemoteSettingSyncActivity$4$4(final SceneRemoteSettingSyncActivity$4 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.parent.activity.downloadCloudSettings();
    }
}
