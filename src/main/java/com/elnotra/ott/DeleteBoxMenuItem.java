/*
 * Popup menu entry under a hard-coded title whose click only sends the empty message 112 to the
 * handler given at construction.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

public class DeleteBoxMenuItem extends PopupMenuItem {

	private Handler handler;

	public DeleteBoxMenuItem(PopupWindow popup, Handler handler) {
		super(popup);
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.sendEmptyMessage(112);
	}

	@Override
	public String getTitle() {
		return "删除盒子";
	}
}
