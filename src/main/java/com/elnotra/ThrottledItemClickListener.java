/*
 * Item clicks go on to doItemClick only when the last click let through is at least
 * ThrottledClickListener.MIN_INTERVAL old. The clock is SystemClock.elapsedRealtime, so changes to
 * the wall clock do not open or close the window.
 */
package com.elnotra;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * The list-item form of ThrottledClickListener: item clicks closer than MIN_INTERVAL ms to the
 * last one let through are dropped.
 */
public abstract class ThrottledItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Kept per listener instance; it stays 0 until the first click passes, which lets that first
     * click through unconditionally.
     */
    private long lastClickTime;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < ThrottledClickListener.MIN_INTERVAL) {
            return;
        }
        // Only accepted clicks move the window, so a burst of dropped taps cannot push it further
        // out.
        lastClickTime = now;
        doItemClick(parent, view, position, id);
    }

    public abstract void doItemClick(AdapterView<?> parent, View view, int position, long id);
}
