/*
 * Sends the chosen episode to the box from a worker thread, then posts and saves a control-cache
 * snapshot. VideoSource.TUZI sends the serialized play bean. YOUKU sends a scheme URL built from
 * the show vid, the episode id and the show name. Any other source sends nothing but still records
 * the snapshot.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;

import de.greenrobot.event.EventBus;

import java.util.Date;

class TvPlayRunnable implements Runnable {
    final TvClickListener owner;
    final TuziVideoPlayBean playBean;

    TvPlayRunnable(TvClickListener owner, TuziVideoPlayBean playBean) {
        this.owner = owner;
        this.playBean = playBean;
    }

    @Override
    public void run() {
        // TvClickListener starts this runnable only when a box was present at the time of the tap.
        if (BaseRemoteActivity.videoSource == VideoSource.TUZI) {
            IControlApplication.getCurrentOtt().installApp(JSON.toJSONString(playBean));
        } else if (BaseRemoteActivity.videoSource == VideoSource.YOUKU) {
            String url = "ykew://play?showid=" + owner.adapter.videoBean.getVid() + "&vid="
                    + owner.adapter.list.get(owner.position).getId() + "&title=" + owner.adapter.videoBean.getName();
            IControlApplication.getCurrentOtt().playVideo(BaseRemoteActivity.videoSource,
                    url);
        }

        // The snapshot mirrors the one TvCacheRunnable builds, but here it is also posted on
        // EventBus before being saved.
        TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
        cacher.setPlaytime(new Date());
        cacher.setTvposition(owner.adapter.selectedNum);
        cacher.setPosition(owner.position);
        cacher.setList(owner.adapter.list);
        cacher.setVideobean(owner.adapter.videoBean);
        EventBus.getDefault().post(cacher);
        TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentOtt().getHost(), cacher);
    }
}
