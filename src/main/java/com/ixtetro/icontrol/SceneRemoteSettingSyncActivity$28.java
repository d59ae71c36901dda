/*
 * Click handler that toggles the channel setting list between visible and gone, keeping
 * channelExpanded and the channel arrow icon in step: add icon when collapsed, remove icon when
 * expanded.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$28 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$28(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.channelExpanded) {
            this.activity.channelSettingList.setVisibility(View.GONE);
            this.activity.channelExpanded = false;
            this.activity.channelSettingArrow.setImageResource(R.drawable.into_icon_add);
            // The early return stops the collapse path from reaching the expand lines below.
            return;
        }
        this.activity.channelSettingList.setVisibility(View.VISIBLE);
        this.activity.channelExpanded = true;
        this.activity.channelSettingArrow.setImageResource(R.drawable.into_icon_remove);
    }
}
