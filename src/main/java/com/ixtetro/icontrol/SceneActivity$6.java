/*
 * Cancel handler for the delete confirmation; it takes no action, so the scene, the database and
 * the list stay as they were.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class SceneActivity$6 implements DialogInterface.OnClickListener {
    final SceneActivity activity;

    SceneActivity$6(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
