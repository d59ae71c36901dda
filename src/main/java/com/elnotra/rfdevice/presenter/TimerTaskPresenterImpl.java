/*
 * Presenter for the plug's timer task screen. showTimerLoading either replays the cached task list
 * or starts paged fetching through TimerTaskCallback, and loads task periods on a separate thread
 * when none are stored. Both paths end in EventBus posts or Events that return to the two
 * onEventMainThread handlers, which update the view. pageIndex is shared with TimerTaskCallback,
 * which advances it page by page. hideTimerLoading starts a repeating view refresh on a Timer and
 * onTimerSaved stops it.
 */
package com.elnotra.rfdevice.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.view.TimerTaskPresenter;
import com.elnotra.rfdevice.view.TimerTaskView;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.wifi.TimerTaskResult;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.welraro.callback.PlugCommands;

import java.util.List;
import java.util.Timer;

public class TimerTaskPresenterImpl implements TimerTaskPresenter {

    TimerTaskView view;
    /**
     * Page being requested; showTimerLoading resets it to 0 and TimerTaskCallback increments it
     * before each next fetch.
     */
    int pageIndex;
    /**
     * Plug captured at construction; TimerTaskCallback compares its token with the current plug to
     * drop stale pages.
     */
    WifiPlug wifiPlug;
    PlugCommands taskFetcher;
    Timer timer;
    Handler handler;

    public TimerTaskPresenterImpl(TimerTaskView view) {
        this.view = view;
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        // The API client is bound to the current user's token and the plug captured above.
        taskFetcher = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, IControlApplication.getAppContext());
        handler = new Handler(Looper.getMainLooper());
    }

    private void postCachedTasks() {
        //把缓存的任务列表作为定时任务结果Event发出
        TaskExecutor.getInstance().getCachedExecutor().execute(new CachedTasksPoster(this));
    }

    final void fetchTimerTasks() {
        // Requests the page at pageIndex; the callback calls this again for following pages, so
        // pageIndex must be set before the first call.
        taskFetcher.queryStreams(pageIndex, new TimerTaskCallback(this));
    }

    @Override
    public void onEventMainThread(Event event) {
        if (event.getId() == 12008) {
            // Event 12008 comes from LateTaskLoader once the periods are stored in the plug
            // config.
            view.showEntityList(WifiPlugManager.getInstance().getPlugConfig().getLateTimerTaskPeriods());

        } else if (event.getId() == 32227) {
            // Event 32227 comes from TimerTaskCallback after the last page when a weekly task's
            // mask differs from 0x7f.
            view.onPlugFailed();

        }
    }

    @Override
    public void onEventMainThread(TimerTaskResult event) {
        //处理定时任务拉取结果更新界面的事件
        if (event.errCode == 0) {
            // Mode 1 is set first and replaced by 2 when the list is empty; the shared cache is
            // read instead of event.list, so cached replays and fetched pages render alike.
            view.onPlugModeChanged(1);
            List<PlugTimer> list = WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans();
            if (list == null || list.size() == 0) {
                view.onPlugModeChanged(2);
                view.onPlugPowerChanged(false);
            } else {
                view.showPlugBeanList(WifiPlugManager.getInstance().getPlugConfig().getTimerTaskBeans());
                view.onPlugPowerChanged(true);
            }
        } else {
            //显示定时任务拉取失败的提示
            view.onPlugModeChanged(-1);
        }
    }

    @Override
    public void showTimerLoading() {
        //显示等待状态
        view.onPlugModeChanged(0);
        WifiPlugState data = WifiPlugManager.getInstance().getPlugConfig();
        pageIndex = 0;
        // The cache is used only when it has tasks and the network is down or the last fetch is
        // not within 30; for example, with tasks cached, network up and a recent fetch, it fetches
        // again.
        if (data.getTimerTaskBeans() != null && data.getTimerTaskBeans().size() != 0 && !(DeviceUtil.isNetworkAvailable() && TimeUtil.isWithin(data.getTasktime(), 30))) {
            //显示缓存的定时任务信息
            postCachedTasks();

        } else {
            //拉取定时任务
            fetchTimerTasks();
        }
        // Periods load only while the config holds null, so a stored empty list prevents further
        // loads.
        if (data.getLateTimerTaskPeriods() == null) {
            //异步拉取定时任务时间段
            new Thread(new LateTaskLoader(this, data)).start();
        }
    }

    @Override
    public void hideTimerLoading() {
        // One Timer is reused, but each call schedules another RefreshTask, first after 10 s and
        // then every 10 s.
        if (timer == null) {
            timer = new Timer();
        }
        //每10秒刷新一次
        timer.schedule(new RefreshTask(this), 10000, 10000);
    }

    @Override
    public void onTimerSaved() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and hideTimerLoading
            // creates a new one.
            timer.cancel();
            timer = null;
        }
    }
}
