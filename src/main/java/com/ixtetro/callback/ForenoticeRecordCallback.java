/*
 * A single method, in which the record arrives after the result code.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.ForenoticeRecord;

/**
 * Delivers one ForenoticeRecord together with the result code.
 */
public interface ForenoticeRecordCallback {
    void onForenoticeRecord(int resultCode, ForenoticeRecord record);
}
