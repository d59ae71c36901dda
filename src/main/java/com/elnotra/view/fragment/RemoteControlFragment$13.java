package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class RemoteControlFragment$13 implements View.OnClickListener {
    final RemoteControlFragment this$0;
    final Remote val$remote;

    RemoteControlFragment$13(RemoteControlFragment this$0, Remote remote) {
        this.this$0 = this$0;
        this.val$remote = remote;
    }

    @Override
    public void onClick(View v) {
        // This button sends through sendAirKey, not sendKey. The tip check comes first, and the
        // view tag must hold a RemoteKey.
        this$0.showTipIfNeeded(this$0.getActivity());
        InfraredSender.getInstance().sendAirKey(this.val$remote, (RemoteKey) v.getTag());
    }
}
