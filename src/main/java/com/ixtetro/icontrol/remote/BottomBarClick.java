/*
 * Throttled click that forwards the tapped view to the fragment's bottom bar, which decides what
 * the tap means. Nothing happens while bottomBar is still null.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class BottomBarClick extends ThrottledClickListener{
    final RemoteFragment host;

    BottomBarClick(RemoteFragment fragment){host = fragment;}

    @Override
    public void doClick(View view) {
        if (null != host.bottomBar) {
            host.bottomBar.onBarClick(view);
        }
    }
}
