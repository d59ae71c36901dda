/*
 * Reads a REMOTE_ID extra, scans the fragment's remotes list, and for each match saves air states
 * through RemoteStateManager, then refills the ViewPager's current page.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.remote.entity.Remote;

import java.util.Iterator;

// Redraws the current page for the remote named by REMOTE_ID.
class RemoteControlFragment$32 extends BroadcastReceiver {
    final RemoteControlFragment fragment;

    RemoteControlFragment$32(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra must be present, since equals is called on it; a null id throws on the first
        // remote.
        String id = intent.getStringExtra("REMOTE_ID");
        Iterator it = fragment.remotes.iterator();
        while (it.hasNext()) {
            Remote remote = (Remote) it.next();
            // The loop never breaks, so duplicate ids each trigger a save and a redraw.
            if (id.equals(remote.getId())) {
                RemoteStateManager.getInstance().saveAirStates();
                // findViewById looks up the child whose id equals the current page index.
                fragment.fillViewingScreenPanel(fragment.viewPager.findViewById(fragment.viewPager.getCurrentItem()), remote);
            }
        }
    }
}
