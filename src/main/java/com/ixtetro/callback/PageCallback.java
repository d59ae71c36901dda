package com.ixtetro.callback;

import com.ixtetro.mall.model.GoodsComment;

import java.util.List;

/**
 * Callback interface for paginated list retrieval operations
 */
public interface PageCallback {
    /**
     * Callback for paginated list retrieval
     * @param resultCode Operation result code
     * @param items List of GoodsComment entities
     * @param totalPages Total number of pages available
     */
    void onPage(int resultCode, List<GoodsComment> items, int totalPages);
}
