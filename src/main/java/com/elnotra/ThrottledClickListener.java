/*
 * Subclasses put their action in doClick, and onClick filters calls by elapsed real time. Each
 * listener instance keeps its own timestamp of the last click it accepted, so two listeners on two
 * buttons do not throttle each other.
 */
package com.elnotra;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets a click through to doClick only when the last one it let through
 * is at least MIN_INTERVAL ms old, so a double tap does not run an action twice.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500L;

    /**
     * Zero means no click has been accepted yet, so the first click always passes.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: with a click accepted at 1000 ms, a click at 1300 ms is dropped (300 < 500) and
        // one at 1500 ms passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
