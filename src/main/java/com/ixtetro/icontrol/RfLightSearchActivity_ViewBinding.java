/*
 * Connects RfLightSearchActivity's annotated fields and its click method to the views in its
 * layout. The constructor finds each id in source and casts it to the field's type, failing if the
 * view is missing or has the wrong type. Three views get a debouncing listener that forwards to
 * target.click, and each is kept in a field so it can be detached later. unbind clears the
 * target's fields and the listeners, and works only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnotra.view.RippleView;
import com.igenhao.wlokky.R;

public class RfLightSearchActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null means the bindings have been cleared.
	 */
	private RfLightSearchActivity target;

	private View rlayoutLeftBtnView;
	private View btnRemoteSearchView;
	private View textGoodDetailView;

	public RfLightSearchActivity_ViewBinding(RfLightSearchActivity target, View source) {
		this.target = target;

		// A missing view or a wrong type throws, with the quoted description in the error message.
		target.ripple = Utils.findRequiredViewAsType(source, R.id.ripple, "field 'ripple'", RippleView.class);
		target.txtview_title = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtview_title'", TextView.class);
		View view;
		// The view is found once and used twice, both cast into the field and given a click
		// listener.
		view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn' and method 'click'");
		target.rlayout_left_btn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
		rlayoutLeftBtnView = view;
		// A DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a quick double tap runs click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_remote_search, "field 'btn_remote_search' and method 'click'");
		target.btn_remote_search = Utils.castView(view, R.id.btn_remote_search, "field 'btn_remote_search'", Button.class);
		btnRemoteSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		target.txt_searching = Utils.findRequiredViewAsType(source, R.id.txt_searching, "field 'txt_searching'", TextView.class);
		view = Utils.findRequiredView(source, R.id.text_good_detail, "field 'textGoodDetail' and method 'click'");
		target.textGoodDetail = Utils.castView(view, R.id.text_good_detail, "field 'textGoodDetail'", TextView.class);
		textGoodDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RfLightSearchActivity target = this.target;
		// Calling unbind a second time throws instead of failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ripple = null;
		target.txtview_title = null;
		target.rlayout_left_btn = null;
		target.btn_remote_search = null;
		target.txt_searching = null;
		target.textGoodDetail = null;

		// Removing the listeners drops the anonymous classes' references to the activity they
		// forward to.
		rlayoutLeftBtnView.setOnClickListener(null);
		rlayoutLeftBtnView = null;
		btnRemoteSearchView.setOnClickListener(null);
		btnRemoteSearchView = null;
		textGoodDetailView.setOnClickListener(null);
		textGoodDetailView = null;
	}
}
