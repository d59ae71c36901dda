/*
 * Sets CouponSearchActivity's WebView and ProgressBar fields from views found by id in a source
 * view, and clears them again on unbind.
 */
package com.ixtetro.coupon;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class CouponSearchActivity_ViewBinding implements Unbinder {
  private CouponSearchActivity target;

  public CouponSearchActivity_ViewBinding(CouponSearchActivity target, View source) {
    this.target = target;

    // The field name is passed along for the error message, so a missing or wrongly typed view
    // fails here rather than at first use.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMyProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mMyProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CouponSearchActivity target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mMyProgressBar = null;
  }
}
