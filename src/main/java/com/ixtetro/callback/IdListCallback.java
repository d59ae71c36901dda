package com.ixtetro.callback;

import java.util.List;

/**
 * Callback interface for ID list retrieval operations
 */
public interface IdListCallback {
    /**
     * Callback for ID list retrieval
     * @param resultCode Operation result code
     * @param idList List of Long IDs
     */
    void onIds(int resultCode, List<Long> idList);
}
