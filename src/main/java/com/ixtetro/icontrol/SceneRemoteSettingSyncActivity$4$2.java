/*
 * Dialog button listener that only dismisses the dialog and starts nothing; the parent reference
 * is kept but not used.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class SceneRemoteSettingSyncActivity$4$2 implements DialogInterface.OnClickListener {
    final SceneRemoteSettingSyncActivity$4 parent;

    SceneRemoteSettingSyncActivity$4$2(final SceneRemoteSettingSyncActivity$4 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
