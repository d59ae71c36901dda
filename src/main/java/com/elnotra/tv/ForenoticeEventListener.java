/*
 * Declares a callback that receives one ForenoticeRecord event.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.ForenoticeRecord;

public interface ForenoticeEventListener {
    void onForenoticeEvent(ForenoticeRecord event);
}
