/*
 * Binds SecurityTaskConfigActivity's title-bar views and routes the left button's clicks to
 * onViewClicked. The constructor fills five fields by required lookup; unbind, allowed once, nulls
 * them and removes the single click listener.
 */
package com.ixtetro.smartscene.securitykey;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SecurityTaskConfigActivity_ViewBinding implements Unbinder {
  private SecurityTaskConfigActivity target;

  /**
   * Holds the left button so unbind can remove its click listener.
   */
  private View view;

  public SecurityTaskConfigActivity_ViewBinding(final SecurityTaskConfigActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    // The local view shadows this field, hence the explicit this.
    this.view = view;
    // The listener captures the activity, so it must be cleared in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SecurityTaskConfigActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;

    view.setOnClickListener(null);
    view = null;
  }
}
