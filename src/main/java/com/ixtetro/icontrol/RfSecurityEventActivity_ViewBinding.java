package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Connects RfSecurityEventActivity's four annotated fields to their layout views. The left and
 * right buttons are routed to onClick through debouncing listeners. The constructor throws if an
 * id is missing or has the wrong type. unbind clears the fields, detaches both listeners and
 * throws if it is called again.
 */
public class RfSecurityEventActivity_ViewBinding implements Unbinder {
	/**
	 * Null once unbind has run; the next unbind call checks this.
	 */
	private RfSecurityEventActivity target;

	private View rlayoutLeftBtnView;
	private View rlayoutRightBtnView;

	public RfSecurityEventActivity_ViewBinding(RfSecurityEventActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
		target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
		rlayoutLeftBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
		// The right button both fills its field and forwards clicks to onClick, which opens the
		// device menu.
		view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
		target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
		rlayoutRightBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
	}

	@Override
	public void unbind() {
		RfSecurityEventActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlayoutLeftBtn = null;
		target.txtviewTitle = null;
		target.rlayoutRightBtn = null;
		target.imgbtnRight = null;

		// Detaching the listeners drops their references back to the activity.
		rlayoutLeftBtnView.setOnClickListener(null);
		rlayoutLeftBtnView = null;
		rlayoutRightBtnView.setOnClickListener(null);
		rlayoutRightBtnView = null;
	}
}
