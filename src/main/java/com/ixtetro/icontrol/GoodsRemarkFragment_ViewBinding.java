/*
 * Finds the comment list in the fragment's inflated layout and assigns it to mListviewHistory. The
 * lookup throws if the view is missing or is not an XListView. unbind sets the field back to null.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;
import com.markmao.pulltorefresh.widget.XListView;

public class GoodsRemarkFragment_ViewBinding implements Unbinder {
  private GoodsRemarkFragment target;

  public GoodsRemarkFragment_ViewBinding(GoodsRemarkFragment target, View source) {
    this.target = target;

    target.mListviewHistory = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mListviewHistory'", XListView.class);
  }

  @Override
  public void unbind() {
    GoodsRemarkFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListviewHistory = null;
  }
}
