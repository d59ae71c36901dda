/*
 * Connects an activity's layout to its view fields and routes taps on three clickable views to the
 * activity's one onClick method, then undoes all of it in unbind. The constructor finds each
 * required view by id in source, casts it to the field's type and stores it on the target. For the
 * two tappable containers and the try button, it also keeps its own reference and attaches a
 * debouncing listener. Call unbind at most once: it clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class NewFunctionIntroActivity_ViewBinding implements Unbinder {
  private NewFunctionIntroActivity target;

  /**
   * These three references let unbind remove listeners without reading the target's fields, which
   * unbind has already nulled by then.
   */
  private View leftBtnView;

  private View rightBtnView;

  private View tryBtnView;

  public NewFunctionIntroActivity_ViewBinding(final NewFunctionIntroActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description text if the layout has no such id. The same view object is then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // All three listeners forward to the same target.onClick, which receives the tapped view. That
    // method has to tell the three sources apart by the view it is passed. ButterKnife's
    // debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only assigned to fields and get no click handling, so no separate
    // reference is kept for them.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    target.txtQuit = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtQuit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = Utils.castView(view, R.id.btn_try, "field 'btnTry'", Button.class);
    tryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFunctionIntroActivity target = this.target;
    // Taking the target into a local and nulling the field first makes a repeated unbind fail here
    // instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.txtQuit = null;
    target.rlayoutRightBtn = null;
    target.btnTry = null;

    // Each listener is detached through the saved view reference before that reference is dropped.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tryBtnView.setOnClickListener(null);
    tryBtnView = null;
  }
}
