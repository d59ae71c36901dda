/*
 * Connects an UbangRfDetectorCatchActivity to its layout. The constructor finds each required view
 * under source and stores it in the activity's fields. It also routes clicks on the left button,
 * next button and retry button to the activity's single onClick, which tells them apart by view
 * id. unbind reverses all of this, and can only run once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangRfDetectorCatchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here afterwards marks the bindings as already cleared.
   */
  private UbangRfDetectorCatchActivity target;

  /**
   * Kept apart from the activity field, so unbind can still detach the click listener after it has
   * nulled that field.
   */
  private View viewLeftBtn;

  private View viewNextBtn;

  private View viewRetryBtn;

  public UbangRfDetectorCatchActivity_ViewBinding(final UbangRfDetectorCatchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout missing any bound view fails here rather than later with a null.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the clicked
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    // The right button is bound but gets no listener, so taps on it reach nothing here.
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlayoutDetectorDesc = Utils.findRequiredViewAsType(source, R.id.rlayout_detector_desc, "field 'rlayoutDetectorDesc'", RelativeLayout.class);
    target.pbCatching = Utils.findRequiredViewAsType(source, R.id.pb_catching, "field 'pbCatching'", ProgressBar.class);
    target.llayoutCatching = Utils.findRequiredViewAsType(source, R.id.llayout_catching, "field 'llayoutCatching'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewRetryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llayoutError = Utils.findRequiredViewAsType(source, R.id.llayout_error, "field 'llayoutError'", LinearLayout.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    UbangRfDetectorCatchActivity target = this.target;
    // A second unbind call fails fast instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.btnNext = null;
    target.rlayoutDetectorDesc = null;
    target.pbCatching = null;
    target.llayoutCatching = null;
    target.btnRetry = null;
    target.llayoutError = null;
    target.textDesc = null;

    // Listeners are removed so these views stop holding a reference to the activity through the
    // anonymous classes.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewRetryBtn.setOnClickListener(null);
    viewRetryBtn = null;
  }
}
