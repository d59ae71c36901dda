/*
 * Binds the history activity's views from a source view. It finds the back button and the title,
 * stores them in the activity's fields, and attaches the debounced listener that calls onClick.
 * unbind undoes this by nulling the fields and removing the listener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class RfSecurityHistoryActivity_ViewBinding implements Unbinder {
  private RfSecurityHistoryActivity target;

  private View rlayoutView;

  public RfSecurityHistoryActivity_ViewBinding(final RfSecurityHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    rlayoutView = view;
    view.setOnClickListener(new RfSecurityHistoryActivity_ViewBinding$1(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RfSecurityHistoryActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws; unbind must run exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;

    rlayoutView.setOnClickListener(null);
    rlayoutView = null;
  }
}
