/*
 * Connects UbangRFSwitchScanCatchActivity to its layout for ButterKnife. The constructor looks up
 * each required view and casts it into the activity's field. For the five clickable views it also
 * keeps a private reference and installs a listener that forwards to target.onClick. unbind
 * reverses this by nulling the activity's fields and detaching the listeners, and it may be called
 * once only.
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

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class UbangRFSwitchScanCatchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private UbangRFSwitchScanCatchActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the title and right-button views have no
   * listener and are not stored.
   */
  private View rlayoutLeftBtnView;
  private View btnScanView;
  private View textWayManualView;
  private View textRecoverView;
  private View imgLookView;

  public UbangRFSwitchScanCatchActivity_ViewBinding(final UbangRFSwitchScanCatchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string when the id is missing from the layout,
    // so binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    rlayoutLeftBtnView = view;
    // DebouncingOnClickListener drops further taps until its reset is posted after a click, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in a single step and need no stored
    // reference.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_way_manual, "field 'textWayManual' and method 'onClick'");
    target.textWayManual = Utils.castView(view, R.id.text_way_manual, "field 'textWayManual'", TextView.class);
    textWayManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_recover, "field 'textRecover' and method 'onClick'");
    target.textRecover = Utils.castView(view, R.id.text_recover, "field 'textRecover'", TextViewWithoutPaddings.class);
    textRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_look, "field 'mImgLook' and method 'onClick'");
    target.mImgLook = Utils.castView(view, R.id.img_look, "field 'mImgLook'", ImageView.class);
    imgLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UbangRFSwitchScanCatchActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.btnScan = null;
    target.textWayManual = null;
    target.textRecover = null;
    target.mImgLook = null;

    // Listeners are cleared after the fields so these views stop calling into the activity once
    // unbound.
    rlayoutLeftBtnView.setOnClickListener(null);
    rlayoutLeftBtnView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    textWayManualView.setOnClickListener(null);
    textWayManualView = null;
    textRecoverView.setOnClickListener(null);
    textRecoverView = null;
    imgLookView.setOnClickListener(null);
    imgLookView = null;
  }
}
