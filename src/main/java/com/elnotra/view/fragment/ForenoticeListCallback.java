/*
 * Takes the network schedule for the fragment's channel and day, keeps only the entries whose pp
 * field lists the requested program, and stores the result on the fragment. For each entry on air
 * at the fragment's currentDate, it copies an attached show record into fragment.tvShow or
 * requests one, and ForenoticeTvShowCallback later posts message 3 for that request. It ends by
 * posting message 1 on success, or 2 on an error code or a null list, to fragment.mHandler.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.tv.ForenoticeDao;
import com.ixtetro.callback.ForenoticesCallback;
import com.ixtetro.star.model.TvForenotice;

import java.util.List;

class ForenoticeListCallback implements ForenoticesCallback {

    final TvForenoticeFragment fragment;
    final String programName;

    ForenoticeListCallback(TvForenoticeFragment fragment, String programName) {
        this.fragment = fragment;
        this.programName = programName;
    }

    @Override
    public void onForenotices(int code, List<TvForenotice> programTvForenotices) {

        Message message = new Message();
        if (code == 0) {
            message.what = 1;
            if (programTvForenotices != null) {

                if (null != programName) {
                    // The name is wrapped in ", " and "," so that it matches a whole
                    // comma-separated item; for "News", a pp of "Sports, News, Movies" is kept.
                    String pattern = ", " + programName + ",";

                    // The received list is filtered in place, walking back from the end so that
                    // remove(i) shifts only entries already checked.
                    for (int i = programTvForenotices.size() - 1; i >= 0; i--) {
                        TvForenotice forenotice = programTvForenotices.get(i);
                        if (forenotice.getPp() == null || !forenotice.getPp().contains(pattern)) {
                            programTvForenotices.remove(i);
                        }
                    }
                }

                fragment.forenotices = programTvForenotices;

                for (int i = fragment.forenotices.size() - 1; i >= 0; i--) {
                    TvForenotice ff = fragment.forenotices.get(i);
                    // An entry counts as on air when pt is strictly before currentDate and et
                    // strictly after it.
                    if (ff.getEt().after(fragment.currentDate) && ff.getPt().before(fragment.currentDate)) {
                        if (ff.getTvshow() == null) {
                            ForenoticeDao.getInstance(IControlApplication.getAppContext()).requestChannelNums(ForenoticeDao.getInstance(IControlApplication.getAppContext()).getFid(ff),
                                    new ForenoticeTvShowCallback(this, ff));
                        } else {
                            fragment.tvShow = ff.getTvshow();
                        }
                    }
                }
            } else {
                message.what = 2;
            }
        } else {
            message.what = 2;
        }
        // Message 1 goes out before any show-record request answers, so the list is drawn first
        // and redrawn when message 3 arrives.
        fragment.mHandler.sendMessage(message);
    }

}
