/*
 * Copies six header views of a StbRemoteActivity into its fields when constructed, and unbind sets
 * the same six fields back to null. Each lookup uses Butter Knife's required-view helper, which
 * throws if the id is absent from the view tree or the view is not of the requested class. A
 * layout that drops one of these ids therefore fails here, at binding time, rather than later.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class StbRemoteActivity_ViewBinding implements Unbinder {
	private StbRemoteActivity activity;

	public StbRemoteActivity_ViewBinding(StbRemoteActivity activity, View view) {
		this.activity = activity;

		activity.mRlayoutLeftBtn = Utils.findRequiredViewAsType(view,
				R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'",
				RelativeLayout.class);
		activity.mTxtviewTitle = Utils.findRequiredViewAsType(view,
				R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
		activity.mLayoutHeader = Utils.findRequiredViewAsType(view,
				R.id.layout_header, "field 'mLayoutHeader'",
				RelativeLayout.class);
		activity.mRlayoutRightBtn = Utils.findRequiredViewAsType(view,
				R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'",
				RelativeLayout.class);
		activity.imgbtnRight = Utils.findRequiredViewAsType(view,
				R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
		activity.txtbtnRight = Utils.findRequiredViewAsType(view,
				R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
	}

	@Override
	public void unbind() {
		// Reading and clearing the stored activity before nulling the fields makes any second
		// unbind call throw instead of running again.
		StbRemoteActivity target = this.activity;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;

		target.mRlayoutLeftBtn = null;
		target.mTxtviewTitle = null;
		target.mLayoutHeader = null;
		target.mRlayoutRightBtn = null;
		target.imgbtnRight = null;
		target.txtbtnRight = null;
	}
}
