/*
 * Shows the programme forecasts for one tab of the set-top-box remote, chosen by a style string.
 * The host's pager hands in the full channel list and two flags, and applyFilter copies the
 * matching items into filteredChannels. The adapter is built on that same list object, so it is
 * refilled in place rather than replaced. The fragment is registered on the EventBus from attach
 * to detach. An event with id 21102 swaps in a new channel list and shows the list view. Each time
 * the page becomes visible, it recomputes visibility, the add-channel button target and the
 * filter.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.tv.FavTvForenoticeCacher;
import com.elnotra.tv.ChannelForenoticeItem;
import com.elnotra.util.ImageLoaderHelper;
import com.igenhao.wlokky.R;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.ixtetro.star.model.TvForenotice;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EpgForecastFragment extends Fragment {

    /**
     * Shown instead of noChannelLayout while hasChannels is true.
     */
    ListView listView;
    /**
     * Tab style: the text of a tab title string; also the key that applyFilter matches on.
     */
    private String style;

    private com.elnotra.view.ForenoticeAdapter adapter;

    private RelativeLayout noChannelLayout;
    private Button addChannelButton;
    private boolean hasProvider  =false;
    private boolean hasChannels=false;

    /**
     * Full, unfiltered list; holds the reference passed in, not a copy.
     */
    private List<ChannelForenoticeItem> channelList = new ArrayList<>();
    /**
     * Shared with the adapter from onCreateView on, so this instance must be cleared and refilled,
     * never reassigned.
     */
    private List<ChannelForenoticeItem> filteredChannels = new ArrayList<>();


    /**
     * The style is kept in the arguments bundle under "STYLE" and read back in onCreate, so it
     * survives the fragment being re-created.
     */
    public  static EpgForecastFragment newInstance(String style) {
        EpgForecastFragment fragment = new EpgForecastFragment();

        Bundle args = new Bundle();
        args.putString("STYLE",style);
        fragment.setArguments(args);
        return fragment;
    }

    public EpgForecastFragment() {
        // Required empty public constructor
    }
    public void  setChannelList(List<ChannelForenoticeItem> forenotices){
        this.channelList = forenotices;
    }
    public void setHasProvider(boolean hasProvider){
        this.hasProvider = hasProvider;
    }
    public void setHasChannels(boolean hasChannels){
        this.hasChannels = hasChannels;
    }

    /**
     * Clears filteredChannels before any early return, so a null list, a null style or no
     * favourites all leave the page empty. There are three cases: the favourite title, the search
     * title, or any other value, which is compared to each current forenotice's type.
     */
    public void applyFilter(String filter, List<ChannelForenoticeItem> itemList){
        filteredChannels.clear();
        this.style = filter;
        if(itemList==null||style==null)return;
        // Favourites are taken in saved order. Each one is paired with the first item whose
        // current forenotice has the same channel id. A new row is built with the favourite's
        // forenotice and that item's channel number and channel. Two favourites on one channel
        // give two rows; a favourite whose channel is not in itemList is dropped.
        if(style.equals(IControlApplication.getAppContext().getString(R.string.epg_favorite))){
            List<TvForenotice> favlist = FavTvForenoticeCacher.loadFavoriteForenotices(IControlApplication.getAppContext());
            if(favlist==null) return;
            for(TvForenotice tvForenotice:favlist){
                for(ChannelForenoticeItem item:itemList){
                    if(item.getNowForenotice()!=null&&item.getNowForenotice().getChannel_id()==tvForenotice.getChannel_id()){
                        ChannelForenoticeItem chfn= new ChannelForenoticeItem();
                        chfn.setNowForenotice(tvForenotice);
                        chfn.setChannelNum(item.getChannelNum());
                        chfn.setTvChannel(item.getTvChannel());
                        filteredChannels.add(chfn);
                        break;
                    }
                }
            }
        }else if(style.equals(IControlApplication.getAppContext().getString(R.string.txt_info_search))){
            for(ChannelForenoticeItem item:itemList){
                if(item.getNowForenotice()!=null){
                    filteredChannels.add(item);
                }
            }
        }else {
            for (ChannelForenoticeItem item : itemList) {
                // Example: with style "Movie", only items whose current forenotice type is exactly
                // "Movie" are kept.
                if (item.getNowForenotice() != null&&item.getNowForenotice().getStype().equals(style)) {
                    filteredChannels.add(item);
                }
            }
        }
        //刷新
        if (adapter != null&&getUserVisibleHint()) {
            // Hidden pages still get their list refilled, but they are only redrawn when
            // setUserVisibleHint calls this again.
            adapter.setForenotices(filteredChannels);
        }

    }




	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Paired with unregister in onDetach, so events only arrive while attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
            style = getArguments().getString("STYLE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_epg_forecast, container, false);
		listView = (ListView) view.findViewById(R.id.classified_forenotices);
		adapter = new com.elnotra.view.ForenoticeAdapter( filteredChannels, getContext());
        noChannelLayout = (RelativeLayout) view.findViewById(R.id.rlayout_no_channel);
        addChannelButton = (Button) view.findViewById(R.id.btn_add_channels);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getInstance(getActivity()).getImageLoader(),true,true));
		// The flags are set by the pager adapter before the view exists. They decide whether the
		// empty-state layout or the list is shown.
		if(hasChannels){
            noChannelLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else {
            noChannelLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        
        // With no operator, the button opens operator selection; otherwise it opens channel
        // selection. hasProvider is also true when the host has no remote.
        if(!hasProvider){
			//没有运营商；进入选择运营商页面；
            addChannelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	Intent intent = new Intent(getContext(),SelectEpgOperatorActivity.class);
                	startActivity(intent);
                }
            });
        }else  {
            //有运营商；选台；
            addChannelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	Intent intent = new Intent(getContext(),EpgNewChannelActivity.class);
                	startActivity(intent);
                }
            });
        }
		
		
		
		return view;
	}




	public void onDetach() {
		super.onDetach();

		EventBus.getDefault().unregister(this);
	}
	/**
	 * Delivered on the main thread because of the onEventMainThread name, so the views can be
	 * touched directly.
	 */
	public void onEventMainThread(Event evt) {
		if (evt.getId() == 21102) {
            hasChannels = true;
			noChannelLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
            // Replaces the list reference; the object is assumed to be a list of
            // ChannelForenoticeItem.
            channelList = (List<ChannelForenoticeItem>) evt.getObject();
            applyFilter(style,channelList);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Can be called before onCreateView, so the view setup is skipped until the views
			// exist, but the filter still runs.
			if(noChannelLayout!=null) {
                // Repeats the onCreateView setup because the adapter may have changed hasChannels
                // or hasProvider since the view was built.
                if (hasChannels) {
                    noChannelLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    noChannelLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);

                }
                if (!hasProvider) {
                    addChannelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SelectEpgOperatorActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    //有运营商；
                    addChannelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), EpgNewChannelActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
            applyFilter(style,channelList);
		}
	}
}
