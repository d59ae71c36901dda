/*
 * Base for popup menu entries: a subclass supplies the title and click action, and
 * createClickListener wraps that action so the popup, if set and still showing, is dismissed after
 * it runs.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.PopupWindow;

import com.elnotra.ThrottledClickListener;

public abstract class PopupMenuItem {
	PopupWindow popup;

	public PopupMenuItem(PopupWindow popup) {
		this.popup = popup;
	}

	public void setPopup(PopupWindow popup) {
		this.popup = popup;
	}

	public abstract void onClick(View v);

	public abstract String getTitle();

	public ThrottledClickListener createClickListener() {
		return new ThrottledClickListener() {
			@Override
			public void doClick(View view) {
				PopupMenuItem.this.onClick(view);
				if (null != popup && popup.isShowing()) {
					popup.dismiss();
				}
			}
		};
	}
}
