/*
 * Shows one channel's program schedule for today, tomorrow or the day after. initViews reads the
 * channel and an optional program name from the activity's intent, then refresh runs loadForDate
 * on a cached thread pool. loadForDate answers from the ForenoticeDao cache or sends an EpgRequest
 * through ForenoticeListCallback. Each result reaches the UI as a message to mHandler: 1 means the
 * list is ready, 2 that loading failed, 3 that an on-air show record arrived. The fields are
 * package-private state that the listener and callback classes read and write directly.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.util.TaskExecutor;
import com.igenhao.wlokky.R;
import com.ixtetro.client.EpgRequest;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvForenoticeFragment extends Fragment {
    ListView listView;

    /**
     * Current schedule; set by loadForDate on a cache hit or by ForenoticeListCallback, and read
     * by the handler.
     */
    List<TvForenotice> forenotices;

    Handler mHandler;

    private Channel channel;

    List<Date> dates;

    /**
     * Row scrolled to after drawing; set from the adapter on message 1 and reused on message 3.
     */
    int selectedPosition = 0;

    private int type;

    /**
     * Null unless the intent carries it; when set, the network path keeps only entries whose pp
     * lists it, and the cache query receives it too.
     */
    String programName;

    /**
     * Show record for the entry on air now; message 3 attaches it to that entry when the list is
     * rebuilt.
     */
    ForenoticeRecord tvShow;

    int dayIndex;

    /**
     * Set once when the view is created; both the day offsets and the on-air test measure from it,
     * so it does not advance while the screen stays open.
     */
    Date currentDate;

    View loadingView;

    View errorView;

    public TvForenoticeFragment() {

    }

    /**
     * type is also copied into dayIndex, so it picks the day: 0 today, 1 tomorrow, 2 the day
     * after, matching the order of dates. It is kept in the arguments too.
     */
    public TvForenoticeFragment(int type) {
        this.type = type;
        this.dayIndex = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    final void refresh() {
        // With no channel in the intent, or a day index outside dates, nothing loads and the
        // screen stays blank, because the loading view starts hidden.
        if (null != this.channel && dayIndex >= 0 && dayIndex < dates.size()) {
            showLoading();
            TaskExecutor.getInstance().getCachedExecutor().execute(new LoadForenoticeRunnable(this));
        }
    }

    final void loadForDate(Date date, String programName) {
        // Runs on an executor thread, so it only posts messages and never touches views.
        List<TvForenotice> list = ForenoticeDao.getInstance(getActivity()).getCachedByDateAndChannel(date, channel.getId(), programName);

        // A cached list with a single entry is treated as a miss and fetched from the network.
        if (null != list && list.size() > 1) {
            forenotices = list;
            for (int i = forenotices.size() - 1; i >= 0; i--) {
                TvForenotice tv = forenotices.get(i);
                if (tv.getEt().after(currentDate) && tv.getPt().before(currentDate)) {
                    if (tv.getTvshow() == null) {
                        ForenoticeDao.getInstance(IControlApplication.getAppContext()).requestChannelNums(ForenoticeDao.getInstance(IControlApplication.getAppContext()).getFid(tv),
                                new TvShowLoadCallback(this, tv));
                    } else {
                        tvShow = tv.getTvshow();
                    }
                }
            }
            // Posted at once; the show records requested above answer later through
            // TvShowLoadCallback with message 3.
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        } else {
            EpgRequest epgRequest = new EpgRequest(getActivity());
            if (!DeviceUtil.isNetworkAvailable()) {
                Message message = new Message();
                // When offline, code -1 is posted and the network request is skipped.
                message.what = -1;
                mHandler.sendMessage(message);
                return;
            }

            epgRequest.loadForenotices(date, channel.getId(), new ForenoticeListCallback(this, programName));

            // The whole day's schedule is fetched and cached too, so the next visit of this date
            // reads the cache.
            ForenoticeDao.getInstance(getActivity()).asyncLoadAndSaveForenotices(date);
        }

    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showList() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void initViews(View v) {
        Intent intent = getActivity().getIntent();
        String jsonStr = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
        programName = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_tvshow_pp");
        if (jsonStr != null) {
            channel = JSON.parseObject(jsonStr, Channel.class);
        }
        listView = (ListView) v.findViewById(R.id.list_tv_forenotice);
        listView.setOnItemClickListener(new ForenoticeItemClickListener(this));

        mHandler = new ForenoticeMessageHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the day from the arguments, so a fragment recreated through the empty
            // constructor keeps its day.
            type = dayIndex = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tv_forenotice_list, null);

        // dates and currentDate must exist before refresh, which indexes dates by dayIndex.
        dates = new ArrayList<Date>();
        currentDate = new Date();

        loadingView = view.findViewById(R.id.rlayout_loading);
        loadingView.setVisibility(View.GONE);
        errorView = view.findViewById(R.id.rlayout_error_loading);
        errorView.setOnClickListener(new RetryClickListener(this));
        dates.add(currentDate);
        // The offsets are whole days in milliseconds (86,400,000 per day) from currentDate, so
        // each keeps its time of day.
        dates.add(new Date(currentDate.getTime() + 1000L * 60 * 60 * 24));
        dates.add(new Date(currentDate.getTime() + 1000L * 60 * 60 * 24 * 2));

        // initViews sets channel and mHandler, so it must run before refresh.
        initViews(view);

        refresh();

        return view;
    }

}
