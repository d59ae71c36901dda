/*
 * Binds ExchangeHistoryActivity's three view fields from a source view and sets them back to null
 * on unbind.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity target;

  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name only
    // labels the error.
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mListviewHistory = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mListviewHistory'", XListView.class);
  }

  @Override
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mListviewHistory = null;
  }
}
