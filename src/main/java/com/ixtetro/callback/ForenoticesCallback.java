/*
 * One method delivers the code first and the TvForenotice list second.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.TvForenotice;

import java.util.List;

/**
 * Delivers TvForenotice entries with a result code.
 */
public interface ForenoticesCallback {
    void onForenotices(int resultCode, List<TvForenotice> items);
}
