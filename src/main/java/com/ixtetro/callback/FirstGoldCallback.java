/*
 * Its third int is named average, where DailyGoldCallback names it total.
 */
package com.ixtetro.callback;

/**
 * Same shape as DailyGoldCallback, but a separate type.
 */
public interface FirstGoldCallback {
    void onFirstGold(int resultCode, int gold, int average);
}
