/*
 * Builds the set-top-box remote screen from a remote id passed in the arguments. onCreate loads
 * the remote's channel settings and pairs each channel number with its stored channel. It then
 * asks asynchronously for the programmes now on and attaches the first match to each pair. The
 * filled list goes out on the EventBus as event 21102. onCreateView only puts the tab indicator
 * and pager together, with pages supplied by EpgPagerAdapter.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.Event;
import com.elnotra.db.DataBaseManager;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.tv.ForenoticeDao;
import com.elnotra.tv.ForenoticeListCallback;
import com.igenhao.wlokky.R;
import com.ixtetro.star.model.Channel;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.star.model.TvForenotice;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 机顶盒遥控器：节目预告与遥控面板的标签页
 */
public class StbRemoteFragment extends RemoteSyncFragment {

    /**
     * Tab titles; position 1 is the remote page, the others filter the programme guide.
     */
    static final int[] TAB_TITLES = {R.string.epg_favorite, R.string.tab_remote, R.string.txt_info_search};

    final SparseArray<SoftReference<Fragment>> fragmentCache = new SparseArray<>();
    /**
     * Filled in onCreate before the programme request, so the callback that completes it always
     * sees the pairs.
     */
    List<ChannelForenoticeItem> tvChannels = new ArrayList<>();
    List<ChannelNum> channelNums;
    /**
     * The remote's channel settings (provider and channel numbers); null when it has none.
     */
    RoomConfig remote;

    /**
     * The id travels in the arguments under "remote_id", which onCreate reads back.
     */
    public static StbRemoteFragment newInstance(String remoteId) {
        StbRemoteFragment fragment = new StbRemoteFragment();
        Bundle args = new Bundle();
        args.putString("remote_id", remoteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give a null id, which is passed to getRoomConfig as is.
        String remoteId = getArguments() != null ? getArguments().getString("remote_id") : null;
        remote = DataBaseManager.getInstance().getRoomConfig(remoteId);
        // No config means no channel numbers, so the pairing below is skipped and tvChannels stays
        // empty.
        channelNums = remote != null ? remote.getChannelNums() : null;
        List<Channel> channels = DataBaseManager.getInstance().loadChannels();
        // Each channel number is paired with its channel, as the guide lists them.
        if (channelNums != null && channels != null) {
            // The order follows channelNums; a number whose channel id matches no channel adds
            // nothing, and one that matches two channels adds two items.
            for (ChannelNum num : channelNums) {
                for (Channel channel : channels) {
                    if (channel.getId() == num.getChannel_id()) {
                        ChannelForenoticeItem item = new ChannelForenoticeItem();
                        item.setTvChannel(channel);
                        item.setChannelNum(num);
                        tvChannels.add(item);
                    }
                }
            }
        }
        // The programmes now on, for the guide tabs (EpgForecastFragment takes them as event 21102).
        ForenoticeDao.getInstance(getContext()).loadForenotices(true, null, new ForenoticeListCallback() {
            @Override
            public void onForenoticesLoaded(List<TvForenotice> forenotices) {
                // With no programmes, the event is never posted, so listeners get no channel list
                // from this load.
                if (forenotices == null || forenotices.isEmpty()) {
                    return;
                }
                for (ChannelForenoticeItem item : tvChannels) {
                    for (TvForenotice forenotice : forenotices) {
                        // The break keeps only the first programme per channel; for example, two
                        // programmes on channel 5 leave the earlier one in the list.
                        if (forenotice.getChannel_id() == item.getTvChannel().getId()) {
                            item.setNowForenotice(forenotice);
                            break;
                        }
                    }
                }
                Event event = new Event();
                event.setId(21102);
                event.setObject(tvChannels);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stb_remote, container, false);
        IndicatorViewPager indicatorPager = new IndicatorViewPager((ScrollIndicatorView) view.findViewById(R.id.moretab_indicator),
                (ViewPager) view.findViewById(R.id.viewpager), false);
        indicatorPager.setAdapter(new EpgPagerAdapter(this, getChildFragmentManager()));
        return view;
    }

    /**
     * Left empty; onCreateView does all the view setup.
     */
    @Override
    public void bindView(View view) {
    }
}
