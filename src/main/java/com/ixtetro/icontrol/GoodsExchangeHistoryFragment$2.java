/*
 * Receives the result of one exchange-records load and posts it to the fragment's main-thread
 * handler. It remembers whether the load was a refresh, so that the result replaces the list
 * rather than being appended to it.
 */
package com.ixtetro.icontrol;

import com.ixtetro.callback.ExchangeRecordsCallback;
import com.ixtetro.mall.model.ExchangeRecord;

import java.util.List;

class GoodsExchangeHistoryFragment$2 implements ExchangeRecordsCallback {
  final GoodsExchangeHistoryFragment fragment;

  final boolean refresh;

  GoodsExchangeHistoryFragment$2(GoodsExchangeHistoryFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onExchangeRecords(int resultCode, List<ExchangeRecord> orders) {
    fragment.handler.post(new GoodsExchangeHistoryFragment$2$1(this, resultCode, orders));
  }
}
