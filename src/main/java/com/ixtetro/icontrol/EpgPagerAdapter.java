/*
 * Drives the tabbed pager inside StbRemoteFragment. Tab labels and the page count come from the
 * host's TAB_TITLES. Page 1 is a MigoRemoteFragment; every other page is an EpgForecastFragment
 * whose style is its tab title. Pages are kept in the host's fragmentCache behind soft references
 * and rebuilt when a reference has been cleared.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.lang.ref.SoftReference;

 class EpgPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final  StbRemoteFragment host;

    public EpgPagerAdapter(StbRemoteFragment stbRemoteFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = stbRemoteFragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(host.getContext()).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        // The modulo keeps the index inside TAB_TITLES even if position goes past its length.
        textView.setText(IControlApplication.getAppContext().getString(StbRemoteFragment.TAB_TITLES[position % StbRemoteFragment.TAB_TITLES.length]));

        int padding = AppUtils.dpToPx(10, host.getContext());
        textView.setPadding(padding, 0, padding, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return StbRemoteFragment.TAB_TITLES.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // getFragmentForPage runs again.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if(position== 1){
            // The remote page is created only once per cache entry; an existing one is returned as
            // it is.
            if(host.fragmentCache.get(position)==null|| host.fragmentCache.get(position).get()==null) {
                MigoRemoteFragment migoFragment = MigoRemoteFragment.newInstance();
                migoFragment.setHostFragment(host);
                 host.fragmentCache.put(position, new SoftReference<Fragment>(migoFragment));
            }
        }else {
            if ( host.fragmentCache.get(position)==null|| host.fragmentCache.get(position).get()==null ){
                EpgForecastFragment forecastFragment =  EpgForecastFragment.newInstance(host.getString(StbRemoteFragment.TAB_TITLES[position]));
                forecastFragment.setChannelList( host.tvChannels);
                forecastFragment.setHasProvider( host.remote==null||  host.remote.getProvider()!=null);
                forecastFragment.setHasChannels(!( host.channelNums == null || host.channelNums.isEmpty()));
                host.fragmentCache.put(position,  new SoftReference<>(forecastFragment));
            }else {
                // A cached forecast page gets the host's current channels and flags. These take
                // effect the next time it becomes visible.
                EpgForecastFragment forecastFragment = (EpgForecastFragment) host.fragmentCache.get(position).get();
                //更新节目预告片段中的节目列表
                forecastFragment.setChannelList( host.tvChannels);
                forecastFragment.setHasProvider( host.remote==null||  host.remote.getProvider()!=null);
                forecastFragment.setHasChannels(!( host.channelNums == null || host.channelNums.isEmpty()));
            }
        }
        // Works in every branch because each one leaves a live entry for this position in the
        // cache.
        return  host.fragmentCache.get(position).get();
    }
}
