/*
 * Fills FriendQrcodeActivity's view fields from the inflated layout and sends clicks on the retry
 * button and the left header button to its onClick; unbind later clears all of them. Each lookup
 * through findRequiredView throws if the id is missing or the view has the wrong type. Clicks go
 * through DebouncingOnClickListener, which drops a click that arrives while the previous one is
 * still being handled.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FriendQrcodeActivity_ViewBinding implements Unbinder {
  private FriendQrcodeActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131296576;

  private View view2131298121;

  public FriendQrcodeActivity_ViewBinding(final FriendQrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    target.imageviewLoadError = Utils.findRequiredViewAsType(source, R.id.imageview_load_error, "field 'imageviewLoadError'", ImageView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textErrorReson = Utils.findRequiredViewAsType(source, R.id.text_error_reson, "field 'textErrorReson'", TextView.class);
    // Found as a plain View first because the same object also needs a click listener, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_scan_again, "field 'btnScanAgain' and method 'onClick'");
    target.btnScanAgain = Utils.castView(view, R.id.btn_scan_again, "field 'btnScanAgain'", Button.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlayoutLoadError = Utils.findRequiredViewAsType(source, R.id.rlayout_load_error, "field 'rlayoutLoadError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.textLoading = Utils.findRequiredViewAsType(source, R.id.text_loading, "field 'textLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendQrcodeActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLoading = null;
    target.imageviewLoadError = null;
    target.textError = null;
    target.textErrorReson = null;
    target.btnScanAgain = null;
    target.rlayoutLoadError = null;
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.textLoading = null;

    // Removing the listeners stops the views from holding on to the activity through them.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;
  }
}
