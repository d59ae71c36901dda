/*
 * A single method hands over the code, then the StarInfo.
 */
package com.ixtetro.callback;

import com.ixtetro.star.model.StarInfo;

/**
 * Delivers one StarInfo together with the result code.
 */
public interface StarInfoCallback {
    void onStarInfo(int resultCode, StarInfo info);
}
