/*
 * Applies one page of exchange records to the fragment on the main thread. A resultCode of 0
 * counts as success: the page replaces the list on a refresh or when there is no list yet, is
 * appended otherwise, and the list view is redrawn. Any other code steps pageIndex back and shows
 * a toast. Both paths stop the list's loading indicators.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.ExchangeRecord;

import java.util.List;

class GoodsExchangeHistoryFragment$2$1 implements Runnable {
  final GoodsExchangeHistoryFragment$2 owner;

  final int resultCode;

  final List<ExchangeRecord> orders;

  GoodsExchangeHistoryFragment$2$1(GoodsExchangeHistoryFragment$2 owner, int resultCode,
      List<ExchangeRecord> orders) {
    this.owner = owner;
    this.resultCode = resultCode;
    this.orders = orders;
  }

  @Override
  public void run() {
    if (resultCode == 0) {
      if (owner.fragment.orderList == null || owner.refresh) {
        // This may store null when orders is null; getCount treats a null list as empty.
        owner.fragment.orderList = orders;
      } else {
        if (orders != null) {
          owner.fragment.orderList.addAll(orders);
        }
      }

      if (owner.fragment.mListviewHistory.getAdapter() == null) {
        owner.fragment.mListviewHistory.setAdapter(owner.fragment.adapter);
      } else {
        owner.fragment.adapter.notifyDataSetChanged();
      }

      owner.fragment.finishRefresh();
    } else {
      // Example: a failed load of page 3 leaves pageIndex at 2, so the next load-more can ask for
      // page 3 again. At 0, pageIndex stays 0.
      owner.fragment.pageIndex = owner.fragment.pageIndex == 0 ? 0 : owner.fragment.pageIndex - 1;
      // getContext returns null once the fragment is detached, and in that case the toast is
      // skipped.
      if (owner.fragment.getContext() != null) {
        Toast.makeText(owner.fragment.getContext(), R.string.get_something_failed, Toast.LENGTH_SHORT).show();
      }
      owner.fragment.finishRefresh();
    }
  }
}
