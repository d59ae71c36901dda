package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;

/**
 * Click handler for the sync direction button; it sets up the screen for the current storage mode
 * and reloads configs.
 */
class SceneRemoteSettingSyncActivity$31 extends ThrottledClickListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$31(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void doClick(final View view) {
        // The branches test the current mode and reassign the same value, so a click re-applies
        // that mode's layout rather than switching modes.
        if (this.activity.settingSource == StorageMode.CLOUD) {
            this.activity.syncDirectionButton.setBackgroundResource(R.drawable.cloud_down);
            this.activity.cloudIndicator.setVisibility(View.VISIBLE);
            this.activity.localIndicator.setVisibility(View.INVISIBLE);
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.actionButton.setImageResource(R.drawable.img_btn_share);
            this.activity.settingSource = StorageMode.CLOUD;
            // All settings sections start collapsed whenever cloud mode is applied.
            this.activity.tvSettingsCollapsed = true;
            this.activity.tvSettingsToggleIcon.setImageResource(R.drawable.into_icon_remove);
            this.activity.socketSettingsCollapsed = true;
            this.activity.socketSettingsToggleIcon.setImageResource(R.drawable.into_icon_remove);
            this.activity.socketExtraSettingsCollapsed = true;
            this.activity.socketExtraSettingsToggleIcon.setImageResource(R.drawable.into_icon_remove);
            if (VariableManager.isOfficialPackage()) {}
            // Bought remote ids are fetched only once and kept for later clicks.
            if (this.activity.boughtRemoteIds == null) {
                this.activity.boughtRemoteIds = VariableManager.getInstance().getBoughtRemoteIds(new SceneRemoteSettingSyncActivity$31$1(this));
            }
            this.activity.loadConfigs();
        }
        // This is a separate if, not else; it is reached only when the mode is LOCAL, since the
        // cloud branch leaves storageMode as CLOUD.
        if (this.activity.settingSource == StorageMode.LOCAL) {
            this.activity.syncDirectionButton.setBackgroundResource(R.drawable.cloud_up);
            this.activity.localIndicator.setVisibility(View.VISIBLE);
            this.activity.cloudIndicator.setVisibility(View.INVISIBLE);
            this.activity.actionButton.setVisibility(View.VISIBLE);
            this.activity.actionButton.setImageResource(R.drawable.img_wifiplug_scan_2);
            this.activity.settingSource = StorageMode.LOCAL;
            this.activity.cloudTipView.setVisibility(View.GONE);
            this.activity.loadConfigs();
        }
    }
}
