/*
 * Runs on each chronometer tick of a free-order row and turns the time left on the adapter's
 * shared promo countdown into zero-padded day, hour, minute and second text. Elapsed seconds come
 * from the chronometer's base, which bindFreeViewHolder sets to the bind time. They are subtracted
 * from the promo's count_down. Once nothing remains, it calls the listener's onCancelAll and
 * leaves the text fields as they were.
 */
package com.ixtetro.icontrol;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

class OrdersAdapter$1 implements Chronometer.OnChronometerTickListener {
    final OrdersAdapter adapter;
    final OrdersAdapter$FreeViewHolder holder;

    OrdersAdapter$1(OrdersAdapter adapter, OrdersAdapter$FreeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        //如果开始计时到现在超过了总时长

        long time = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000; //已计时的秒数

        // count_down is read from freeGoods on every tick, so a value replaced through
        // setFreeGoods applies from the next tick.
        long left_time_second = adapter.freeGoods.getCount_down() - time; //剩余时长

        if (left_time_second > 0) {
            int day, hour, minute, second;
            // Example: 90061 seconds gives day 1, hour 1, minute 1, second 1, and 3725 gives day
            // 0, hour 1, minute 2, second 5.
            day = (int) (left_time_second / 3600 / 24);
            hour = (int) (left_time_second / 3600 % 24);
            minute = (int) (left_time_second / 60 % 60);
            second = (int) (left_time_second % 60);

            String day_s, hour_s, minute_s, second_s;
            day_s = day < 10 ? "0" + day : "" + day;
            hour_s = hour < 10 ? "0" + hour : "" + hour;
            minute_s = minute < 10 ? "0" + minute : "" + minute;
            second_s = second < 10 ? "0" + second : "" + second;
            // With no full day left, the day field and its divider are hidden, so only hh:mm:ss
            // shows.
            if (day == 0) {
                holder.text_day.setVisibility(View.GONE);
                holder.text_day_divider.setVisibility(View.GONE);
            } else {
                holder.text_day.setText(day_s);
                holder.text_day.setVisibility(View.VISIBLE);
                holder.text_day_divider.setVisibility(View.VISIBLE);
            }
            holder.text_hour.setText(hour_s);
            holder.text_minutes.setText(minute_s);
            holder.text_seconds.setText(second_s);

        } else {
            adapter.actionListener.onCancelAll();
        }
    }
}
