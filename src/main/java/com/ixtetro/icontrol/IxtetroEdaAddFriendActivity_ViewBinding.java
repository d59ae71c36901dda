/*
 * Connects an activity to the views of its inflated layout. The constructor finds each required
 * view by id in source, casts it, and assigns it to a field of the target activity. Five of those
 * views also get a debounced click listener, one of the $1 to $5 classes, which routes clicks back
 * to the activity. The binding keeps the target and those five clickable views so that unbind can
 * later null every injected field and detach each listener. The constructor runs once on a fully
 * inflated layout, and unbind may succeed only once afterwards.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IxtetroEdaAddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, and that null is what makes a second
   * unbind call throw.
   */
  private IxtetroEdaAddFriendActivity target;

  /**
   * This and the next four fields hold the views that received click listeners, kept only so
   * unbind can detach those listeners.
   */
  private View leftBtnView;

  private View showQrcodeView;

  private View showInputView;

  private View showScanView;

  private View codeRetryView;

  /**
   * Precondition: source must contain every id below. Utils throws IllegalStateException, quoting
   * the given description, when an id is missing or a view is not of the requested class, so a
   * layout change breaks binding at once rather than later.
   */
  public IxtetroEdaAddFriendActivity_ViewBinding(final IxtetroEdaAddFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method because this one view serves both,
    // so a missing-view error points to both uses.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    // castView is used instead of findRequiredViewAsType because the untyped view is needed again
    // below for the saved field and the listener.
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // Each listener keeps both the binding and the activity, so clicks reach the activity until
    // unbind detaches the listener.
    view.setOnClickListener(new IxtetroEdaAddFriendActivity_ViewBinding$1(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.textCodeNum = Utils.findRequiredViewAsType(source, R.id.text_code_num, "field 'textCodeNum'", TextView.class);
    target.imgLlayoutQrcode = Utils.findRequiredViewAsType(source, R.id.img_llayout_qrcode, "field 'imgLlayoutQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_show_qrcode, "field 'rlayoutShowQrcode' and method 'onClick'");
    target.rlayoutShowQrcode = Utils.castView(view, R.id.rlayout_show_qrcode, "field 'rlayoutShowQrcode'", RelativeLayout.class);
    showQrcodeView = view;
    view.setOnClickListener(new IxtetroEdaAddFriendActivity_ViewBinding$2(this, target));
    target.imgLlayoutInput = Utils.findRequiredViewAsType(source, R.id.img_llayout_input, "field 'imgLlayoutInput'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_show_input, "field 'rlayoutShowInput' and method 'onClick'");
    target.rlayoutShowInput = Utils.castView(view, R.id.rlayout_show_input, "field 'rlayoutShowInput'", RelativeLayout.class);
    showInputView = view;
    view.setOnClickListener(new IxtetroEdaAddFriendActivity_ViewBinding$3(this, target));
    target.imgLlayoutScan = Utils.findRequiredViewAsType(source, R.id.img_llayout_scan, "field 'imgLlayoutScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_show_scan, "field 'rlayoutShowScan' and method 'onClick'");
    target.rlayoutShowScan = Utils.castView(view, R.id.rlayout_show_scan, "field 'rlayoutShowScan'", RelativeLayout.class);
    showScanView = view;
    view.setOnClickListener(new IxtetroEdaAddFriendActivity_ViewBinding$4(this, target));
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_code_retry, "field 'btnCodeRetry' and method 'onClick'");
    target.btnCodeRetry = Utils.castView(view, R.id.btn_code_retry, "field 'btnCodeRetry'", Button.class);
    codeRetryView = view;
    // The retry listener calls the activity's no-argument onClick, unlike the other four
    // listeners.
    view.setOnClickListener(new IxtetroEdaAddFriendActivity_ViewBinding$5(this, target));
    target.rlayoutLoadError = Utils.findRequiredViewAsType(source, R.id.rlayout_load_error, "field 'rlayoutLoadError'", RelativeLayout.class);
    target.rlayoutQrcode = Utils.findRequiredViewAsType(source, R.id.rlayout_qrcode, "field 'rlayoutQrcode'", RelativeLayout.class);
    target.textCodeClick = Utils.findRequiredViewAsType(source, R.id.text_code_click, "field 'textCodeClick'", TextView.class);
    target.textInputClick = Utils.findRequiredViewAsType(source, R.id.text_input_click, "field 'textInputClick'", TextView.class);
    target.textScanClick = Utils.findRequiredViewAsType(source, R.id.text_scan_click, "field 'textScanClick'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a repeated
    // call fails at the null check instead of clearing twice.
    IxtetroEdaAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each injected field drops the activity's references to the layout's views.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.imgQrcode = null;
    target.textCodeNum = null;
    target.imgLlayoutQrcode = null;
    target.rlayoutShowQrcode = null;
    target.imgLlayoutInput = null;
    target.rlayoutShowInput = null;
    target.imgLlayoutScan = null;
    target.rlayoutShowScan = null;
    target.rlayoutLoading = null;
    target.btnCodeRetry = null;
    target.rlayoutLoadError = null;
    target.rlayoutQrcode = null;
    target.textCodeClick = null;
    target.textInputClick = null;
    target.textScanClick = null;

    // Removing the listeners stops these views from holding objects that reference the activity,
    // and then the saved views are released too.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    showQrcodeView.setOnClickListener(null);
    showQrcodeView = null;
    showInputView.setOnClickListener(null);
    showInputView = null;
    showScanView.setOnClickListener(null);
    showScanView = null;
    codeRetryView.setOnClickListener(null);
    codeRetryView = null;
  }
}
