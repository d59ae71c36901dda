/*
 * Shows a video source's categories as rows of tags, in a list or, on large screens with grid
 * enabled, in a grid, plus a header for what is playing on the current OTT host. onCreate resolves
 * the source and its cached category, then builds the views. fetchCategories then starts a
 * CategoryLoadThread whose reply reaches networkHandler, which picks the selected category and
 * calls loadVideos. loadVideos queues one TagVideoLoadThread per tag on taskExecutor and waits on
 * a latch; each tag reaches handler as message 1 and is appended to the shared list. The playing
 * header is fed separately: a cached control record is read off the main thread and delivered
 * through EventBus to onEventMainThread.
 */
package com.elnotra.ott;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.CategoryLoadThread;
import com.elnotra.tuzi.impl.TagVideoLoadThread;
import com.elnotra.tuzi.impl.ThreadPool;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.DividerDecoration;
import com.elnotra.view.TuziCategoryAdapter;
import com.elnotra.view.TuziVideoTagAdapter;
import com.elnotra.view.TvNumberAdapter;
import com.elnotra.view.VideoTagAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import de.greenrobot.event.EventBus;

@SuppressLint("HandlerLeak")
public class TuziVideoCategoryListActivity extends IControlBaseActivity {
	static String TAG = "TuziVideoCategory";
	/**
	 * Tags on screen. This same instance is passed to the list adapter and, in grid mode, to the
	 * grid adapter. An empty list is what handler and scheduleDataCheck take as nothing loaded.
	 */
	List<TuziVideoTagBean> list = new ArrayList<>();
	/**
	 * Current category id. The literal is only the start value; onCreate replaces it with the
	 * source's cached category when there is one, and each popup choice replaces it again.
	 */
	String categoryId = "2";
	/**
	 * Index of the category last picked in the popup; its start value is given to the menu adapter
	 * when that adapter is built.
	 */
	int position = 0;
	/**
	 * Horizontal delta of the latest onScrolled call on the episode strip, read when scrolling
	 * stops to pick the snap direction.
	 */
	int lastScrollDx;
	public int pageNumber = 1;
	public int pageSize = 1;
	private List<TuziVideoTvsItemBean> tvsList = new ArrayList<TuziVideoTvsItemBean>();
	ListView categoryListView;
	TuziVideoBigCategoryBean bigCategoryBean;
	/**
	 * Category whose tags are loaded. It is null until the category list arrives or a cached
	 * category is restored, and loadVideos shows the error view while it is null.
	 */
	TuziVideoBigCategoryDataBean selectedCategory;
	PopupWindow popupWindow;
	ThreadPool taskExecutor;
	View categoryPopupView;
	View loadingView;
	View errorView;
	/**
	 * Video from the last control record that was still within its play time; the header shows its
	 * name and cover.
	 */
	TuziVideoItemBean tvbeanplaynow;
	/**
	 * Episode number from the control record, matched against each episode's num to scroll the
	 * strip.
	 */
	private int tvposition;
	private RecyclerView tvsRecyclerView;
	private View tvsHeaderView;
	private TextView videoNameText;
	TextView videoStarringText;
	private RelativeLayout startingLayout;
	private ImageView coverImage;
	ImageView categoryButton;
	VideoTagAdapter videoListAdapter;
	TuziVideoTagAdapter videoGridAdapter;
	TuziCategoryAdapter categoryMenuAdapter;
	/**
	 * Adds the divider decoration between episode strip items; called once from initViews after
	 * the layout manager is set.
	 */
	private void initDivider() {
        tvsRecyclerView.addItemDecoration(new DividerDecoration(this,R.drawable.divider));
    }
	/**
	 * Created on the main thread, so messages and posts from loader threads run there. Message 0
	 * ends a load round; message 1 carries one loaded tag.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				if (list.size() == 0) {
					showError();
				}
			} else if (msg.what == 1) {
				TuziVideoTagBean tag = (TuziVideoTagBean) msg.obj;
				// Tags already in the list are skipped, so a repeated load round does not add
				// duplicate rows.
				if (null != tag&&!list.contains(tag)) {
					hideLoadingAndError();
					if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isGridEnabled()
							&& ScreenUtil.isLargeScreen()) {
						videoGridAdapter.setCategory(selectedCategory.getCategory());
					} else {
						videoListAdapter.setCategory(selectedCategory.getCategory());
					}
					// In grid mode both adapters were built over the same list instance: the list
					// adapter adds the tag, and the grid adapter is told of it.
					videoListAdapter.addTag(tag, categoryId);
					if (null != videoGridAdapter) {
						videoGridAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	};
	/**
	 * Called at the start of every load, from fetchCategories and loadVideos.
	 */
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Shows the category popup above the given button, or hides it if it is already open. The
	 * popup and its item listener are built once, on first use, and reused after that.
	 */
	final void toggleCategoryPopup(final View view) {
		if (null != popupWindow && popupWindow.isShowing()) {
			categoryButton.setImageResource(R.drawable.img_choose_category);
			popupWindow.dismiss();
		} else {
			if (null == popupWindow) {

				if (bigCategoryBean != null && bigCategoryBean.getData() != null && bigCategoryBean.getData().size() != 0) {
					int selector = findCategoryIndex(categoryId, bigCategoryBean.getData());
				}
				categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int selector, long id) {
						// Picking a different category empties the tag list so the new tags
						// replace the old ones. Picking the same one keeps the list, and handler's
						// contains check drops the repeats.
						position = selector;
						categoryMenuAdapter.updateCategories(bigCategoryBean.getData(), selector, categoryListView);
						selectedCategory = (TuziVideoBigCategoryDataBean) categoryListView.getItemAtPosition(selector);
						ControlPagerActivity.sendTabNameUpdate(TuziVideoCategoryListActivity.this.getApplicationContext(), selectedCategory.name);
						if (!categoryId.equals(selectedCategory.getCategory())) {
							categoryId = selectedCategory.getCategory();
							list.clear();
						}
						// copy of the chosen category that is cached as the source's current one
						final TuziVideoBigCategoryDataBean cacheCategory = new TuziVideoBigCategoryDataBean();
						cacheCategory.setName(selectedCategory.getName());
						cacheCategory.setCategory(categoryId);
						cacheCategory.setTags(selectedCategory.getTags());
						// The cache write runs on its own thread so the click handler does not
						// wait on it.
						new Thread(new Runnable() {
							@Override
							public void run() {
								TuziVideosCacherManager.saveBigCategory(BaseRemoteActivity.videoSource, cacheCategory);
							}
						}).start();
						videoListAdapter.clearView();
						videoListAdapter.setCategory(selectedCategory.getCategory());
						if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isGridEnabled()
								&& ScreenUtil.isLargeScreen()) {
							videoGridAdapter.clearView();
							videoGridAdapter.setCategory(selectedCategory.getCategory());
						} else {
							videoListAdapter.clearView();
							videoListAdapter.setCategory(selectedCategory.getCategory());
						}
						// Each tag loader is built from the field categoryId, which was updated
						// just above.
						loadVideos(BaseRemoteActivity.videoSource, selectedCategory);
						popupWindow.dismiss();
						handler.post(new Runnable() {
							@Override
							public void run() {
								categoryButton.setImageResource(R.drawable.img_choose_category);
							}
						});
					}
				});

					// Width is two fifths of the shorter screen side, so it is the same in either
					// orientation; on a 1080x1920 screen that is 1080*2/5 = 432 px.
					int width = 0;
					if (ScreenUtil.screenWidth < ScreenUtil.screenHeight) {
						width = ScreenUtil.screenWidth * 2 / 5;
					} else {
						width = ScreenUtil.screenHeight * 2 / 5;
					}


					popupWindow = new PopupWindow(categoryPopupView, width,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			// With a background drawable, outside touch and focus set, a tap outside or the back
			// key dismisses the popup, and that fires the dismiss listener below.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// The popup view is measured unconstrained to learn its height before showing. For
			// example, a button at y=1700 and a 600 px tall popup place the popup at y=1100.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			categoryPopupView.measure(widthSpec, heightSpec);
			int height = categoryPopupView.getMeasuredHeight();

			// show the popup right above the button
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
					location[1] - height);
			
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					categoryButton.setImageResource(R.drawable.img_choosed_category);
				}
			});
			// Any dismissal, whether by item click or by outside tap, restores the closed-state
			// icon.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							categoryButton.setImageResource(R.drawable.img_choose_category);
						}
					});
				}
			});
		}
	}

	final void showError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	final void hideLoadingAndError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Receives the category loader's result: message 1 carries the full category list, and message
	 * -1 disables the category button.
	 */
	Handler networkHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				
				
				bigCategoryBean = (TuziVideoBigCategoryBean) msg.obj;
				// If several entries share the id, the last one wins. If none matches,
				// selectedCategory keeps its earlier value, such as the cached category set by
				// switchSource, or stays null, and then no videos are loaded.
				for (TuziVideoBigCategoryDataBean data : bigCategoryBean.getData()) {
					if (data.getCategory().equals(categoryId)) {
						selectedCategory = data;
					}
				}
				// Index given to the menu adapter as the highlighted row; it is 0 when the id is
				// not found.
				int position = findCategoryIndex(categoryId, bigCategoryBean.getData());

				categoryMenuAdapter.updateCategories(bigCategoryBean.getData(), position, categoryListView);

				setCategoryButtonEnabled(true);

				hideLoadingAndError();
				videoListAdapter.clearView();

				if (null != selectedCategory) {
					videoListAdapter.setCategory(selectedCategory.getCategory());
					loadVideos(BaseRemoteActivity.videoSource,selectedCategory);
				}
			} else if (msg.what == -1){
				setCategoryButtonEnabled(false);
			}
		};
	};
	
	/**
	 * Loads categories only when none are held. switchSource clears bigCategoryBean first to force
	 * a reload for the new source.
	 */
	public void fetchCategories(VideoSource videoSource){
		
		if (bigCategoryBean == null) {
			showLoading();
			new CategoryLoadThread(videoSource, networkHandler,TuziVideoCategoryListActivity.this).start();
		}
	}
	
	/**
	 * Starts a load round for one category on a new thread, which keeps the latch wait off the
	 * main thread. A null category shows the error view instead, and a category with null tags
	 * shows loading but never sends message 0.
	 */
	public void loadVideos(final VideoSource source,final TuziVideoBigCategoryDataBean dataBean){
		if (dataBean != null) {

			Log.e("开始加载网络数据","initDataFromServer");


			showLoading();
			new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						CountDownLatch countDownLatch;
						if (null != dataBean.getTags()) {
							// The latch counts one per tag and is handed to every tag loader.
							// await returns only after that many countdowns, so a category with
							// zero tags passes straight through to message 0.
							countDownLatch = new CountDownLatch(dataBean.getTags().size());


							// taskExecutor is created in onCreate before fetchCategories runs, so
							// it exists by the time any round reaches this point.
							taskExecutor.start();

							for (TuziVideoBigCategoryTagsBean tag : dataBean.getTags()) {

								TagVideoLoadThread thread = new TagVideoLoadThread(source, categoryId, handler, tag, countDownLatch,TuziVideoCategoryListActivity.this);
								taskExecutor.enqueueThread(thread);
							}

							// wait until every tag has been loaded
							countDownLatch.await();

							handler.sendEmptyMessage(0);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (Exception e){
				}
			}	}).start();
		} else {
			showError();
		}
	}

	/**
	 * True when the given time lies at least integer milliseconds from now in either direction,
	 * since the difference is taken as absolute; a null limit never counts as expired. For
	 * example, a start 30000 ms ago with a limit of 45000 is not expired.
	 */
	public boolean isPlayTimeExpired(Date date, Integer integer) {
		return integer != null && Math.abs(new Date().getTime() - date.getTime()) >= integer.intValue();
	}
	
	/**
	 * Returns the index of the first entry whose category equals the id, or 0 when none does. A
	 * missing id and a match at index 0 therefore look the same, and an empty list also gives 0.
	 */
	public int findCategoryIndex(String categoryId, List<TuziVideoBigCategoryDataBean> data){
		int position = 0;
		for (int i = 0; i < data.size(); i++) {
			if (categoryId.equals(data.get(i).getCategory())){
				position = i;
				break;
			}
		}
		
		return position;
	}
	
	

	/**
	 * Time of the back press that last showed the exit hint. Starting at 0 means the first press
	 * always shows the hint.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		Logger.e(TAG, "Back button was pressed..");
		long time = System.currentTimeMillis();
		
		// Two presses less than 2000 ms apart exit. For example, a hint at 10000 followed by a
		// press at 11500 exits, while a press at 12500 shows the hint again and restarts the
		// window.
		if (time - lastBackPressTime >= 2000) {
			Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
			lastBackPressTime = time;
		} else {
			exitApp();
		}
	}
	
	/**
	 * Clickability is switched together with the icon, so the popup cannot be opened while no
	 * categories are held.
	 */
	public void setCategoryButtonEnabled(boolean enabled) {


		if (enabled) {
			categoryButton.setImageResource(R.drawable.img_choose_category);
			categoryButton.setClickable(true);

		} else {
			categoryButton.setImageResource(R.drawable.img_choose_category_diasble);
			categoryButton.setClickable(false);
		}
		
	}
	
	/**
	 * Moves to another source: restores that source's cached category as the selection and tab
	 * name, then drops the held category list so that fetchCategories loads the new one.
	 */
	public void switchSource(VideoSource source){
		TuziVideoBigCategoryDataBean big_category = TuziVideosCacherManager.getBigCategory(source);
		String current_tab_name = big_category != null ? big_category.getName() : "";
		ControlPagerActivity.sendTabNameUpdate(TuziVideoCategoryListActivity.this.getApplicationContext(), current_tab_name);
		if (big_category != null) {
			categoryId = big_category.getCategory();
		}
		this.selectedCategory = big_category;
		this.bigCategoryBean = null;
		fetchCategories(source);
	}
	/**
	 * Builds the loading and error views, the popup, and the playing header with its horizontal
	 * episode strip; the header is wrapped in a LinearLayout and added as a non-selectable list
	 * header. Grid or list mode is picked from large screen plus the grid setting, the same test
	 * that handler and the popup click use to choose which adapter gets the category.
	 */
	@Override
	protected void initViews() {
		GridView testgv = (GridView) findViewById(R.id.grid_tuzivideo);
        ListView testlv = (ListView) findViewById(R.id.classified_forenotices);

		loadingView = findViewById(R.id.rlayout_loading);
		loadingView.setVisibility(View.GONE);
		errorView = findViewById(R.id.rlayout_error_loading);
		categoryPopupView = LayoutInflater.from(TuziVideoCategoryListActivity.this).inflate(R.layout.popup_categorylist, null);

		tvsHeaderView = LayoutInflater.from(TuziVideoCategoryListActivity.this).inflate(R.layout.list_tuzivideo_tvs_header, null);
        videoNameText = (TextView) tvsHeaderView.findViewById(R.id.txt_video_name);
        videoStarringText = (TextView) tvsHeaderView.findViewById(R.id.txt_video_starring);
		startingLayout = (RelativeLayout) tvsHeaderView.findViewById(R.id.rlayout_starting);
        coverImage = (ImageView) tvsHeaderView.findViewById(R.id.img_tuzivideo_cover);
        tvsRecyclerView =  (RecyclerView) tvsHeaderView.findViewById(R.id.tvslist);
        LinearLayoutManager lm=new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        tvsRecyclerView.setLayoutManager(lm);
        initDivider();
        // Snaps the strip to whole items once scrolling stops.
        tvsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {

					case RecyclerView.SCROLL_STATE_IDLE:
						// Snapping happens only while items remain past the visible ones. With
						// first 3, 4 visible and 10 total, 7 < 10, so the strip scrolls to 4 after
						// a positive dx and to 3 otherwise. With first 6, 6 + 4 = 10, so there is
						// no snap.
						int visibleItemCount = recyclerView.getChildCount();
						int totalItemCount = recyclerView.getLayoutManager().getItemCount();
						final int firstvisibleitem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
						int lastVisibleItem= ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
						Log.e(TAG, "visibleItemCount     "+visibleItemCount+"    totalItemCount   "+totalItemCount+"    firstvisibleitem   "+firstvisibleitem);

						// snap to a whole item, following the last scroll direction
						if (firstvisibleitem + visibleItemCount < totalItemCount) {
							if(lastScrollDx>0){
								// Posting makes the scroll run after the current scroll callback
								// returns.
								recyclerView.post(new Runnable() {
									@Override
									public void run() {
										((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(firstvisibleitem + 1);

									}
								});

							}else{
								recyclerView.post(new Runnable() {
									@Override
									public void run() {
										((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(firstvisibleitem);

									}
								});

							}

						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastScrollDx=dx;
			}
		});
        LinearLayout hl = new LinearLayout(this);
        hl.addView(tvsHeaderView);

        categoryListView = (ListView)categoryPopupView.findViewById(R.id.list_category);
        categoryMenuAdapter = new TuziCategoryAdapter(TuziVideoCategoryListActivity.this, new ArrayList<TuziVideoBigCategoryDataBean>(),position);
        categoryListView.setAdapter(categoryMenuAdapter);

        videoListAdapter = new VideoTagAdapter(TuziVideoCategoryListActivity.this, list, categoryId,tvsHeaderView);
        // The header is added before the adapter is set on this list.
        testlv.addHeaderView(hl,null,false);
        testlv.setAdapter(videoListAdapter);
        testlv.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(TuziVideoCategoryListActivity.this)
                .getImageLoader(), true, true));
		// In grid mode the list built above, with its header, stays in place but is hidden, so
		// only list mode shows the playing header.
		if (ScreenUtil.isLargeScreen()&&ScreenUtil.getInstance(IControlApplication.getAppContext()).isGridEnabled()) {
			testgv.setVisibility(View.VISIBLE);
			testlv.setVisibility(View.INVISIBLE);
            videoGridAdapter = new TuziVideoTagAdapter(TuziVideoCategoryListActivity.this, list, categoryId);
            testgv.setAdapter(videoGridAdapter);
            testgv.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(TuziVideoCategoryListActivity.this)
                    .getImageLoader(), true, true));
		} else {


            testgv.setVisibility(View.INVISIBLE);
            testlv.setVisibility(View.VISIBLE);
            videoListAdapter = new VideoTagAdapter(TuziVideoCategoryListActivity.this, list, categoryId,tvsHeaderView);
            testlv.setAdapter(videoListAdapter);
            testlv.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoader.getInstance(TuziVideoCategoryListActivity.this)
                    .getImageLoader(), true, true));
		}
		categoryButton = (ImageView) findViewById(R.id.img_button);
		categoryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleCategoryPopup(v);
			}
		});
		// Tapping the error view retries the current category; with no category selected it just
		// shows the error again.
		errorView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadVideos(BaseRemoteActivity.videoSource,selectedCategory);
			}
		});

	}

	/**
	 * The source and the cached category id are resolved before initViews because the adapters
	 * receive categoryId when they are built. EventBus is registered before loadPlayingCacher
	 * posts its record.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuzivideocategory);
		EventBus.getDefault().register(this);
		// the source menu's choice, else the saved (default) source, as the voice search takes it
		if (BaseRemoteActivity.videoSource == null) {
			BaseRemoteActivity.videoSource = VideoSource.getByValue(TuziVideosCacherManager.getVideoSource());
		}
		TuziVideoBigCategoryDataBean big_category = TuziVideosCacherManager.getBigCategory(BaseRemoteActivity.videoSource);
		if (big_category != null) {
			categoryId = big_category.getCategory();
		}
		ControlPagerActivity.sendTabNameUpdate(TuziVideoCategoryListActivity.this.getApplicationContext(), big_category != null ? big_category.getName() : "");
		initViews();
        loadPlayingCacher();

		// The tag loader pool must exist before fetchCategories can lead to loadVideos.
		taskExecutor = new ThreadPool(0, 5);
        Date nowTime=new Date();

		fetchCategories(BaseRemoteActivity.videoSource);
		if (IControlApplication.getCurrentOtt() != null){
			// The package check runs off the main thread, and the current OTT object is read again
			// and null-checked at each step.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (IControlApplication.getCurrentOtt() != null) {
						boolean isExit = IControlApplication.getCurrentOtt().isExitsApp("com.luxtone.tuzi3");
						if (IControlApplication.getCurrentOtt() != null) {
							IControlApplication.getCurrentOtt().setTuziAppExists(isExit);
						}
					}
				}
			}).start();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate, so control records stop being delivered to this
		// activity.
		EventBus.getDefault().unregister(this);
	}
	/**
	 * EventBus calls this on the main thread for each posted control record, including the one
	 * from loadPlayingCacher.
	 */
	public void onEventMainThread(TuziVideoTvControlCacher tuziVideoTvControlCacher){
		Log.e(TAG, JSON.toJSONString(tuziVideoTvControlCacher));
		if (tuziVideoTvControlCacher!=null){
			handleTvCacher(tuziVideoTvControlCacher);
		}
	}
	/**
	 * Shows the playing header only while the record is within its play time, and does nothing
	 * when mins is null. Non-numeric counts or positions make Integer.valueOf throw.
	 */
	public void handleTvCacher(TuziVideoTvControlCacher tuziVideoTvControlCacher){
		Date starttime =tuziVideoTvControlCacher.getPlaytime();
		TuziVideoItemBean tvsbean=tuziVideoTvControlCacher.getVideobean();
		if (tvsbean!=null){
			// a single video, otherwise a series with episodes
			if (Integer.valueOf(tvsbean.getTnum())<=1&&Integer.valueOf(tvsbean.getUnum())<=1){
				String playmins = tvsbean.getMins();
				if (playmins != null) {
					// The limit is mins*1000, or 7200*1000 when mins is "0" or empty. For example,
					// mins "45" with a play time 30000 ms ago gives 30000 < 45000, so the header
					// is shown.
					int mins = null == playmins || playmins.equals("0") || playmins.equals("") ? 7200 * 1000 : Integer.valueOf(playmins) * 1000;
					boolean isneedPlay = isPlayTimeExpired(starttime, mins);
					if (!isneedPlay) {
						tvbeanplaynow = tvsbean;
						showMovieInfo();

					}
				}
			}else{
				// For a series the limit comes from the episode at getPosition, defaulting to
				// 60*60*1000. The episode list and tvposition are copied in before the header is
				// drawn.
				String playmins = tuziVideoTvControlCacher.getList().get(tuziVideoTvControlCacher.getPosition()).getMins();
				if (playmins != null) {
					int mins = null == playmins || playmins.equals("0") || playmins.equals("") ? 60 * 60 * 1000 : Integer.valueOf(playmins) * 1000;
					boolean isneedPlay = isPlayTimeExpired(starttime, mins);
					if (!isneedPlay) {
						tvsList.clear();
						tvsList.addAll(tuziVideoTvControlCacher.getList());
						tvbeanplaynow = tvsbean;
						tvposition = Integer.valueOf(tuziVideoTvControlCacher.getTvposition());
						showPlayingTvs();

					}
				}
			}

		}
	}
	@Override
	protected void onRestart() {
		Log.e(TAG, "onRestart");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		Log.e(TAG, "onResume");
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		Log.e(TAG, "onStart");
		super.onStart();
	}
	/**
	 * When nothing is loaded, retries 1500 ms later, but only while this window has focus and the
	 * list is still empty. It refetches categories when none is selected and otherwise reloads the
	 * selected category's tags; it also refreshes the tab name.
	 */
	public void scheduleDataCheck() {
		if (list.size() == 0){
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (hasWindowFocus()) {
						TuziVideoBigCategoryDataBean big_category = TuziVideosCacherManager.getBigCategory(BaseRemoteActivity.videoSource);
						String current_tab_name = big_category != null ? big_category.getName() : "";
						ControlPagerActivity.sendTabNameUpdate(TuziVideoCategoryListActivity.this.getApplicationContext(), current_tab_name);

						if (list.size() == 0){
							if (selectedCategory == null){
								fetchCategories(BaseRemoteActivity.videoSource);
							} else {
								loadVideos(BaseRemoteActivity.videoSource, selectedCategory);
							}
						}
					}
				}
			}, 1500);
		}
	}
	/**
	 * Fills the header for a series: a new TvNumberAdapter over the copied episodes, the starring
	 * line hidden and the strip shown. The loop scrolls to every index whose num equals
	 * tvposition, so with duplicates the last one wins.
	 */
	public void showPlayingTvs() {
				TvNumberAdapter tvNumberAdapter = new TvNumberAdapter(this,tvsList,tvbeanplaynow,tvposition,tvsRecyclerView,videoListAdapter);
				tvsRecyclerView.setHasFixedSize(true);
				tvsRecyclerView.setAdapter(tvNumberAdapter);
				tvsHeaderView.setVisibility(View.VISIBLE);
				videoStarringText.setVisibility(View.GONE);
				startingLayout.setVisibility(View.GONE);
				tvsRecyclerView.setVisibility(View.VISIBLE);
				videoNameText.setText(tvbeanplaynow.getName());
				ImageLoader.getInstance(TuziVideoCategoryListActivity.this).displayImage(coverImage,tvbeanplaynow.getCover(),R.drawable.img_movie_default);
				for(int i=0;i<tvsList.size();i++){
						if (tvposition==Integer.valueOf(tvsList.get(i).getNum())){
							Log.e(TAG,"位置"+i);
							tvsRecyclerView.scrollToPosition(i);
						}
				}
	}
	
	/**
	 * Fills the header for a single video from the cached bean. For the YOUKU source the starring
	 * line is then refreshed from a detail request made off the main thread and posted back
	 * through handler; it is left as it is if the request or parsing fails.
	 */
	public void showMovieInfo() {
		tvsHeaderView.setVisibility(View.VISIBLE);
		videoStarringText.setVisibility(View.VISIBLE);
		startingLayout.setVisibility(View.VISIBLE);
		tvsRecyclerView.setVisibility(View.GONE);
		videoStarringText.setText(tvbeanplaynow.getStarring());
		videoNameText.setText(tvbeanplaynow.getName());
		ImageLoader.getInstance(TuziVideoCategoryListActivity.this).displayImage(coverImage,tvbeanplaynow.getCover(),R.drawable.img_movie_default);
	if (BaseRemoteActivity.videoSource== VideoSource.YOUKU){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final TuziVideoItemBean video = VideoDataConverter.convertVideoDetail(VideoDataConverter.parseYouKuVideoDetail(new VideoApi().getYoukuDetail(tvbeanplaynow.getVid())));

					handler.post(new Runnable() {
						@Override
						public void run() {
							videoStarringText.setText(video.getStarring());

						}
					});
				}catch (Exception e){
				}
			}
		}).start();
	}
	}
	/**
	 * Reads the control record cached for the current host off the main thread and passes it to
	 * onEventMainThread through EventBus. Nothing is posted when there is no current OTT object or
	 * no record.
	 */
	public void loadPlayingCacher(){
		new Thread(new Runnable() {

			@Override
			public void run() {


				if (IControlApplication.getCurrentOtt() != null) {
					TuziVideoTvControlCacher tuziVideoTvControlCacher = TuziVideosCacherManager.getTvControlCacher(IControlApplication.getCurrentOtt().getHost());
					if (tuziVideoTvControlCacher != null) {
						EventBus.getDefault().post(tuziVideoTvControlCacher);
					}
				}

			}
		}).start();
	}

}
