/*
 * Delivers a result code with an amount, deadline Date, countdown and score.
 */
package com.ixtetro.callback;

import java.util.Date;

public interface RecordCallback {
    void onRecord(int resultCode, double umoney, Date deadline, long countdown, int score);
}
