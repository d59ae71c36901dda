package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class RemoteControlFragment$106 implements View.OnClickListener {
    final RemoteControlFragment this$0;
    final Remote val$remote;

    RemoteControlFragment$106(RemoteControlFragment this$0, Remote remote) {
        this.this$0 = this$0;
        this.val$remote = remote;
    }

    @Override
    public void onClick(View v) {
        // The tip check runs before each send. The clicked view's tag must hold a RemoteKey, or
        // the cast throws.
        this$0.showTipIfNeeded(this$0.getActivity());
        InfraredSender.getInstance().sendKey(this.val$remote, (RemoteKey) v.getTag());
    }
}
