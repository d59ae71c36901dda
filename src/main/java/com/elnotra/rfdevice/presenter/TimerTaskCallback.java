/*
 * Handles one page of timer tasks from the plug. A successful page is merged into the shared
 * cached list, with page 0 clearing it first. The merged result is saved and posted, and the
 * presenter is asked for the next page while pages come back full. After the last page it may
 * disable sync and raise event 32227 for a weekly task with an uncommon mask. Errors are posted as
 * received.
 */
package com.elnotra.rfdevice.presenter;

import com.welraro.callback.StreamListCallback;
import com.elnotra.app.Event;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

class TimerTaskCallback extends StreamListCallback {

    final TimerTaskPresenterImpl presenter;

    TimerTaskCallback(TimerTaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStreams(int errCode, List<PlugTimer> data) {
        //确认插座没有变化
        if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() == null || !WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken().equals(presenter.wifiPlug.getToken())) {
            // Pages for a replaced or cleared plug are dropped, so they never reach the new plug's
            // cache and nothing is posted.
            return;
        }
        TimerTaskResult event = new TimerTaskResult();
        if (errCode == 0) {
            event.errCode = errCode;
            event.list = data;
            // showTimerLoading checks this fetch time with TimeUtil.isWithin(..., 30) to choose
            // between the cache and a fresh query.
            WifiPlugManager.getInstance().getPlugConfig().setTasktime(new Date());
            if (event.list == null || event.list.size() == 0) {
                // An empty first page means no tasks, so the cache is cleared and saved; an empty
                // later page leaves earlier pages in place and saves nothing.
                if (presenter.pageIndex == 0) {
                    WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().clear();
                    //记录下来
                    WifiPlugManager.getInstance().saveTimerResult(presenter.wifiPlug.getToken(), event);
                }
            } else {
                //有定时任务
                if (presenter.pageIndex == 0) {
                    // Only page 0 clears, so pages 1, 2 and later append to the earlier ones.
                    WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().clear();
                }
                WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans().addAll(event.list);
                // From here the event carries the whole merged list, so the saved and posted
                // result covers every page so far.
                event.list = WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans();
                //记录下来
                WifiPlugManager.getInstance().saveTimerResult(presenter.wifiPlug.getToken(), event);
            }
            //给界面发送通知
            EventBus.getDefault().post(event);
            //继续拉取下一页
            if (data != null && data.size() == 8) {
                // A page of exactly 8 means more may follow; for example, pages of 8, 8 and 3
                // fetch three times and stop, and 8 followed by an empty page also stops.
                presenter.pageIndex++;
                presenter.fetchTimerTasks();

            } else {
                if (WifiPlugManager.getInstance().hasData()) {
                    boolean hasWkm = false;
                    if (event.list != null) {
                        for (PlugTimer task : event.list) {
                            // The scan stops at the first weekly task whose mask differs from
                            // 0x7f.
                            if (task.getType() == TimerType.Week && task.getWkm() != 0x7f) {
                                hasWkm = true;
                                break;
                            }
                        }
                    }
                    // Sync is turned off after the last page whenever hasData is true, whether or
                    // not the flag was set.
                    WifiPlugManager.getInstance().setSyncEnabled(false);
                    if (hasWkm) {
                        new Event(32227).send();
                    }
                }
            }

        } else {
            // On error the cache and fetch time stay untouched and paging stops; the error code
            // and data are posted for the view.
            event.errCode = errCode;
            event.list = data;
            EventBus.getDefault().post(event);
        }
    }
}
