/*
 * Popup entry titled from the tv_skin string resource; clicking starts SkinTVShopActivity from the
 * stored context.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.igenhao.wlokky.R;

public class TvSkinMenuItem extends PopupMenuItem {

	private Context context;

	public TvSkinMenuItem(PopupWindow popup, Context context) {
		super(popup);
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// Without FLAG_ACTIVITY_NEW_TASK this needs an Activity context.
		Intent intent = new Intent(context, SkinTVShopActivity.class);
		context.startActivity(intent);
	}

	@Override
	public String getTitle() {
		return context.getString(R.string.tv_skin);
	}
}
