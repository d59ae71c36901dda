/*
 * Turns the schedule messages into UI changes on TvForenoticeFragment, on the looper of the thread
 * that created it, which is the fragment during onCreateView. Message 1 builds a
 * TvForenoticeAdapter over fragment.forenotices and scrolls to the index it reports. Message 3
 * rebuilds the adapter after a show record arrives for the airing entry. Message 2 clears the list
 * or shows the error view, and other codes are ignored.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.elnotra.view.TvForenoticeAdapter;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.star.model.TvForenotice;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

class ForenoticeMessageHandler extends Handler {

    final TvForenoticeFragment fragment;

    ForenoticeMessageHandler(TvForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        // Messages that arrive after the activity is gone are dropped; Activity.isDestroyed exists
        // only from API 17, so it is called only when the reported SDK version is above 16.
        if (null != fragment.getActivity() && (DeviceUtil.getSdkVersion() <= 16 || !fragment.getActivity().isDestroyed())) {

            if (msg.what == 1) {
                if (null != fragment.forenotices) {
                    fragment.showList();
                    TvForenoticeAdapter adapter = new TvForenoticeAdapter(fragment.getActivity(), new SoftReference<ListView>(fragment.listView), fragment.forenotices, fragment.getActivity());
                    fragment.listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // The index is kept on the fragment so that a message-3 rebuild returns to the
                    // same row.
                    fragment.selectedPosition = adapter.findCurrentIndex();

                    fragment.listView.setSelection(fragment.selectedPosition);
                } else {
                    fragment.showError();
                }
            } else if (msg.what == 3) {
                int id = msg.arg1;
                // A new list goes to a new adapter, but it holds the same entry objects as
                // fragment.forenotices, so setTvshow changes those entries too.
                List<TvForenotice> forenotices2 = new ArrayList<>();
                for (TvForenotice forenotice : fragment.forenotices) {
                    if (forenotice.getEt().after(fragment.currentDate) && forenotice.getPt().before(fragment.currentDate)) {
                        forenotice.setTvshow(fragment.tvShow);
                    }
                    forenotices2.add(forenotice);
                }
                TvForenoticeAdapter adapter = new TvForenoticeAdapter(fragment.getActivity(), new SoftReference<ListView>(fragment.listView), forenotices2, fragment.getActivity());
                fragment.listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                fragment.listView.setSelection(fragment.selectedPosition);
            } else if (msg.what == 2) {
                // With no adapter, nothing has been shown yet, so the error view with its retry
                // click is shown instead.
                if (null != fragment.listView.getAdapter()) {
                    ((TvForenoticeAdapter) fragment.listView.getAdapter()).clearItems();
                } else {
                    fragment.showError();
                }
            }
        }

    }

};
