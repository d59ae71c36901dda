package com.ixtetro.callback;

import com.ixtetro.mall.model.LinkInfo;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface MemberListCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of LinkInfo entities
     */
    void onMembers(int resultCode, List<LinkInfo> items);
}
