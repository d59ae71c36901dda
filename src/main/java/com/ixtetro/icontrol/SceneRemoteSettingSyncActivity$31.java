/*
 * Click handler that re-applies the sync screen's look for the current settingSource and then
 * reloads its settings. In cloud mode it sets the download drawable on the right button, marks the
 * channel, socket and mb socket sections expanded with matching arrows, and fetches bought remote
 * ids once before reloading. In local mode it sets the upload drawable, shows the scan image on
 * the share button and hides downloadBoughtLayout before reloading.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

class SceneRemoteSettingSyncActivity$31 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$31(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        if (this.activity.settingSource == StorageMode.CLOUD) {
            this.activity.rightButton.setBackgroundResource(R.drawable.cloud_down);
            this.activity.cloudLine.setVisibility(View.VISIBLE);
            this.activity.localLine.setVisibility(View.INVISIBLE);
            this.activity.shareButton.setVisibility(View.VISIBLE);
            this.activity.shareButton.setImageResource(R.drawable.img_btn_share);
            // Each branch assigns the value it has just tested, so a click keeps the current
            // source rather than toggling it.
            this.activity.settingSource = StorageMode.CLOUD;
            this.activity.channelExpanded = true;
            this.activity.channelSettingArrow.setImageResource(R.drawable.into_icon_remove);
            this.activity.socketExpanded = true;
            this.activity.socketSettingArrow.setImageResource(R.drawable.into_icon_remove);
            this.activity.mbSocketExpanded = true;
            this.activity.mbSocketSettingArrow.setImageResource(R.drawable.into_icon_remove);
            if (VariableManager.isOfficialPackage()) {}
            // Fetched only while the field is null, so later clicks reuse the first result.
            if (this.activity.boughtRemoteIds == null) {
                this.activity.boughtRemoteIds = VariableManager.getInstance().getBoughtRemoteIds(new SceneRemoteSettingSyncActivity$31$1(this));
            }
            this.activity.loadSettings();
        }
        // This test runs after loadSettings() and reads whatever source the field holds at that
        // point.
        if (this.activity.settingSource == StorageMode.LOCAL) {
            this.activity.rightButton.setBackgroundResource(R.drawable.cloud_up);
            this.activity.localLine.setVisibility(View.VISIBLE);
            this.activity.cloudLine.setVisibility(View.INVISIBLE);
            this.activity.shareButton.setVisibility(View.VISIBLE);
            this.activity.shareButton.setImageResource(R.drawable.img_wifiplug_scan_2);
            this.activity.settingSource = StorageMode.LOCAL;
            this.activity.downloadBoughtLayout.setVisibility(View.GONE);
            this.activity.loadSettings();
        }
    }
}
