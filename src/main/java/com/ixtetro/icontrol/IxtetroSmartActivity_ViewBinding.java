/*
 * Looks up the device screen's header and container views into the activity's fields and nulls
 * them again on unbind. No listeners are attached here; the back click is set up by the activity
 * itself.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroSmartActivity_ViewBinding implements Unbinder {
  private IxtetroSmartActivity target;

  public IxtetroSmartActivity_ViewBinding(IxtetroSmartActivity target, View source) {
    this.target = target;

    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", FrameLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IxtetroSmartActivity target = this.target;
    // Nulling target marks the binding cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mLayoutContainer = null;
    target.mTxtviewTitle = null;
  }
}
