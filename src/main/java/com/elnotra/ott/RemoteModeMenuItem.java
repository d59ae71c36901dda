/*
 * Popup entry that switches the remote activity to the tab given by its mode; clicks do nothing
 * until setActivity has been called.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.igenhao.wlokky.R;

public class RemoteModeMenuItem extends PopupMenuItem {
	private WifiRemoteControlActivity activity;
	private int mode = 0;
	private Context context = null;

	public RemoteModeMenuItem(PopupWindow popup, Context context, int mode) {
		super(popup);
		this.context = context;
		this.mode = mode;
	}

	public void setActivity(WifiRemoteControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity != null) {
			activity.switchTab(mode);
		}
	}

	@Override
	public String getTitle() {
		String ret;
		// Modes 0 and 1 read string resources; any other mode gets a hard-coded title.
		switch (mode) {
		case 0:
			ret = context.getString(R.string.mode_pad);
			break;
		case 1:
			ret = context.getString(R.string.mode_mouse);
			break;
		default:
			ret = "键盘模式";
		}
		return ret;
	}
}
