/*
 * Closes the ad notice banner without following it. It stamps the notice-shown time in
 * VariableManager, where AdClickListener records an ad id instead, and then hides the same layout.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class AdDismissClickListener implements View.OnClickListener {
    final RemoteFragment host;

    AdDismissClickListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        VariableManager.getInstance().setAdNoticeShownTime();
        host.adNoticeLayout.setVisibility(View.GONE);
    }
}
