/*
 * Finds the title, list and empty-state views in the given root and assigns them to
 * MyOrdersActivity's four fields, and unbind clears those fields again. findRequiredViewAsType
 * fails at once if an id is missing or its view has a different type.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks that the bindings have been
   * cleared.
   */
  private MyOrdersActivity target;

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.listviewMyorders = Utils.findRequiredViewAsType(source, R.id.listview_myorders, "field 'listviewMyorders'", RecyclerView.class);
    target.mLayoutNoOrder = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'mLayoutNoOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.listviewMyorders = null;
    target.mLayoutNoOrder = null;
  }
}
