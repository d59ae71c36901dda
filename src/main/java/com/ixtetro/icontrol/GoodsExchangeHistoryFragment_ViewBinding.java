/*
 * Binds the fragment's single XListView field from the inflated layout and clears it again on
 * unbind; a second unbind throws. The lookup throws with a message naming mListviewHistory if
 * listview_history is missing from the layout or is of another type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;

public class GoodsExchangeHistoryFragment_ViewBinding implements Unbinder {
  private GoodsExchangeHistoryFragment target;

  public GoodsExchangeHistoryFragment_ViewBinding(GoodsExchangeHistoryFragment target,
      View source) {
    this.target = target;

    target.mListviewHistory = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mListviewHistory'", XListView.class);
  }

  @Override
  public void unbind() {
    GoodsExchangeHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListviewHistory = null;
  }
}
