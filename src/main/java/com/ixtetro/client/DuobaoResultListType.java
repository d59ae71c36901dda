/*
 * Subclasses fastjson's TypeReference so the List<DuobaoResult> type argument survives erasure,
 * and keeps the DuobaoResultCallback that created it.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.DuobaoResult;

import java.util.List;

/**
 * Type token that lets fastjson build a List<DuobaoResult> instead of raw JSON objects.
 */
class DuobaoResultListType extends TypeReference<List<DuobaoResult>> {

    final DuobaoResultCallback owner;

    DuobaoResultListType(DuobaoResultCallback request) {
        this.owner = request;
    }
}
