/*
 * Copies the fragment's views from the inflated layout into its fields by id, and clears them
 * again on unbind. Each lookup is required and typed, so a view missing from the layout, or of
 * another class, fails binding with a message naming the field. unbind can run only once: it
 * clears target first, and a second call throws IllegalStateException.
 */
package com.ixtetro.mall.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MallMainFragment_ViewBinding implements Unbinder {
  private MallMainFragment target;

  public MallMainFragment_ViewBinding(MallMainFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mRlayoutUserIcon = Utils.findRequiredViewAsType(source, R.id.rlayout_user_icon, "field 'mRlayoutUserIcon'", RelativeLayout.class);
    target.rlayout_left_btn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayout_left_btn'", RelativeLayout.class);
    target.rlayoutHeader = Utils.findRequiredViewAsType(source, R.id.rlayout_header, "field 'rlayoutHeader'", RelativeLayout.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'mBtnRetry'", Button.class);
    target.mErrorLaout = Utils.findRequiredViewAsType(source, R.id.errorLaout, "field 'mErrorLaout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallMainFragment target = this.target;
    // Clearing target before the fields means a repeated unbind fails at once instead of nulling
    // fields on a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTxtviewTitle = null;
    target.mRlayoutUserIcon = null;
    target.rlayout_left_btn = null;
    target.rlayoutHeader = null;
    target.mBtnRetry = null;
    target.mErrorLaout = null;
  }
}
