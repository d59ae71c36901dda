package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

/**
 * Toggles the settings section, keeping settingsExpanded, the icon and the visibility in step (8
 * is GONE, 0 is VISIBLE).
 */
class SceneRemoteSettingSyncActivity$28 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$28(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.settingsExpanded) {
            this.activity.settingsLayout.setVisibility(8);
            this.activity.settingsExpanded = false;
            this.activity.settingsToggleIcon.setImageResource(R.drawable.into_icon_add);
            return;
        }
        this.activity.settingsLayout.setVisibility(0);
        this.activity.settingsExpanded = true;
        this.activity.settingsToggleIcon.setImageResource(R.drawable.into_icon_remove);
    }
}
