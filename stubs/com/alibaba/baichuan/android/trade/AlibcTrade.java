/*
 * Stand-in for Alibaba's Baichuan trade SDK (com.alibaba.baichuan, not on Maven Central): a
 * plain stand-in that lets the code run. It is a shop and payment SDK, so nothing is bought: every
 * page shown answers onFailure.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** The trade service is not here: answers onFailure at once. */
    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(-1, "trade service not available");
        return -1;
    }
}
