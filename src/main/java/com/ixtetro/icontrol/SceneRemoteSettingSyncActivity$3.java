/*
 * Click handler that switches the screen from cloud to local settings, doing nothing unless
 * settingSource is CLOUD. The switch updates the header button and tab lines, shows the share
 * button, hides the bought-download layout, marks the scene and channel sections expanded, and
 * then reloads through loadSettings.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$3 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$3(SceneRemoteSettingSyncActivity sceneRemoteSettingSyncActivity) {
        this.activity = sceneRemoteSettingSyncActivity;
    }

    @Override
    public void doClick(View v) {
        if (this.activity.settingSource == StorageMode.CLOUD) {
            this.activity.rightButton.setBackgroundResource(R.drawable.cloud_up);
            this.activity.localLine.setVisibility(View.VISIBLE);
            this.activity.cloudLine.setVisibility(View.INVISIBLE);
            this.activity.shareButton.setVisibility(View.VISIBLE);
            this.activity.shareButton.setImageResource(R.drawable.img_wifiplug_scan_2);
            // settingSource changes before loadSettings runs, so the reload sees LOCAL and a
            // repeat click finds the check false.
            this.activity.settingSource = StorageMode.LOCAL;
            this.activity.downloadBoughtLayout.setVisibility(View.GONE);
            this.activity.sceneExpanded = true;
            this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_remove);
            this.activity.sceneExpanded = true;
            this.activity.sceneSettingArrow.setImageResource(R.drawable.into_icon_remove);
            this.activity.channelExpanded = true;
            this.activity.channelSettingArrow.setImageResource(R.drawable.into_icon_remove);
            // Called last, after every flag and view change above.
            this.activity.loadSettings();
        }
    }
}
