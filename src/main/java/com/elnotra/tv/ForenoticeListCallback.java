/*
 * Declares a callback that receives a loaded list of forenotices.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.TvForenotice;

import java.util.List;

public interface ForenoticeListCallback {
    void onForenoticesLoaded(List<TvForenotice> forenotices);
}
