/*
 * Throttled click that flips the left menu drawer: it closes the drawer if it is open and opens it
 * if it is closed.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class DrawerToggleClick extends ThrottledClickListener {
    final RemoteFragment host;

    DrawerToggleClick(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void doClick(View v) {
        // Without a left menu layout there is no drawer to move, so the click does nothing;
        // mDrawerLayout is read here without its own check.
        if (null != host.leftMenuLayout) {
            if (host.mDrawerLayout.isDrawerOpen(host.leftMenuLayout)) {

                host.mDrawerLayout.closeDrawer(host.leftMenuLayout);
            } else {

                host.mDrawerLayout.openDrawer(host.leftMenuLayout);
            }
        }
    }
}
