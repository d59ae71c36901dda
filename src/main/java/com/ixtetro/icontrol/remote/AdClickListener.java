/*
 * Handles a tap on the ad notice banner. It records the ad id with VariableManager, hides the
 * banner and starts the intent given at construction.
 */
package com.ixtetro.icontrol.remote;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class AdClickListener implements View.OnClickListener {
    final RemoteFragment host;
    final String id;
    final Intent intent;

    AdClickListener(RemoteFragment fragment, String s, Intent i) {
        host = fragment;
        id = s;
        intent = i;
    }

    @Override
    public void onClick(View v) {
        // The id is recorded before startActivity runs, so it is stored even if starting the
        // activity throws.
        VariableManager.getInstance().addShowedAdNotice(id);
        host.adNoticeLayout.setVisibility(View.GONE);
        host.startActivity(intent);
    }
}
