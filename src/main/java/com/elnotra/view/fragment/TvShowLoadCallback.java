/*
 * Delivers the show record requested for an on-air entry found in the cached schedule. It stores
 * the record as the fragment's tvShow and posts message 3 with the record and the entry's id, as
 * ForenoticeTvShowCallback does for the network path.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.tv.ForenoticeEventListener;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;

class TvShowLoadCallback implements ForenoticeEventListener {

    final TvForenoticeFragment fragment;
    final TvForenotice forenotice;

    TvShowLoadCallback(TvForenoticeFragment fragment, TvForenotice forenotice) {
        this.fragment = fragment;
        this.forenotice = forenotice;
    }

    @Override
    public void onForenoticeEvent(ForenoticeRecord programTvshow) {
        fragment.tvShow = programTvshow;
        Message message = new Message();
        message.what = 3;
        message.obj = programTvshow;
        message.arg1 = forenotice.getId();
        fragment.mHandler.sendMessage(message);
    }
}
