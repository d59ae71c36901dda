/*
 * Gives the app's TV-guide (EPG) programme listings through one process-wide instance that reads a
 * local per-date programme cache and falls back to network requests. Loaders run on the shared
 * cached executor: they read the cache first, and only if the cache is empty, network use is
 * allowed and the device is supported do they request listings by channel id. Each fetch is then
 * saved under its date, appended to an in-memory list and reported through a callback. The same
 * list serves related-programme and name matching. Channel switching sends infrared or OTT
 * commands, stores a watch record and later uploads the stored records.
 */
package com.elnotra.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.OttChannelProvider;
import com.elnotra.ott.OttManager;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.AppUtils;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.callback.RecordsUploadedCallback;
import com.ixtetro.callback.ForenoticesCallback;
import com.ixtetro.callback.ProviderResetDataCallback;
import com.ixtetro.callback.ForenoticeRecordCallback;
import com.ixtetro.database.ProgramCache;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.WordSplitter;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.City;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.Provider;
import com.ixtetro.star.model.ProviderResetData;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.WatchRecord;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 提供对电视预报信息的查询
 */
public class ForenoticeDao {

    /**
     * Application context kept from the first getInstance call, so the singleton never holds an
     * Activity; the network requests and broadcasts below use it.
     */
    Context mContext;

    /**
     * Local per-date store of programme listings; every read and write in this class goes through
     * loadShowsForDate and saveShows.
     */
    ProgramCache forenoticeCache;


    /**
     * In-memory union of loaded listings, null until the first lazy three-day load or the first
     * append. It is replaced as a whole, never mutated, so volatile readers always see a complete
     * list.
     */
    volatile List<TvForenotice> forenotices;

    private static ForenoticeDao instance;

    /**
     * Private so that instances come only from getInstance; the cache object is created once here
     * and lives as long as the singleton.
     */
    private ForenoticeDao(Context context) {
        mContext = context.getApplicationContext();

        forenoticeCache = new ProgramCache();

    }

    /**
     * Starts the IR device manager and the SDK if they are not running yet, then creates the
     * instance lazily. Those start-up checks run on every call, not only the first, and the
     * context passed on later calls is ignored once the instance exists.
     */
    public static ForenoticeDao getInstance(Context context) {
        if (!IrDeviceManager.getInstance().isStarted()) {
            IrDeviceManager.getInstance().initDevManager();
        }
        if (!IxtetroSdk.isInitialized()) {
            IxtetroSdk.init(context, "YOUR_APP_KEY");
        }

        if (instance == null) {
            instance = new ForenoticeDao(context);
        }

        return instance;
    }

    /**
     * Collects cached listings for today, today plus one day and today plus two days; 86,400,000
     * ms per day, and 172,800,000 ms for two days still fits in an int. Dates with no cache entry
     * add nothing.
     */
    private List<TvForenotice> loadThreeDayForenotices() {
        List<TvForenotice> fores = new ArrayList<TvForenotice>();
        Date today = new Date();
        List<Date> histories = new ArrayList<>();
        histories.add(today);
        Date yesterday = new Date(today.getTime() + (3600 * 24 * 1000));
        histories.add(yesterday);
        Date befor = new Date(today.getTime() + (3600 * 24 * 1000 * 2));
        histories.add(befor);
        for (Date date : histories) {
            List<TvForenotice> forenotices = forenoticeCache.loadShowsForDate(date);
            if (forenotices != null) {
                Logger.d("TvForenoticeManager", "getAllForenotices.......获取到 预报列表 -> fores.size=" + forenotices.size());
                fores.addAll(forenotices);
            }
        }
        return fores;
    }

    /**
     * Builds a new list from the old one plus the new items, then swaps the reference.
     * Synchronization keeps two concurrent appends from losing each other's items. Duplicates are
     * not removed, so fetching the same date twice lists its programmes twice.
     */
    private synchronized void appendForenotices(List<TvForenotice> fores) {
        List<TvForenotice> merged = forenotices == null ? new ArrayList<TvForenotice>() : new ArrayList<TvForenotice>(forenotices);
        merged.addAll(fores);
        forenotices = merged;
    }

    /**
     * 获取基本的频道id列表
     *
     * @return
     */
    final int[] getChannelIds() {
        // Stays null when the room config has no usable channel numbers and the channel table is
        // empty; callers pass that null straight to the request.
        int[] channel_ids = null;
        Room cs = RemoteStateManager.getInstance().getCurrentScene();
        RoomConfig cfg = IControlApplication.getInstance().loadRoomConfig(cs);
        // Room channel numbers are used only when there are 1 to 499 of them; otherwise every
        // channel from the database is used.
        if (cfg != null && cfg.getChannelNums() != null && cfg.getChannelNums().size() > 0 && cfg.getChannelNums().size() < 500) {
            channel_ids = new int[cfg.getChannelNums().size()];
            for (int i = 0; i < cfg.getChannelNums().size(); i++) {
                ChannelNum cn = cfg.getChannelNums().get(i);
                // Skipped entries leave a 0 in their slot because the array keeps the list's size.
                // For example, numbers for channels 101, disabled 102 and 103 give [101, 0, 103].
                if (cn == null || cn.getChannel_id() <= 0 || !cn.isEnable()) {
                    continue;
                }
                channel_ids[i] = cn.getChannel_id();
            }
        } else {
            // Fallback path: ids of all stored channels, with null rows likewise left as 0.
            List<Channel> channels = DataBaseManager.getInstance().loadChannels();
            if (channels != null && channels.size() > 0) {
                channel_ids = new int[channels.size()];
                for (int i = 0; i < channels.size(); i++) {
                    Channel chan = channels.get(i);
                    if (chan == null)
                        continue;
                    channel_ids[i] = chan.getId();
                }
            }
        }
        return channel_ids;
    }

    /**
     * 请求频道列表
     *
     * @param listener
     */
    public ForenoticeRecord requestChannelNums(int tel, final ForenoticeEventListener listener) {
        // The request is asynchronous and the method returns null right away; the record reaches
        // the caller only through the listener, which is called even when the record is null.
        EpgRequest epgRequest = new EpgRequest(mContext);
        epgRequest.requestChannelNums(tel, tel, new ForenoticeRecordCallback() {
            @Override
            public void onForenoticeRecord(int errcode, ForenoticeRecord nums) {
                if (nums != null) {
                    // The record is cached before the listener runs, so a listener that reads the
                    // cache already sees it.
                    forenoticeCache.cacheTvShow(nums);
                }
                listener.onForenoticeEvent(nums);
            }
        });
        return null;
    }

    /**
     * 获取与指定预告节目相“RF”（相关）的节目预告
     *
     * @param from
     * @param count
     * @return
     */
    public List<TvForenotice> getRelatedForenotices(TvForenotice from, int count) {
        // Lazy load on first use. If an append has already made the list non-null, the three-day
        // cache load is skipped and only the appended items are searched.
        if (forenotices == null)
            forenotices = loadThreeDayForenotices();
        RelatedForenoticeFilter relatedFilter = new RelatedForenoticeFilter();
        return relatedFilter.filterRelated(forenotices, from, count);
    }

    /**
     * 加载与之匹配的节目预报
     *
     * @param tvshow_properties{, 9,} 这种形式
     * @param playing                 表示是否要支持的节目条件为正在播出   否则就为即将播出
     * @param duration_millis         如果播放的判断时间为未来，那么未来的时间间隔是多少毫秒
     * @return
     */
    public List<TvForenotice> getCachedForenotices(String tvshow_properties, boolean playing, long duration_millis) {
        Logger.d("TvForenoticeManager", "getCachedTvForenotice.......pp = " + tvshow_properties + ",playing = " + playing);

        // Only today's cache entry is read, so "upcoming" results never reach past that date's
        // stored listings.
        Date today = new Date();
        List<TvForenotice> foreNtcs = forenoticeCache.loadShowsForDate(today);
        if (foreNtcs == null || foreNtcs.size() == 0)
            return null;

        if (tvshow_properties != null) {
            // The property is wrapped as ", X," so that contains() matches a whole comma-delimited
            // token. For example "9" becomes ", 9," and matches a pp holding ", 9," but not one
            // holding ", 19,".
            tvshow_properties = ", " + tvshow_properties + ",";
        }
        List<TvForenotice> list = new ArrayList<TvForenotice>();
        for (TvForenotice foreNtc : foreNtcs) {
            // Entries without both start (pt) and end (et) time are dropped, since every branch
            // below compares against them.
            if (foreNtc == null || foreNtc.getPt() == null || foreNtc.getEt() == null)
                continue;
            //正在播放
            if (playing) {
                // Airing now means start strictly before now and end strictly after now; a
                // programme starting at this exact millisecond is not counted.
                if (foreNtc.getPt().before(today) && foreNtc.getEt().after(today)) {
                    if (tvshow_properties != null) {
                        if (foreNtc.getPp() != null && foreNtc.getPp().contains(tvshow_properties)) {
                            list.add(foreNtc);
                        }
                    } else {
                        list.add(foreNtc);
                    }
                }
            } else { //即将播放
                // Upcoming window: start after now and before now + duration_millis. With
                // duration_millis = 1,800,000, a show starting 20 minutes from now is kept and one
                // starting 40 minutes from now is not.
                if (duration_millis > 0) {
                    Date futurDate = new Date(today.getTime() + duration_millis);
                    if (foreNtc.getPt().before(futurDate) && foreNtc.getPt().after(today)) {
                        if (tvshow_properties != null) {
                            if (foreNtc.getPp() != null && foreNtc.getPp().contains(tvshow_properties)) {
                                list.add(foreNtc);
                            }
                        } else {
                            list.add(foreNtc);
                        }
                    }
                } else {
                    // With playing false and no positive duration, times are not checked and every
                    // entry of today that matches the property is returned, past ones included.
                    if (tvshow_properties != null) {
                        if (foreNtc.getPp() != null && foreNtc.getPp().contains(tvshow_properties)) {
                            list.add(foreNtc);
                        }
                    } else {
                        list.add(foreNtc);
                    }
                }
            }
        }
        Logger.i("TvForenoticeManager", "getCachedTvForenotice.....检索到 " + list.size() + " 个符合的节目预报");
        return list;
    }

    /**
     * 根据指定的频道和日期以及节目属性，从缓存中查询符合条件的电视预报
     *
     * @param date
     * @param channel_id           为0 表示不限制频道
     * @param tvshow_properties
     */
    public List<TvForenotice> getCachedByDateAndChannel(Date date, int channel_id, String tvshow_properties) {

        Logger.d("TvForenoticeManager", "getCachedTvForenotice.....获取指定日期，指定频道，指定节目属性的电视预报...date = " + date + ",channel_id=" + channel_id + ",pp = " + tvshow_properties);

        // Returns null when that date has nothing cached, and an empty list when the cache has
        // entries but none match.
        List<TvForenotice> fores = forenoticeCache.loadShowsForDate(date);
        if (fores == null || fores.size() == 0)
            return null;

        // A channel id of 0 or below returns the cached list for the day as it is, unsorted and
        // without applying the property filter.
        if (channel_id <= 0)
            return fores;

        if (tvshow_properties != null) {
            tvshow_properties = ", " + tvshow_properties + ",";
        }

        List<TvForenotice> filter_fores = new ArrayList<TvForenotice>();

        //筛选出指定频道ID以及节目属性的预报
        for (TvForenotice fore : fores) {
            // Unlike the loop in getCachedForenotices, a null entry is not skipped here and is
            // dereferenced. Entries without a start time are excluded, which also keeps the
            // comparator below from meeting a null pt.
            if (fore.getPt() != null && fore.getChannel_id() == channel_id) {
                if (tvshow_properties != null) {
                    if (fore.getPp() != null && fore.getPp().contains(tvshow_properties)) {
                        filter_fores.add(fore);
                    }
                } else {
                    filter_fores.add(fore);
                }
            }

        }

        // Sorts in ascending start time; entries with equal start times keep their order, since
        // Collections.sort is stable.
        Collections.sort(filter_fores, new Comparator<TvForenotice>() {
            @Override
            public int compare(TvForenotice lhs, TvForenotice rhs) {
                if (lhs.getPt().before(rhs.getPt()))
                    return -1;
                else if (lhs.getPt().after(rhs.getPt()))
                    return 1;
                return 0;
            }
        });

        return filter_fores;
    }

    /**
     * The parameter mContext hides the field of the same name; only the OTT provider lookup uses
     * the application context through this.mContext.
     */
    public void switchChannel(final Context mContext, final TvForenotice forenotice, final boolean isOtt) {
        Logger.w("TvForenoticeManager", "switch_channel....#######..........切换频道 .........forenotice = " + forenotice + " , focusOtt = " + isOtt);

        if (mContext == null || forenotice == null)
            return;
        if (isOtt) {
            // OTT path: builds the room config for the current box and sends the channel id to the
            // OTT manager. Nothing is recorded on this path.
            OttBox stb = IControlApplication.getInstance().getCurrentOtt();
            if (stb != null) {
                OttChannelProvider ocp = OttChannelProvider.getInstance(this.mContext);
                RoomConfig cfg = ocp.buildRemote(stb.getId());

                Logger.w("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + forenotice.getChannel_id());


                OttManager.getInstance().isOnline(cfg.getRemote_id());
                // The switch command is sent only when the built config carries this provider id;
                // any other provider only logs.
                if (cfg.getProvider_id() == 15658734) {
                    Logger.w("TvForenoticeManager", "switch_channel.........OTT切换频道");
                    OttManager.getInstance().switchChannel(cfg.getRemote_id(), forenotice.getChannel_id());
                }
            } else {
                Logger.e("TvForenoticeManager", "switch_channel......!!!!!!...OTT切换频道.....CurrentStb = null");
            }
        } else {

            // Infrared path: the room config comes from the remote of the displayed scene. Without
            // a config, or without a remote that has keys, nothing is sent.
            int scene_id = IControlApplication.getInstance().getDisplayedSceneId();
            String remote_id = IControlApplication.getInstance().getRemoteIdForRoom(scene_id);


            RoomConfig cfg = DataBaseManager.getInstance().getRoomConfig(remote_id);

            if (cfg == null) {
                Log.e("TvForenoticeManager", "cfg is null!");
            } else {
                Log.e("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + forenotice.getChannel_id());
                if (cfg.getRemote() == null || cfg.getRemote().getKeys() == null)
                    return;

                // Work moves to the cached executor because the vibration and the infrared
                // transmission run there; the method itself returns at once, without a result.
                TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (VariableManager.getInstance().isVibratable()) {
                            DeviceUtil.vibrate(mContext);//震动
                        }

                        // A watch record is stored only when the infrared sender reports the
                        // switch as done.
                        boolean isSwitched = InfraredSender.getInstance().switchChannelDefault(forenotice.getChannel_id());

                        if (isSwitched) {
                            // Same rule as getFid: fid2 when positive, otherwise fid.
                            int tiqu_id = forenotice.getFid2() > 0 ? forenotice.getFid2() : forenotice.getFid();
                            final WatchRecord wr = new WatchRecord();
                            wr.setChannel_id(forenotice.getChannel_id());
                            wr.setTvshow_id(tiqu_id);
                            wr.setEt(forenotice.getEt());
                            wr.setPt(forenotice.getPt());
                            wr.setIn_time(new Date());
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The database write is posted to the main looper, so it runs after
                            // this worker finishes, on the UI thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DataBaseManager.getInstance().saveInfraredChannel(wr);
                                }
                            });
                        }
                    }
                });
            }

        }
    }

    /**
     * <p/>
     * TASK：联网或读取本地数据，获取 正在播出的 热门节目预报
     * <p/>
     *
     * @param listener
     */
    public void getPopForenotices(boolean allowNetwork, final ForenoticeListCallback listener) {
        // Gets the programmes airing now with no property filter, then keeps only those whose pp
        // contains one of the two fragments below.
        loadForenotices(allowNetwork, (String) null, new ForenoticeListCallback() {
            @Override
            public void onForenoticesLoaded(List<TvForenotice> forenotices) {
                String[] sp_ids = {"83,", "60,"};

                if (forenotices != null) {
                    Logger.d("TvForenoticeManager", "getPopForenotices............forenotices.size = " + forenotices.size());
                    // Walks backwards so that remove(i) does not shift the indexes still to be
                    // visited. This changes in place the list handed over by loadForenotices.
                    for (int i = forenotices.size() - 1; i >= 0; i--) {
                        TvForenotice pfn = forenotices.get(i);
                        if (pfn != null && pfn.getPp() != null) {
                            Logger.e("TvForenoticeManager", "name:" + pfn.getPn() + ",pp:" + pfn.getPp());
                            boolean isSp = false;
                            for (String sp : sp_ids) {
                                if (pfn.getPp().contains(sp)) {
                                    isSp = true;
                                    break;
                                }
                            }
                            if (!isSp) {
                                forenotices.remove(i);
                            }
                        } else {
                            // Entries with a null pp are dropped as well.
                            forenotices.remove(i);
                        }
                    }
                    Logger.d("TvForenoticeManager", "getPopForenotices......###...22...forenotices.size = " + forenotices.size());
                    // Sorted after filtering, so the listener gets the kept programmes in the
                    // order given by ForenoticeStartComparator.
                    Collections.sort(forenotices, new ForenoticeStartComparator());
                    Logger.d("TvForenoticeManager", "getPopForenotices......###...333...forenotices.size = " + forenotices.size());
                    listener.onForenoticesLoaded(forenotices);
                } else {
                    listener.onForenoticesLoaded(null);
                }
            }
        });
    }

    public void loadForenotices(boolean allowNetwork, final String typeProperties, final ForenoticeListCallback listener) {
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final EpgRequest epgRequest = new EpgRequest(mContext);
                // Cache first: the programmes in today's cache airing now. When this is non-empty,
                // the listener runs on this worker thread and no request is made.
                List<TvForenotice> forenotices = getCachedForenotices(typeProperties, true, 0);//获取已缓存的当前正在播出的节目预报
                if (forenotices != null && forenotices.size() > 0) {
                    listener.onForenoticesLoaded(forenotices);
                } else {
                    // Network only when allowed, and when the "vaiable_wifi_setting" preference,
                    // true by default, is off or Wi-Fi is connected. With default preferences on
                    // mobile data, the listener gets null.
                    if (!allowNetwork || (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true) && !AppUtils.isWifiConnected(mContext))) {
                        listener.onForenoticesLoaded(null);
                        return;
                    }
                    if (!DeviceUtil.isDeviceSupported()) {
                        listener.onForenoticesLoaded(null);
                        return;
                    }
                    // May be null; see getChannelIds.
                    final int[] channel_ids = getChannelIds();
                    epgRequest.loadPlayingForenotices(channel_ids, new ForenoticesCallback() {
                        @Override
                        public void onForenotices(int errcode, final List<TvForenotice> entities) {
                            Logger.w("TvForenoticeManager", "loadPlayingForenotices..........联网获取到在在播节目..........");
                            // A successful, non-empty answer is saved under the current date and
                            // read back through the same cache query. The listener then gets the
                            // filtered result on the main executor, unlike the cache-hit path.
                            if (errcode == 0 && entities != null && entities.size() > 0) {
                                TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        forenoticeCache.saveShows(new Date(), entities);
                                        final List<TvForenotice> foreNotices = getCachedForenotices(typeProperties, true, 0);//获取已缓存的当前正在播出的节目预报
                                        TaskExecutor.getInstance().getMainExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onForenoticesLoaded(foreNotices);
                                            }
                                        });
                                    }
                                });
                                //网络获取一次后缓存的模块
                                asyncLoadAndSaveForenotices(new Date());
                            } else {
                                listener.onForenoticesLoaded(null);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 加载指定日期的电视预报
     *
     * @param date
     * @param listener
     */
    public void loadForenoticesByDate(boolean allowNetwork, final Date date, final ForenoticeListCallback listener) {
        // A null date means "now" and hands off to loadForenotices with no property filter.
        if (date == null) {
            loadForenotices(allowNetwork, (String) null, listener);

            return;
        }
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {

                final EpgRequest epgRequest = new EpgRequest(mContext);
                // Even the cache-hit path returns only the entries airing at the instant `date`,
                // through filterByDate, not the whole day.
                List<TvForenotice> cachedFores = getCachedByDate(date);
                if (cachedFores != null && cachedFores.size() > 0) {
                    List<TvForenotice> tmForenoics = filterByDate(date, cachedFores);
                    listener.onForenoticesLoaded(tmForenoics);

                } else {
                    // Same network rules as loadForenotices: allowed, Wi-Fi or the preference
                    // turned off, and a supported device.
                    if (!allowNetwork || (AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true) && !AppUtils.isWifiConnected(mContext))) {
                        listener.onForenoticesLoaded(null);
                        return;
                    }
                    if (!DeviceUtil.isDeviceSupported()) {
                        listener.onForenoticesLoaded(null);
                        return;
                    }

                    int[] ids = getChannelIds();
                    epgRequest.requestForenotices(date, ids, new ForenoticesCallback() {
                        @Override
                        public void onForenotices(int errcode, final List<TvForenotice> forenotices) {
                            if (errcode == 0) {

                                if (forenotices != null && forenotices.size() > 0) {
                                    TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Order matters: save to the cache, append to the
                                            // in-memory list, then read back from the cache, so
                                            // the listener sees stored data. The callback runs on
                                            // this worker, and the broadcast tells other
                                            // components that the date's data is ready.
                                            forenoticeCache.saveShows(date, forenotices);
                                            appendForenotices(forenotices);
                                            List<TvForenotice> cachedFores = getCachedByDate(date);
                                            cachedFores = filterByDate(date, cachedFores);
                                            // An empty result after a successful fetch is still
                                            // passed on, as an empty or null list, after the log
                                            // entry.
                                            if (cachedFores == null || cachedFores.size() == 0) {
                                                Logger.e("TvForenoticeManager", "联网获取数据后返回为空！");
                                            }

                                            listener.onForenoticesLoaded(cachedFores);
                                            mContext.sendBroadcast(new Intent("intent_action_date_tv_forenotice_loaded"));
                                        }
                                    });

                                } else {
                                    listener.onForenoticesLoaded(null);
                                }
                            } else {
                                listener.onForenoticesLoaded(null);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronous form of the infrared branch of switchChannel. It returns true only when a config
     * with remote keys exists and the infrared sender reports success; otherwise it returns false.
     */
    public boolean recordPlayingForenotice(final Context mContext, final TvForenotice forenotice) {
        if (mContext == null || forenotice == null)
            return false;
        boolean ret = false;


        int scene_id = IControlApplication.getInstance().getDisplayedSceneId();
        String remote_id = IControlApplication.getInstance().getRemoteIdForRoom(scene_id);


        RoomConfig cfg = DataBaseManager.getInstance().getRoomConfig(remote_id);

        if (cfg == null) {
            Log.e("TvForenoticeManager", "cfg is null!");
        } else {
            Log.e("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + forenotice.getChannel_id());
            if (cfg.getRemote() == null || cfg.getRemote().getKeys() == null)
                return false;

            boolean isSwitched = InfraredSender.getInstance().switchChannelDefault(forenotice.getChannel_id());
            if (!isSwitched)
                return false;

            ret = true;
            // The record is built here but saved later on the main looper, so it may not be in the
            // database yet when this method returns.
            int tiqu_id = forenotice.getFid2() > 0 ? forenotice.getFid2() : forenotice.getFid();
            final WatchRecord wr = new WatchRecord();
            wr.setChannel_id(forenotice.getChannel_id());
            wr.setTvshow_id(tiqu_id);
            wr.setEt(forenotice.getEt());
            wr.setPt(forenotice.getPt());
            wr.setIn_time(new Date());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DataBaseManager.getInstance().saveInfraredChannel(wr);
                }
            });

        }

        return ret;
    }

    /**
     * 按名称分词匹配节目预报，无结果时去掉末字递归匹配
     *
     * @param fore_name
     * @return
     */
    public List<TvForenotice> matchForenotices(String fore_name) {
        Logger.i("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........fore_name -> " + fore_name);

        // Null or whitespace-only names return null rather than an empty list; the recursive
        // shortening below stops before reaching that case.
        if (fore_name == null || fore_name.trim().length() == 0) {
            Logger.e("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........fore_name 为空");
            return null;
        }

        // Unlike getRelatedForenotices, an empty list is also reloaded from the three-day cache.
        if (forenotices == null || forenotices.size() == 0) {
            forenotices = loadThreeDayForenotices();
        }


        // The name is split into words; every word must appear in the programme name (AND match),
        // order not required.
        List<String> words = WordSplitter.splitWords(fore_name);

        if (words == null || words.size() == 0) {
            Logger.e("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........分词 为空");
            return null;
        }

        List<TvForenotice> matched_fores = new ArrayList<>();

        //进行匹配
        if (forenotices != null) {
            Date now = new Date();
            for (TvForenotice fore : forenotices) {
                if (fore == null || fore.getPn() == null || fore.getPn().trim().equals("")) {
                    Logger.w("TvForenoticeManager", "getMatchedForenotices....fore = null 或者 fore.Pn=null");
                    continue;
                }
                // Programmes whose end time is missing or not after now are skipped, so only
                // current and future ones match.
                if (fore.getEt() == null || !fore.getEt().after(now))
                    continue;
                // The size check runs before the next candidate is tested, so at most 10 matches
                // are collected, in list order.
                if (matched_fores.size() >= 10) //不超过10个
                    break;
                boolean ok = true;
                //一个个检索

                if (fore.getPn() != null) {
                    for (String word : words) {
                        if (word == null)
                            continue;
                        if (!fore.getPn().contains(word)) {
                            ok = false;
                            break;
                        }
                    }
                }
                if (ok) {
                    Logger.i("TvForenoticeManager", "getMatchedForenotices....fore 符合要求");
                    matched_fores.add(fore);
                }
            }
        }

        Logger.d("TvForenoticeManager", "getMatchedForenotices........matched_fores.size = " + matched_fores.size() + " , fore_name = " + fore_name);
        // On no match, drops the last character and retries until one character is left. For
        // example "abcd" tries "abc", then "ab", then "a", and the first non-empty result wins.
        // Each retry splits the name again and scans the list again.
        if (matched_fores.size() == 0 && fore_name.trim().length() > 1) {
            Logger.w("TvForenoticeManager", "getMatchedForenotices........没有匹配结果，且关键词长度大于 1 ，length = " + fore_name.trim().length() + " 满足递归匹配条件");
            //长度-1 进行递归的匹配
            matched_fores = matchForenotices(fore_name.substring(0, fore_name.length() - 1));
        }

        return matched_fores;
    }

    /**
     * 提取预报文本 “频道名称:节目名称” 中的 “节目名称” 部分
     *
     * @param fore_name
     * @return
     */
    public String extractForenoticeName(String fore_name) {
        // Only text with exactly one separator is split, and the full-width "：" is checked before
        // the ASCII ":". "频道：节目" returns "节目", while "a:b:c" or "频道：" comes back unchanged.
        if (fore_name != null && !fore_name.trim().equals("")) {
            if (fore_name.contains("：")) {
                String[] array = fore_name.split("：");
                if (array.length == 2) {
                    String s = array[1];
                    if (s != null && !s.trim().equals("")) {
                        fore_name = s.trim();
                    }
                }
            } else if (fore_name.contains(":")) {
                String[] array = fore_name.split(":");
                if (array.length == 2) {
                    String s = array[1];
                    if (s != null && !s.trim().equals("")) {
                        fore_name = s.trim();
                    }
                }
            }
        }
        return fore_name;
    }

    /**
     * 异步下载指定日期的数据，下载成功后缓存到本地，然后发送广播 intent_action_date_tv_forenotice_loaded
     *
     * @param date
     */
    public void asyncLoadAndSaveForenotices(final Date date) {
        // Fire-and-forget: a failed or empty download is only logged through its error code, and
        // nothing reports back to the caller.
        Logger.d("TvForenoticeManager", "ayncLoadAndSaveTvForenotices.........异步加载指定日期的节目预报数据，并缓存........");


        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                EpgRequest epgRequest = new EpgRequest(mContext);
                // Channel ids are computed on the worker, so they reflect the room config at run
                // time, not at call time.
                int[] channel_ids = getChannelIds();
                Logger.w("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########.......channel_ids = " + JsonUtil.toJSONString(channel_ids));
                epgRequest.requestForenotices(date, channel_ids, new ForenoticesCallback() {
                    @Override
                    public void onForenotices(final int errcode, final List<TvForenotice> forenotices) {
                        Logger.e("TvForenoticeManager", "errcode is:" + errcode);

                        // The callback's work moves to another cached-executor task, so the cache
                        // write and list append do not run on the thread that delivers the
                        // callback.
                        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (errcode == 0 && forenotices != null && forenotices.size() > 0) {
                                    Logger.i("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########...下载的数据....forenotices.size = " + forenotices.size());
                                    forenoticeCache.saveShows(date, forenotices);
                                    appendForenotices(forenotices);
                                    // The broadcast is sent only after the save and the append, so
                                    // receivers that query the cache see the new date's data.
                                    mContext.sendBroadcast(new Intent("intent_action_date_tv_forenotice_loaded"));
                                }

                            }
                        });


                    }
                });
            }
        });

    }

    /**
     * 过滤只剩下 当前时间 在 forenote的 pt--et之间的forenote
     *
     * @param currentDate
     * @param fores
     * @return
     */
    private List<TvForenotice> filterByDate(Date currentDate, List<TvForenotice> fores) {
        // Null or empty input is returned as is, so null stays null.
        if (fores == null || fores.size() == 0)
            return fores;
        List<TvForenotice> fs = new ArrayList<TvForenotice>();

        for (TvForenotice fn : fores) {
            // Both bounds are strict: a programme running 20:00–21:00 is kept for 20:30 but not
            // for exactly 20:00 or 21:00.
            if (fn.getPt() == null || fn.getEt() == null)
                continue;
            if (fn.getPt().before(currentDate)) {
                if (fn.getEt().after(currentDate))
                    fs.add(fn);
            }
        }
        return fs;
    }

    /**
     * 从缓存中获取 当前在 指定日期的 节目数据
     *
     * @param date
     * @return
     */
    public List<TvForenotice> getCachedByDate(Date date) {
        Logger.d("TvForenoticeManager", "getCachedTvForenotice..##########..从缓存中获当前在指定日期的节目数据");

        // Straight cache read; no time filtering and no network use.
        List<TvForenotice> fores = forenoticeCache.loadShowsForDate(date);
        return fores;
    }

    /**
     * 根据tvforenotice的 fid1(fid) /fid2 获取 fid
     *
     * @param fore
     * @return
     */
    public int getFid(TvForenotice fore) {
        // A null programme gives 0; otherwise fid2 is preferred when positive. For example fid2 =
        // 0 and fid = 57 gives 57.
        if (fore == null)
            return 0;
        return fore.getFid2() > 0 ? fore.getFid2() : fore.getFid();
    }

    public void loadCityForenotices(final Remote remote) {
        // The city comes from the last cached location; without a matching city, or without a
        // remote of category 3, nothing is requested.
        LocationCache locationCache = LocationCache.getInstance(IControlApplication.getOrCreateInstance());
        final City city = DataBaseManager.getInstance().findCityByLocation(locationCache.getLocation());
        if (city == null) {
            return;
        }
        if (remote == null || remote.getCategory() != 3) {
            return;
        }
        EpgRequest epgRequest = new EpgRequest(IControlApplication.getOrCreateInstance());
        // Asks for the city's default provider and channel numbers and turns them into a room
        // config for the given remote.
        epgRequest.loadCityProviders(city.getCity_id(), new ProviderResetDataCallback() {
            @Override
            public void onProviderResetData(int errcode, ProviderResetData holder) {
                if (holder != null) {
                    RoomConfig cfg = new RoomConfig();
                    cfg.setRemote(remote);
                    cfg.setRemote_id(remote.getId());
                    Room currentScene = RemoteStateManager.getInstance().getCurrentScene();
                    // The config name is taken from the current scene when the answer arrives, not
                    // when the method was called.
                    cfg.setConfig_name(currentScene.getName());
                    cfg.setCity_id(city.getCity_id());
                    cfg.setProvince_id(city.getProvince_id());
                    List<ChannelNum> nums = holder.getNums();
                    Provider reset_provider = holder.getReset_provider();
                    if (nums != null) {
                        // Every channel number returned is enabled, so getChannelIds will use all
                        // of them.
                        for (ChannelNum cn : nums) {
                            cn.setEnable(true);
                        }
                        cfg.setChannelNums(nums);
                        // The provider is set only when channel numbers came back too; a provider
                        // with null numbers leaves the config without one.
                        if (reset_provider != null) {
                            cfg.setProvider(reset_provider);
                            cfg.setProvider_id(reset_provider.getId());
                        }
                    }
                    cfg.setEnable(true);
                    // Saved and then updated with the same config; afterwards an EventBus event
                    // with a fixed id is posted for subscribers.
                    DataBaseManager.getInstance().saveRoomConfig(cfg);
                    DataBaseManager.getInstance().updateRoomConfig(cfg);

                    Event evt = new Event();
                    evt.setId(30002);
                    de.greenrobot.event.EventBus.getDefault().post(evt);
                }

            }
        });
    }

    public void uploadWatchRecords() {
        Logger.d("TvForenoticeManager", "uploadWatchRecs.........");

        // Uploads run only when the application reports itself supported, on a new thread each
        // call, so the database read stays off the caller's thread.
        if (IControlApplication.getInstance().isSupported()) {
            Thread thr = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<WatchRecord> recs = DataBaseManager.getInstance().getInfraredChannels();
                    if (recs != null && recs.size() > 0) {
                        Logger.d("TvForenoticeManager", "uploadWatchRecs.........上传....recs.size = " + recs.size());
                        // Local records are cleared only when the upload answers with error code
                        // 0; on failure they stay and are sent again next time.
                        new EpgRequest(mContext).uploadRecords(recs, new RecordsUploadedCallback() {
                            @Override
                            public void onRecordsUploaded(int errcode) {
                                //上传成功后清空本地记录
                                if (errcode == 0) {
                                    DataBaseManager.getInstance().clearInfraredChannels();
                                }
                            }
                        });

                        // Tracked right after the upload request is made, whatever its outcome.
                        AnalyticsEvents.trackUploadTvRecords(mContext);

                    }
                }
            });
            thr.start();
        }
    }
}
