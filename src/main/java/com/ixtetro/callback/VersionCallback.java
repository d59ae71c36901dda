package com.ixtetro.callback;

import com.ixtetro.mall.model.DuobaoDetail;

/**
 * Callback interface delivering a DuobaoDetail
 */
public interface VersionCallback {
    /**
     * Callback for the DuobaoDetail result
     * @param resultCode Operation result code
     * @param detail DuobaoDetail object
     */
    void onDuobaoDetail(int resultCode, DuobaoDetail detail);
}
