/*
 * Delivers the show record requested for an on-air entry on the network path. It stores the record
 * as the fragment's tvShow and posts message 3 with the record and the entry's id, so the handler
 * attaches the record to the airing entries.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.tv.ForenoticeEventListener;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;

class ForenoticeTvShowCallback implements ForenoticeEventListener {

    final ForenoticeListCallback parentCallback;
    final TvForenotice forenotice;

    ForenoticeTvShowCallback(ForenoticeListCallback parentCallback, TvForenotice forenotice) {
        this.parentCallback = parentCallback;
        this.forenotice = forenotice;
    }

    @Override
    public void onForenoticeEvent(ForenoticeRecord programTvshow) {
        parentCallback.fragment.tvShow = programTvshow;
        Message message = new Message();
        message.what = 3;
        message.obj = programTvshow;
        message.arg1 = forenotice.getId();
        parentCallback.fragment.mHandler.sendMessage(message);
    }

}
