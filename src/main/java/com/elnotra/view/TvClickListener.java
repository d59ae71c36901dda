/*
 * Handles a tap on an episode tile. It marks that episode as selected and caches the choice on one
 * thread. When wifi and a box are present, it also sends a play bean for the episode on another
 * thread and redraws the tiles to move the highlight.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.ixtetro.icontrol.log.DeviceUtil;

class TvClickListener extends ThrottledClickListener {
    final TvsAdapter adapter;
    final int position;

    TvClickListener(TvsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void doClick(View v) {
        // Set before either thread starts, so both the cache snapshot and the redraw see the new
        // selection.
        adapter.selectedNum = adapter.list.get(position).getNum();

        new Thread(new TvCacheRunnable(this)).start();

        if (VideoDataConverter.isWifiConnected()) {
            final TuziVideoPlayBean playBean = new TuziVideoPlayBean();
            // Without wifi or a box the selection still changes and is cached, but nothing plays
            // and no redraw is requested here.
            if (IControlApplication.getCurrentOtt() != null) {
                playBean.setCate(adapter.videoBean.getCategory());
                playBean.setName(adapter.videoBean.getName());
                playBean.setPic(adapter.videoBean.getCover());
                playBean.setPlaytime("0");
                playBean.setPlayType("0");

                playBean.setScore("0");
                playBean.setVid(adapter.videoBean.getVid());
                playBean.setVType("1");
                // The per-episode ids come from the tapped tile: its id becomes sonid, and its num
                // becomes tvid.
                playBean.setSonid(adapter.list.get(position).getId());
                playBean.setSource(adapter.list.get(position).getSource());
                playBean.setTvid(adapter.list.get(position).getNum());

                DeviceUtil.vibrate(adapter.context);
                new Thread(new TvPlayRunnable(this, playBean)).start();

                adapter.notifyDataSetChanged();
            }
        }
    }
}
