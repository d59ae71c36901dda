/*
 * Dialog button listener that always closes the dialog. When the activity's returnToMainOnFinish
 * flag is set, it also opens BaseRemoteActivity and finishes this screen; otherwise nothing else
 * happens.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

class SceneRemoteSettingSyncActivity$4$6 implements DialogInterface.OnClickListener {
    final SceneRemoteSettingSyncActivity$4 parent;

    SceneRemoteSettingSyncActivity$4$6(final SceneRemoteSettingSyncActivity$4 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        if (this.parent.activity.returnToMainOnFinish) {
            final Intent intent = new Intent(this.parent.activity, BaseRemoteActivity.class);
            // With CLEAR_TOP, an existing BaseRemoteActivity in the task is brought forward and
            // the activities above it are closed, rather than a new copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.parent.activity.startActivity(intent);
            this.parent.activity.finish();
        }
    }
}
