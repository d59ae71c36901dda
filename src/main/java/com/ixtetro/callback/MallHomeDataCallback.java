/*
 * MallApi.getDuobaoTicketsTasksV2 answers through this single two-argument method.
 */
package com.ixtetro.callback;

import com.ixtetro.mall.model.MallHomeData;

/**
 * Delivers MallHomeData alongside the result code.
 */
public interface MallHomeDataCallback {
    void onMallHomeData(int resultCode, MallHomeData data);
}
