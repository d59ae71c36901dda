/*
 * Caches a row's TestKeyView and state image, plus the RemoteKeysAdapter given at construction.
 */
package com.elnotra.view;

import android.widget.ImageView;

import com.elnotra.view.remotelayout.TestKeyView;

public final class TestKeyViewHolder {
	public TestKeyView keyView;
	public ImageView stateImage;
	final RemoteKeysAdapter adapter;

	public TestKeyViewHolder(RemoteKeysAdapter adapter) {
		this.adapter = adapter;
	}
}
