/*
 * Throttled handler for the add button in the scene screen's top bar; it opens the add-scene
 * screen without asking for a result.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class SceneActivity$3 extends ThrottledClickListener {
    final SceneActivity activity;

    SceneActivity$3(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        Intent intent = new Intent(this.activity, AddSceneActivity.class);
        this.activity.startActivity(intent);
    }
}
