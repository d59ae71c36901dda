/*
 * Captures the List<Advertisement> type so fastjson can read response data as that list; the owner
 * is only stored.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Advertisement;

import java.util.List;

class MessageListTypeRef extends TypeReference<List<Advertisement>> {

    final MessageListCallback owner;

    MessageListTypeRef(MessageListCallback owner) {
        this.owner = owner;
    }

}
