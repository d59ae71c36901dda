/*
 * Sends a remote key over infrared when a button is clicked, after first giving the fragment a
 * chance to show its tip.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.InfraredSender;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class RemoteControlFragment$42
		implements android.view.View.OnClickListener {

	final RemoteControlFragment fragment;
	final Remote remote;

	RemoteControlFragment$42(RemoteControlFragment fragment, Remote remote) {
		this.fragment = fragment;
		this.remote = remote;
	}

	@Override
	public void onClick(View view) {
		fragment.showTipIfNeeded(fragment.getActivity());
		// The clicked view's tag must hold a RemoteKey, or this cast throws ClassCastException.
		InfraredSender.getInstance().sendKey(remote, (RemoteKey) view.getTag());
	}

}
