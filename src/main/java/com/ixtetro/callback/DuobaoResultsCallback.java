package com.ixtetro.callback;

import com.ixtetro.mall.model.DuobaoResult;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface DuobaoResultsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of DuobaoResult entities
     */
    void onDuobaoResults(int resultCode, List<DuobaoResult> items);
}
