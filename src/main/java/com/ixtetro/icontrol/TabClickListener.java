/*
 * Click handler for one tab header that moves the host's pager to this tab's stored page index,
 * and does nothing while the pager is still null.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class TabClickListener extends ThrottledClickListener {

    int index = 0;
    final ControlPagerActivity host;

    TabClickListener(ControlPagerActivity host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        if (host.viewPager != null) {
            host.viewPager.setCurrentItem(index);
        }
    }
}
