/*
 * All three values are primitive ints, passed in one call.
 */
package com.ixtetro.callback;

/**
 * Takes the daily gold request's result code, then the gold and the total that its reply carries.
 */
public interface DailyGoldCallback {
    void onDailyGold(int resultCode, int gold, int total);
}
