/*
 * Defines how a caller receives the mall's feature links: a result code plus a list.
 */
package com.ixtetro.client;

import com.ixtetro.mall.model.LinkInfo;

import java.util.List;

/**
 * Receives the feature links of the mall: 0 with the links, or 1 with null.
 */
public interface MemberListCallback {
    void onMembers(int resultCode, List<LinkInfo> links);
}
