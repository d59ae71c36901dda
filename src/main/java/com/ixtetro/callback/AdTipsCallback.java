/*
 * One method carries every outcome, and implementers tell outcomes apart only by resultCode.
 */
package com.ixtetro.callback;

import com.ixtetro.ad.entity.AdTip;

import java.util.List;

/**
 * The tips are AdTip entries, delivered with a result code.
 */
public interface AdTipsCallback {
    void onAdTips(int resultCode, List<AdTip> tips);
}
