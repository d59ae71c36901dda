/*
 * A click listener that sends the tapped key through sendAirKey instead of sendKey, after the
 * fragment's tip check.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class RemoteControlFragment$2 implements View.OnClickListener {
    final RemoteControlFragment fragment;
    final Remote remote;

    RemoteControlFragment$2(RemoteControlFragment fragment, Remote remote) {
        this.fragment = fragment;
        this.remote = remote;
    }

    @Override
    public void onClick(View v) {
        fragment.showTipIfNeeded(fragment.getActivity());
        // The view tag must be a RemoteKey, and any other tag type makes the cast throw before
        // anything is sent.
        InfraredSender.getInstance().sendAirKey(this.remote, (RemoteKey) v.getTag());
    }
}
