/*
 * Subclasses fastjson's TypeReference so that the List<AccountInfo> type argument stays readable
 * at runtime and the list elements decode as AccountInfo.
 */
package com.ixtetro.family.callback.api;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.family.model.AccountInfo;

import java.util.List;

class GetFriendsTypeReference extends TypeReference<List<AccountInfo>>{
	final GetFriendsCallback callback;
	GetFriendsTypeReference(GetFriendsCallback callback)
    {
        super();
        this.callback = callback;
    }
}
