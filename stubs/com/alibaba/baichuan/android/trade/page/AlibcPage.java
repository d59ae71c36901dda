/*
 * Stand-in for Alibaba's Baichuan trade SDK (com.alibaba.baichuan, not on Maven Central): a
 * plain stand-in that lets the code run. It is a shop and payment SDK, so nothing is bought: every
 * page shown answers onFailure.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    /**
     * url is dropped in this stub, while the SDK's page loads it.
     */
    public AlibcPage(String url) {
    }
}
