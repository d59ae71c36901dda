/*
 * Shows the episode grid for one video item, together with that item's watch-history string.
 * initData shows the loading view, then on a background thread takes the episode list from the
 * cache or fetches and parses it, saving it to the cache only for finished series. It posts the
 * result to the handler, which either fills the adapter or shows the error view. Tapping the error
 * view runs initData again.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.view.TvsAdapter;
import com.igenhao.wlokky.R;

import java.util.ArrayList;

/**
 * Episode grid for a single video item, which is passed in through the constructor and kept in
 * the fragment arguments.
 */
@SuppressLint("ValidFragment")
public class TvsFragment extends Fragment {

	TvsAdapter adapter;
	TuziVideoItemBean item;
	String cachedInfo = "";
	private View loadingView;
	private View errorView;

	public TvsFragment() {
	}

	/**
	 * onCreate replaces item with the copy parsed back from this JSON whenever arguments are
	 * present.
	 */
	public TvsFragment(TuziVideoItemBean item) {
		this.item = item;
		Bundle args = new Bundle();
		args.putString("tuzitvbean", JSON.toJSONString(item));
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			item = JSON.parseObject(getArguments().getString("tuzitvbean"), TuziVideoItemBean.class);
		}
	}
	
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}


	final void showError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	final void hideLoadingAndError(){
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}
	
	/**
	 * Message codes: 1 for a lookup that returned, 0 for one that threw.
	 */
	int SUCCESS_WHAT = 1;

	int error = 0;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SUCCESS_WHAT) {
				hideLoadingAndError();
				TuziVideoTvsBean tvs = (TuziVideoTvsBean) msg.obj;
				// A null result or an empty episode list also ends in the error view.
				if (tvs == null || tvs.getData().getList().size()==0) {
					showError();
				} else {
					// cachedInfo was set on the worker thread before the message was sent, so the
					// adapter gets the history read during this load.
					adapter.setData(tvs.getData().getList(), cachedInfo);
				}
			} else if (msg.what == error) {
				showError();
			}
		}
	};

	public void initData() {
		showLoading();

		new Thread(new Runnable() {

			@Override
			public void run() {
				TuziVideoTvsBean tvs = TuziVideosCacherManager.getTvsBean(item.getVid());
				// A null history leaves cachedInfo at its previous value, initially the empty
				// string.
				String cacheStr = TuziVideosCacherManager.getWatchHistory(item.getVid());
				if (cacheStr != null)
					cachedInfo = cacheStr;

				try {
					if (tvs == null) {
						tvs = VideoDataConverter.parseVideoTvsList(BaseRemoteActivity.videoSource,
								new VideoApi().listEpisodes(BaseRemoteActivity.videoSource, item.getVid(), item.getTnum(), getActivity()));
						// Only series marked finished ("1") are cached, so lists that can still
						// gain episodes are fetched again on each load.
						if (item.getIsend().equals("1"))// 表示已经更新完毕
						{
							TuziVideosCacherManager.saveTvsBean(item.getVid(), tvs);
						}
					}

					Message msg = new Message();
					msg.what = SUCCESS_WHAT;
					msg.obj = tvs;
					handler.sendMessage(msg);
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = error;
					// The handler ignores msg.obj for the error code and only shows the error
					// view.
					msg.obj = tvs;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tvs, null);

		GridView gridView = (GridView) rootView
				.findViewById(R.id.fragment_tvs_grid);
		// The adapter starts empty with the history known at view creation; the handler later
		// passes the loaded list and the current history.
		adapter = new TvsAdapter(item, getActivity(),new ArrayList<>(), cachedInfo);
		loadingView = rootView.findViewById(R.id.rlayout_loading);
		errorView = rootView.findViewById(R.id.rlayout_error_loading);
		errorView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		gridView.setAdapter(adapter);

		// Runs after loadingView and errorView are assigned, since showLoading uses both
		// immediately.
		initData();

		return rootView;
	}

}
