package com.ixtetro.icontrol;

class GoodsExchangeHistoryFragment$1 implements Runnable {
  final GoodsExchangeHistoryFragment fragment;

  GoodsExchangeHistoryFragment$1(GoodsExchangeHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Pages hold 20 items; fewer loaded items than that means there is nothing more to load.
    if (fragment.orderList != null && fragment.orderList.size() < fragment.pageIndex * 20) {
      fragment.finishRefresh();
    } else {
      // Page 0 never stops early, because size < 0 is false. For example, pageIndex 2 with 35
      // records stops, since 35 < 40.
      if (fragment.orderList == null || fragment.orderList.size() == 0) {
        fragment.pageIndex = 0;
      } else {
        fragment.pageIndex++;
      }

      fragment.loadOrders(fragment.pageIndex, false);
    }
  }
}
