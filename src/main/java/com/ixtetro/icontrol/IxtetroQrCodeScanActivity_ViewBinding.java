/*
 * Binds the QR scan screen's views from an inflated layout into the activity's fields. It routes
 * clicks on the left header button and the input button to the activity's single onClick method
 * through debouncing listeners. The constructor does all the binding at once. unbind reverses it
 * and may run only once.
 */
package com.ixtetro.icontrol;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroQrCodeScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private IxtetroQrCodeScanActivity target;

  private View viewLeftBtn;

  private View viewBtnInput;

  public IxtetroQrCodeScanActivity_ViewBinding(final IxtetroQrCodeScanActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the given description if the id is
    // absent from source or has another type, so a layout change fails here rather than later as a
    // null field.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.rlayoutScan = Utils.findRequiredViewAsType(source, R.id.rlayout_scan, "field 'rlayoutScan'", RelativeLayout.class);
    target.imgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtnLeft'", ImageButton.class);
    // Clickable views are fetched untyped first so one reference can be cast into the field and
    // also saved for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    view.setOnClickListener(new IxtetroQrCodeScanLeftClickListener(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    target.txtQuit = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtQuit'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_input, "field 'btnInput' and method 'onClick'");
    target.btnInput = Utils.castView(view, R.id.btn_input, "field 'btnInput'", Button.class);
    viewBtnInput = view;
    view.setOnClickListener(new IxtetroQrCodeScanInputClickListener(this, target));
  }

  @Override
  public void unbind() {
    IxtetroQrCodeScanActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.rlayoutScan = null;
    target.imgbtnLeft = null;
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.imgbtnRight = null;
    target.txtQuit = null;
    target.rlayoutRightBtn = null;
    target.btnInput = null;

    // Listeners are detached through the saved views because the activity's fields were just set
    // to null.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
  }
}
