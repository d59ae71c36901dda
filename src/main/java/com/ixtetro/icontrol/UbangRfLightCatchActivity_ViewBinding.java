/*
 * ButterKnife binding that ButterKnife.bind(activity) uses to fill the activity's view fields and
 * route its clicks. The constructor looks up each required view in the source and casts it to the
 * field's type. It gives the left title button and the retry button listeners that forward to the
 * activity's onClick. unbind reverses this once: it clears the fields and both listeners, and a
 * second call throws.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangRfLightCatchActivity_ViewBinding implements Unbinder {
  private UbangRfLightCatchActivity target;

  private View leftBtnView;

  private View retryBtnView;

  public UbangRfLightCatchActivity_ViewBinding(final UbangRfLightCatchActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    // Kept so unbind can detach this listener later.
    leftBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.pbCatching = Utils.findRequiredViewAsType(source, R.id.pb_catching, "field 'pbCatching'", ProgressBar.class);
    target.llayoutCatching = Utils.findRequiredViewAsType(source, R.id.llayout_catching, "field 'llayoutCatching'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llayoutError = Utils.findRequiredViewAsType(source, R.id.llayout_error, "field 'llayoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UbangRfLightCatchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.imgLight = null;
    target.pbCatching = null;
    target.llayoutCatching = null;
    target.btnRetry = null;
    target.llayoutError = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    retryBtnView.setOnClickListener(null);
    retryBtnView = null;
  }
}
