/*
 * Records an episode selection in the background. It saves watch history for the show, plus a
 * control-cache snapshot of the episode list, the selected number and the position. It reads the
 * adapter's fields when it runs, after TvClickListener has already updated selectedNum.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

class TvCacheRunnable implements Runnable {
    final TvClickListener owner;

    TvCacheRunnable(TvClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TuziVideosCacherManager.saveWatchHistory(owner.adapter.videoBean.getVid(),
                owner.adapter.list.get(owner.position).getNum());

        TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
        cacher.setPlaytime(new Date());
        cacher.setTvposition(owner.adapter.selectedNum);
        cacher.setPosition(owner.position);
        cacher.setList(owner.adapter.list);
        cacher.setVideobean(owner.adapter.videoBean);
        // The snapshot is keyed by the box host, so it is saved only when a box is connected;
        // watch history is saved regardless.
        if (IControlApplication.getCurrentOtt() != null) {
            TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentOtt().getHost(), cacher);
        }

    }
}
