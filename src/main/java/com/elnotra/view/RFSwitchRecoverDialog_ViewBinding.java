/*
 * Wires an RFSwitchRecoverDialog to its layout through Butter Knife. The constructor looks up four
 * required views in source, assigns them to the target's fields, and attaches a debounced click
 * listener to the left button that calls target.onClick. unbind reverses this: it nulls the
 * target's fields and detaches the listener. Its null check on target allows it to run only once
 * per binding.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

/**
 * Binds RFSwitchRecoverDialog's fields to views in source and routes the left button's click to
 * target.onClick.
 */
public class RFSwitchRecoverDialog_ViewBinding implements Unbinder {
  private RFSwitchRecoverDialog target;

  private View leftBtnView;

  public RFSwitchRecoverDialog_ViewBinding(final RFSwitchRecoverDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail at once if an id is missing from source, and the quoted
    // description names the field in that failure.
    target.recyclerviewRfswitch = Utils.findRequiredViewAsType(source, R.id.recyclerview_rfswitch, "field 'recyclerviewRfswitch'", RecyclerView.class);
    // The left button is fetched as a plain View first, so one reference can be cast into the
    // target's field and also kept in leftBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RFSwitchRecoverDialog target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewRfswitch = null;
    target.rlayoutLeftBtn = null;
    target.rlayoutRightBtn = null;
    target.txtviewTitle = null;

    // leftBtnView is needed here because the target's own field was nulled just above, yet the
    // listener must still be removed from the real view.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
