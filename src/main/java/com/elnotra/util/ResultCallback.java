/*
 * Callback that receives a single StarInfo result through onResult.
 */
package com.elnotra.util;

import com.ixtetro.star.model.StarInfo;

public interface ResultCallback {
    void onResult(StarInfo star);
}
