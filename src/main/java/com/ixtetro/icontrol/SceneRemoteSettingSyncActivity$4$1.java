/*
 * Dialog button listener that first dismisses the dialog and then starts the owning activity's
 * local settings upload through uploadLocalSettings().
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class SceneRemoteSettingSyncActivity$4$1 implements DialogInterface.OnClickListener {
    final SceneRemoteSettingSyncActivity$4 parent;

    SceneRemoteSettingSyncActivity$4$1(final SceneRemoteSettingSyncActivity$4 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.parent.activity.uploadLocalSettings();
    }
}
