/*
 * Throttled handler for the scene screen's back button; the screen finishes in both branches.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class SceneActivity$1 extends ThrottledClickListener {
    final SceneActivity activity;

    SceneActivity$1(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // returnToRemote is set after a scene is deleted. In that case the remote screen is
        // started with CLEAR_TOP, so it comes forward with the activities above it cleared.
        // Otherwise RESULT_OK is returned to the caller.
        if (this.activity.returnToRemote) {
            Intent newintent = new Intent(this.activity, BaseRemoteActivity.class);
            newintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(newintent);
        } else {
            this.activity.setResult(Activity.RESULT_OK);
        }
        this.activity.finish();
    }
}
