/*
 * Wires the fragment's annotated view fields and its retry click when constructed, and clears them
 * in unbind. The constructor finds each view in the inflated root and fails with the quoted field
 * name if a required view is missing or has the wrong type. Clicks on the retry button reach
 * onClick through a debouncing listener. unbind nulls the fields and removes the click listener,
 * so the fragment and the views stop referring to each other.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroSingleDeviceEventsFragment_ViewBinding implements Unbinder {
  private IxtetroSingleDeviceEventsFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View retryView;

  public IxtetroSingleDeviceEventsFragment_ViewBinding(final IxtetroSingleDeviceEventsFragment target, View source) {
    this.target = target;

    target.listSecurityEvent = Utils.findRequiredViewAsType(source, R.id.list_security_event, "field 'listSecurityEvent'", ListView.class);
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    target.rlayoutNoData = Utils.findRequiredViewAsType(source, R.id.rlayout_no_data, "field 'rlayoutNoData'", RelativeLayout.class);
    target.rlayoutErrorLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading'", RelativeLayout.class);
    target.rlayoutLoadingMore = Utils.findRequiredViewAsType(source, R.id.rlayout_loading_more, "field 'rlayoutLoadingMore'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    retryView = view;
    // The debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    IxtetroSingleDeviceEventsFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSecurityEvent = null;
    target.rlayoutLoading = null;
    target.rlayoutNoData = null;
    target.rlayoutErrorLoading = null;
    target.rlayoutLoadingMore = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
