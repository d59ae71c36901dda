/*
 * Plain click that toggles the top menu open or closed; it does nothing until the fragment has
 * created topMenu.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class MenuClickListener implements View.OnClickListener {
    final RemoteFragment host;

    MenuClickListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {

        if (null != host.topMenu) {
            host.topMenu.toggle();
        }
    }
}
