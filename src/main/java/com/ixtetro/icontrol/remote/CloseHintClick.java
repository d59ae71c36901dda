/*
 * Throttled click on the drawer guide. It posts 1111124, which RemoteHandler answers by opening
 * the left drawer and marking first run as done, then hides the guide view.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class CloseHintClick extends ThrottledClickListener {
    final RemoteFragment host;

    CloseHintClick(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void doClick(View v) {
        if (null != host.mHandler) {
            host.mHandler.sendMessage(host.mHandler.obtainMessage(1111124));
        }
        host.drawerGuideView.setVisibility(View.GONE);
    }
}
