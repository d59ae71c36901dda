/*
 * Shows video search or category-listing results in a grid and loads further pages as the user
 * scrolls to the end. onCreateView reads the query from the hosting activity's intent, wires up
 * the views and calls initData. initData fetches one page on a background thread and posts the
 * parsed result to the handler. The handler appends to the shared items list, updates the paging
 * state (page, hasMore) and switches the loading, loading-more, error and empty views. The loading
 * flag, set before each fetch and cleared by the handler on success, keeps the scroll listener
 * from starting overlapping requests.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.SearchType;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.TuziVideoGridAdapter;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

	/**
	 * Message codes the worker thread uses to tell the handler whether msg.obj holds a parsed
	 * result.
	 */
	static int SUCCESS_WHAT = 1;
	static int FAILURE_WHAT = 0;
	

	String searchText;
	String keyword;
	String actor;
	String category;

	String tag;

	String service;

	View loadingView;
	View loadingMoreView;
	View errorView;
	RelativeLayout noFilmView;

	TuziVideoGridAdapter adapter;

	List<TuziVideoItemBean> items = new ArrayList<TuziVideoItemBean>();

	/**
	 * Page to request next, starting at 1; page 1 shows the full-screen loading view, later pages
	 * the loading-more view.
	 */
	int page = 1;
	boolean loading = false;
	boolean hasMore = true;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so handleMessage runs there
	 * and can change views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == SUCCESS_WHAT) {
				TuziVideoBean controllers = (TuziVideoBean) msg.obj;
				// A parsed result whose status is not 200 is shown like a failed request.
				if (controllers.getStatus() != 200) {
					loadingMoreView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					noFilmView.setVisibility(View.GONE);
					errorView.setVisibility(View.VISIBLE);
				} else {
					loadingView.setVisibility(View.GONE);
					loadingMoreView.setVisibility(View.GONE);
					// An empty page shows the no-film view and leaves page and hasMore as they
					// were.
					if (controllers.getData().getList().size() > 0) {
						items.addAll(controllers.getData().getList());
						
						if(controllers.getData().getPages()!=null){
							Log.e("search    pages  ", controllers.getData().getPages());
						}else{
							Log.e("search    pages  ", "为空");
						}

						// Stops paging once the pages fetched so far cover the total. With page
						// size 21 and total 50, page 2 gives 42 < 50, so the next page becomes the
						// server's page + 1 = 3; page 3 gives 63 >= 50, so hasMore turns false.
						if (page
								* Integer.valueOf(controllers.getData()
										.getPageSize()).intValue() >= Integer
								.valueOf(controllers.getData().getTotal())
								.intValue()) {
							hasMore = false;
						} else {
							hasMore = true;
							page = Integer.valueOf(
									controllers.getData().getPage())
									.intValue() + 1;
						}
						// The adapter gets the whole accumulated list, not just the new page.
						adapter.setList(items);
					} else {
						noFilmView.setVisibility(View.VISIBLE);
					}
				}

				// Cleared only on a success message; after a failure loading stays true, so
				// scrolling does not retry and only a tap on the error view does.
				loading = false;

			} else if (msg.what == FAILURE_WHAT) {
				loadingMoreView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noFilmView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);

			}
		}
	};

	/**
	 * Needs the status views found in onCreateView, because it changes their visibility at once.
	 */
	final void initData() {
		loading = true;
		if (page == 1) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingMoreView.setVisibility(View.VISIBLE);
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

				Message msg = new Message();
				try {
					String resultCode = null;

					loading = true;

					// Uses the TUZI source when no activity-wide source has been chosen.
					VideoSource videoSource = BaseRemoteActivity.videoSource == null ? VideoSource.TUZI
							: BaseRemoteActivity.videoSource;

					TuziVideoBean videoList = null;
					VideoApi videoApi = new VideoApi();

					// With no service, or with a search text, this runs a name search for
					// searchText. The keyword and actor services search for the actor, or else the
					// keyword. Any other service lists videos by category and tag, with null
					// turned into the empty string. Every request asks for 21 items of the current
					// page.
					if (service != null) {
						if (searchText != null) {
							resultCode = videoApi.search(videoSource, searchText, VideoApi.searchTypeCode(videoSource,
									SearchType.VideoName), page, 21, getActivity());
							videoList = VideoDataConverter.parseSearchResult(videoSource, resultCode);
						} else {
							if (service.equals("search_keyword")
									|| service.equals("search_actor")) {
								String searchValue = null;
								if (actor != null) {
									searchValue = actor;
								} else if (keyword != null) {
									searchValue = keyword;
								}
								
								 resultCode = videoApi.search(videoSource, searchValue, VideoApi.searchTypeCode(videoSource,
											SearchType.VideoName), page, 21, getActivity());
								
								videoList = VideoDataConverter.parseSearchResult(videoSource, resultCode);
							} else {
								if (category == null) {
									category = "";
								}
								if (tag == null) {
									tag = "";
								}
								resultCode = videoApi.listVideos(videoSource, category, page, 21, tag, getActivity());
								videoList = VideoDataConverter.parseVideoList(videoSource, resultCode);
							}
						}
					} else {
						resultCode = videoApi.search(videoSource, searchText, VideoApi.searchTypeCode(videoSource,
								SearchType.VideoName), page, 21, getActivity());
						videoList = VideoDataConverter.parseSearchResult(videoSource, resultCode);
					}

					// A null parse result is reported as failure, the same as any exception thrown
					// by the request or the parsing.
					if (videoList != null) {
						msg.what = SUCCESS_WHAT;
						msg.obj = videoList;
					} else {
						msg.what = FAILURE_WHAT;
						msg.obj = null;
					}

					handler.sendMessage(msg);

				} catch (Exception e) {
					msg.what = FAILURE_WHAT;
					msg.obj = null;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tuzivideosearch,
				null);
		// All query values come from the activity's intent extras, read each time the view is
		// created.
		searchText = getActivity().getIntent().getStringExtra("search_text");

		category = getActivity().getIntent().getStringExtra("search_category");
		tag = getActivity().getIntent().getStringExtra("search_tag");
		actor = getActivity().getIntent().getStringExtra("search_actor");
		keyword = getActivity().getIntent().getStringExtra("search_keyword");
		service = getActivity().getIntent().getStringExtra(
				"search_videoservice");

		GridView gridView = (GridView) rootView
				.findViewById(R.id.gridview_tv_forenotice);

		int video_padding = ScreenUtil.getInstance(getActivity()).getVideoPadding();
		// Grid spacing is two thirds of the screen-derived padding; for example, padding 30 gives
		// spacing 20.
		gridView.setHorizontalSpacing(video_padding * 2 / 3);
		gridView.setVerticalSpacing(video_padding * 2 / 3);

		adapter = new TuziVideoGridAdapter(getActivity(), items);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// load the next page once the last item becomes visible
				if (!loading && hasMore) {
					if (firstVisibleItem + visibleItemCount == totalItemCount) {

						// An empty grid also meets the end check (0 + 0 == 0), so it is ignored
						// here; the first page is started from onCreateView instead.
						if (totalItemCount == 0)
							return;
						initData();
					}
				}

			}
		});

		loadingView = rootView.findViewById(R.id.rlayout_loading);
		loadingMoreView = rootView.findViewById(R.id.rlayout_loading_more);
		errorView = rootView.findViewById(R.id.rlayout_error_loading);
		noFilmView = (RelativeLayout) rootView.findViewById(R.id.rlayout_no_film);
		// A retry requests the same page again, since page only advances after a successful load.
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				errorView.setVisibility(View.GONE);
				initData();
			}
		});

		// First load runs only after all status views are assigned, because initData shows one of
		// them immediately.
		initData();

		return rootView;

	}

}
