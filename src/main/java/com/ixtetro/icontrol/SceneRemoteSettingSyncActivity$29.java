/*
 * Click handler that toggles the socket setting list between visible and gone, keeping
 * socketExpanded and the socket arrow icon in step: add icon when collapsed, remove icon when
 * expanded.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$29 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$29(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.socketExpanded) {
            this.activity.socketSettingList.setVisibility(View.GONE);
            this.activity.socketExpanded = false;
            this.activity.socketSettingArrow.setImageResource(R.drawable.into_icon_add);
            // The early return stops the collapse path from reaching the expand lines below.
            return;
        }
        this.activity.socketSettingList.setVisibility(View.VISIBLE);
        this.activity.socketExpanded = true;
        this.activity.socketSettingArrow.setImageResource(R.drawable.into_icon_remove);
    }
}
