/*
 * Click handler that toggles the scene remote list between shown and gone, with sceneExpanded
 * recording the current state and the arrow icon switched to match it.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$26 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$26(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.sceneExpanded) {
            this.activity.sceneRemoteList.setVisibility(View.GONE);
            this.activity.sceneExpanded = false;
            this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_add);
            // Returning here keeps the collapse branch from falling through into the expand lines
            // below.
            return;
        }
        this.activity.sceneRemoteList.setVisibility(View.VISIBLE);
        this.activity.sceneExpanded = true;
        this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_remove);
    }
}
