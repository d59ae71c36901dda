/*
 * Holds the three parts of one guide row, all null until their setters are called, so readers must
 * handle any of them being missing.
 */
package com.elnotra.tv;

import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.TvForenotice;

/**
 * A row of the TV guide: a channel, its number in the user's lineup and the programme it shows
 * now (null until loaded).
 */
public class ChannelForenoticeItem {

    private Channel tvChannel;
    /**
     * Holds the number by which the row sorts; ChannelNumComparator orders ChannelNum values by
     * getNum.
     */
    private ChannelNum channelNum;
    private TvForenotice nowForenotice;

    public Channel getTvChannel() {
        return tvChannel;
    }

    public void setTvChannel(Channel tvChannel) {
        this.tvChannel = tvChannel;
    }

    public ChannelNum getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(ChannelNum channelNum) {
        this.channelNum = channelNum;
    }

    public TvForenotice getNowForenotice() {
        return nowForenotice;
    }

    public void setNowForenotice(TvForenotice nowForenotice) {
        this.nowForenotice = nowForenotice;
    }
}
