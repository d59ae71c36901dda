/*
 * Copies the views of the inflated activities layout into the fragment's fields and wires the
 * retry button to the fragment's onClick. unbind reverses this by nulling those fields and
 * removing the click listener. It may run only once, and a second call throws.
 */
package com.elnotra.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroEdaActivitiesFragment_ViewBinding implements Unbinder {
  private IxtetroEdaActivitiesFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's own field has been nulled.
   */
  private View btnRetryView;

  @UiThread
  public IxtetroEdaActivitiesFragment_ViewBinding(final IxtetroEdaActivitiesFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong type, and the
    // quoted text names the field in that error.
    target.listActivites = Utils.findRequiredViewAsType(source, R.id.list_activites, "field 'listActivites'", ListView.class);
    target.rlayoutLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayoutLoading'", RelativeLayout.class);
    target.rlayoutErrorLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading'", RelativeLayout.class);
    target.rlayoutLoadingMore = Utils.findRequiredViewAsType(source, R.id.rlayout_loading_more, "field 'rlayoutLoadingMore'", RelativeLayout.class);
    target.rlayoutNoData = Utils.findRequiredViewAsType(source, R.id.rlayout_no_data, "field 'rlayoutNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    // The debouncing listener drops a click that comes straight after another, so one tap cannot
    // start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IxtetroEdaActivitiesFragment target = this.target;
    // target doubles as the bound flag; it is nulled before the fields so that a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listActivites = null;
    target.rlayoutLoading = null;
    target.rlayoutErrorLoading = null;
    target.rlayoutLoadingMore = null;
    target.rlayoutNoData = null;
    target.btnRetry = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
