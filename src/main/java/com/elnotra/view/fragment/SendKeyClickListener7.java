/*
 * Click handler bound to one Remote: on each click it calls the owning RemoteControlFragment's
 * showTipIfNeeded, then hands the remote and the clicked view's RemoteKey tag to
 * InfraredSender.sendKey.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class SendKeyClickListener7 implements View.OnClickListener {
    /**
     * Both fields are fixed at construction; only the view's tag differs from one button to the
     * next.
     */
    final RemoteControlFragment fragment;
    final Remote remote;

    SendKeyClickListener7(RemoteControlFragment fragment, Remote remote) {
        this.fragment = fragment;
        this.remote = remote;
    }

    @Override
    public void onClick(View v) {
        // The tip is offered before the key is sent. The view's tag must be a RemoteKey; any other
        // tag type fails the cast with ClassCastException.
        fragment.showTipIfNeeded(fragment.getActivity());
        InfraredSender.getInstance().sendKey(remote, (RemoteKey) v.getTag());
    }
}
