/*
 * Throttled click handler that leaves the screen by delegating to the activity's onBackPressed.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class SceneRemoteSettingSyncActivity$22 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$22(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.getIntent().getIntExtra("intent_params_key_where_from", 201) == 101) {
        }
        // Reached on every click, whatever the where-from extra holds, with 201 as the default
        // when it is absent.
        this.activity.onBackPressed();
    }
}
