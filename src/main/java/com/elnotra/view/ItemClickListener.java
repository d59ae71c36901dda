/*
 * Handles a tap on a grid cover. It stops when the adapter's readiness check has already posted a
 * warning. Otherwise it opens the episode list for items with several episodes, or starts playback
 * directly on a worker thread.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.ixtetro.icontrol.log.DeviceUtil;

class ItemClickListener extends ThrottledClickListener {
    final TuziVideoGridAdapter adapter;
    final TuziVideoItemBean item;

    ItemClickListener(TuziVideoGridAdapter adapter, TuziVideoItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void doClick(View v) {
        // checkVideoAppReady returns true whenever it blocked the action (no wifi, no box,
        // software not running, app missing), so true means stop here.
        if (adapter.checkVideoAppReady()) {
            return;
        } else {
            final TuziVideoPlayBean playBean = new TuziVideoPlayBean();
            playBean.setCate(item.getCategory());
            playBean.setName(item.getName());
            playBean.setPic(item.getCover());
            playBean.setPlaytime("0");
            playBean.setPlayType("0");
            playBean.setScore("0");
            playBean.setVid(item.getVid());
            playBean.setVType("1");

            // tnum must parse as an integer, or Integer.valueOf throws. A tnum of "12" opens the
            // detail screen with the item passed as JSON, while "1" vibrates and plays at once.
            if (Integer.valueOf(item.getTnum()) > 1) {
                Intent intent = new Intent(adapter.activity,
                        TuziVideoTvDetailActivity.class);
                intent.putExtra("tuzitvbean", JSON.toJSONString(item));
                adapter.activity.startActivity(intent);
            } else {
                DeviceUtil.vibrate(adapter.context);
                new Thread(new PlayRunnable(this, playBean)).start();
            }
        }
    }
}
