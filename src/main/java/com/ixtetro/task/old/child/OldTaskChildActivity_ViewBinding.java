/*
 * Binds two views of an OldTaskChildActivity when constructed and clears them again in unbind. The
 * constructor writes straight into the activity's fields, and unbind nulls those same fields.
 */
package com.ixtetro.task.old.child;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class OldTaskChildActivity_ViewBinding implements Unbinder {
  private OldTaskChildActivity target;

  public OldTaskChildActivity_ViewBinding(OldTaskChildActivity target, View source) {
    this.target = target;

    // The Butter Knife helper throws if the id is not found in source or the view is not of the
    // given class, so a layout without these ids fails here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mMyProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mMyProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OldTaskChildActivity target = this.target;
    // A second unbind call reaches this check and throws, because the target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the check above catches any later
    // call.
    this.target = null;

    target.mWebView = null;
    target.mMyProgressBar = null;
  }
}
