/*
 * Starts playback of a single-episode item on the box from a worker thread, then announces it and
 * records it as the last control. For VideoSource.TUZI it first fetches the first episode's ids
 * from VideoApi and sends the completed play bean; for any other source it sends a scheme URL
 * built from the item. Afterwards the item and a cache record are posted on the default EventBus,
 * and the record is saved under the box's host.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.ixtetro.icontrol.BaseRemoteActivity;

import de.greenrobot.event.EventBus;

import java.util.Date;

class PlayRunnable implements Runnable {
    final ItemClickListener owner;
    final TuziVideoPlayBean playBean;

    PlayRunnable(ItemClickListener owner, TuziVideoPlayBean playBean) {
        this.owner = owner;
        this.playBean = playBean;
    }

    @Override
    public void run() {
        try {
            if (BaseRemoteActivity.videoSource == VideoSource.TUZI) {
                VideoApi api = new VideoApi();
                String reply = api.getFirstVideoItem(owner.item.getVid(), "");
                // The reply's tvid, source and num fields become the bean's sonid, source and
                // tvid, in that order.
                JSONObject video = JSONObject.parseObject(reply);
                String sonid = video.getString("tvid");
                String score = video.getString("source");
                String tv = video.getString("num");
                playBean.setSonid(sonid);
                playBean.setSource(score);
                playBean.setTvid(tv);
                IControlApplication.getCurrentOtt().installApp(JSON.toJSONString(playBean));
            } else {
                String url = "ykew://play?showid=" + owner.item.getVid() + "&vid="
                        + owner.item.getYoukuvid() + "&title=" + owner.item.getName();
                IControlApplication.getCurrentOtt().playVideo(BaseRemoteActivity.videoSource,
                        url);
            }

            // Reached only when the play call did not throw. Any earlier exception skips both
            // EventBus posts and the save, and is only printed.
            EventBus.getDefault().post(owner.item);

            TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
            cacher.setPlaytime(new Date());
            cacher.setVideobean(owner.item);
            EventBus.getDefault().post(cacher);
            TuziVideosCacherManager.saveTvControlCacher(
                    IControlApplication.getCurrentOtt().getHost(), cacher);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
