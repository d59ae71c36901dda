/*
 * Turns a click on a key view into an InfraredSender.sendKey call for the captured Remote. The
 * view's tag must hold the RemoteKey.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class RemoteControlFragment$27 implements View.OnClickListener {
    final RemoteControlFragment fragment;
    final Remote remote;

    RemoteControlFragment$27(RemoteControlFragment fragment, Remote remote) {
        this.fragment = fragment;
        this.remote = remote;
    }

    @Override
    public void onClick(View v) {
        // This runs before transmission, so the tip, if one is needed, appears on the fragment's
        // current activity.
        fragment.showTipIfNeeded(fragment.getActivity());
        InfraredSender.getInstance().sendKey(this.remote, (RemoteKey) v.getTag());
    }
}
