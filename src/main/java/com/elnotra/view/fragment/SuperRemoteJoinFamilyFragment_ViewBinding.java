/*
 * Copies the button, pager and indicator views of the join-family layout into the fragment's
 * fields. It also routes clicks on the scan button to the fragment's onClick through a debouncing
 * listener. unbind nulls the fields and removes the listener, and it throws if called a second
 * time.
 */
package com.elnotra.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SuperRemoteJoinFamilyFragment_ViewBinding implements Unbinder {
  private SuperRemoteJoinFamilyFragment target;

  /**
   * Kept so unbind can detach the listener after target.btnScan is nulled.
   */
  private View btnScanView;

  @UiThread
  public SuperRemoteJoinFamilyFragment_ViewBinding(final SuperRemoteJoinFamilyFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance is stored as the field and
    // gets the listener. The text names both the field and the method for the error thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    // Repeated taps in quick succession are dropped, so one tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Required views: binding throws if either id is missing or has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'vpIndicator'", ScrollIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperRemoteJoinFamilyFragment target = this.target;
    // target is cleared first, so a second unbind fails here rather than touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.viewPager = null;
    target.vpIndicator = null;

    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
