/*
 * Click handler that toggles the scene section, picking the view to show or hide by whether
 * sceneRemoteList has any children. With children the list itself toggles; with none the
 * noRemotesText view toggles instead, and sceneExpanded plus the arrow icon flip in both cases.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$27 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$27(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.sceneExpanded) {
            // The child count is read at click time, so the view hidden matches the list's current
            // contents.
            if (this.activity.sceneRemoteList.getChildCount() != 0) {
                this.activity.sceneRemoteList.setVisibility(View.GONE);
            } else {
                this.activity.noRemotesText.setVisibility(View.GONE);
            }
            this.activity.sceneExpanded = false;
            this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_add);
            return;
        }
        // An empty list shows the noRemotesText view in its place.
        if (this.activity.sceneRemoteList.getChildCount() != 0) {
            this.activity.sceneRemoteList.setVisibility(View.VISIBLE);
        } else {
            this.activity.noRemotesText.setVisibility(View.VISIBLE);
        }
        this.activity.sceneExpanded = true;
        this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_remove);
    }
}
