/*
 * ButterKnife binding for the fragment. The constructor finds each of the six annotated views in
 * source by id and assigns them to the fragment's fields. A missing view or one of the wrong type
 * makes it fail. unbind nulls the same fields and drops the fragment reference.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroUBangControlFragment_ViewBinding implements Unbinder {
  private IxtetroUBangControlFragment target;

  public IxtetroUBangControlFragment_ViewBinding(IxtetroUBangControlFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mRlayoutDisconnect = Utils.findRequiredViewAsType(source, R.id.rlayout_disconnect, "field 'mRlayoutDisconnect'", RelativeLayout.class);
    target.mTextPermission = Utils.findRequiredViewAsType(source, R.id.text_permission, "field 'mTextPermission'", TextView.class);
    target.mRlayoutNoPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_no_permission, "field 'mRlayoutNoPermission'", RelativeLayout.class);
    target.mRlayoutConnectIng = Utils.findRequiredViewAsType(source, R.id.rlayout_connect_ing, "field 'mRlayoutConnectIng'", RelativeLayout.class);
    target.mLlayoutConnectState = Utils.findRequiredViewAsType(source, R.id.llayout_connect_state, "field 'mLlayoutConnectState'", LinearLayout.class);
    target.mGrdviewControl = Utils.findRequiredViewAsType(source, R.id.grdview_control, "field 'mGrdviewControl'", GridView.class);
  }

  @Override
  public void unbind() {
    IxtetroUBangControlFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutDisconnect = null;
    target.mTextPermission = null;
    target.mRlayoutNoPermission = null;
    target.mRlayoutConnectIng = null;
    target.mLlayoutConnectState = null;
    target.mGrdviewControl = null;
  }
}
