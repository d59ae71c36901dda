/*
 * Caches the title, time, price and status views of one exchange history row, tied to its
 * ExchangeHistoryActivity.
 */
package com.ixtetro.icontrol;

import android.widget.TextView;

@SuppressWarnings("WeakerAccess")
class ExchangeHistoryViewHolder {
    final ExchangeHistoryActivity activity;

    TextView titleText;
    TextView timeText;
    TextView priceText;
    TextView statusText;

    ExchangeHistoryViewHolder(ExchangeHistoryActivity activity) {
        this.activity = activity;
    }
}
