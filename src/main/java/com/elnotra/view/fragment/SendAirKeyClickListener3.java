/*
 * Click handler bound to one Remote: on each click it calls the owning RemoteControlFragment's
 * showTipIfNeeded, then hands the remote and the clicked view's RemoteKey tag to
 * InfraredSender.sendAirKey.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class SendAirKeyClickListener3 implements View.OnClickListener {
    /**
     * Both fields are fixed at construction; every button sharing this listener targets the same
     * remote.
     */
    final RemoteControlFragment fragment;
    final Remote remote;

    SendAirKeyClickListener3(RemoteControlFragment fragment, Remote remote) {
        this.fragment = fragment;
        this.remote = remote;
    }

    @Override
    public void onClick(View v) {
        // Same as SendKeyClickListener except the key goes through sendAirKey, not sendKey. The
        // view's tag must be a RemoteKey or the cast throws.
        fragment.showTipIfNeeded(fragment.getActivity());
        InfraredSender.getInstance().sendAirKey(remote, (RemoteKey) v.getTag());
    }
}
