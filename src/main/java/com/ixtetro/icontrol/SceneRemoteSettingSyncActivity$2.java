/*
 * Throttled click handler that switches the sync screen from local to cloud settings. It swaps the
 * icon and underlines, shows the share button and expands both setting sections. It also starts a
 * fetch of bought remote ids when none are held, then loads settings.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.VariableManager;

class SceneRemoteSettingSyncActivity$2 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$2(SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Clicks while the screen is already in cloud mode do nothing.
        if (this.activity.settingSource == StorageMode.LOCAL) {
            this.activity.rightButton.setBackgroundResource(com.igenhao.wlokky.R.drawable.cloud_down);
            this.activity.cloudLine.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the local underline's layout space, unlike GONE.
            this.activity.localLine.setVisibility(View.INVISIBLE);
            this.activity.shareButton.setVisibility(View.VISIBLE);
            this.activity.shareButton.setImageResource(com.igenhao.wlokky.R.drawable.img_btn_share);
            this.activity.settingSource = StorageMode.CLOUD;
            this.activity.sceneExpanded = true;
            this.activity.sceneSettingArrow.setImageResource(com.igenhao.wlokky.R.drawable.into_icon_remove);
            this.activity.channelExpanded = true;
            this.activity.channelSettingArrow.setImageResource(com.igenhao.wlokky.R.drawable.into_icon_remove);
            this.activity.sceneExpanded = true;
            this.activity.sceneSettingArrow.setImageResource(com.igenhao.wlokky.R.drawable.into_icon_remove);
            if (VariableManager.isOfficialPackage()) {
            }
            if (this.activity.boughtRemoteIds == null) {
                // The fetch runs on its own thread and loadSettings is called without waiting for
                // it, so boughtRemoteIds may still be null while settings load.
                new Thread(new SceneRemoteSettingSyncActivity$2$1(this)).start();
            }
            this.activity.loadSettings();
        }
    }
}
