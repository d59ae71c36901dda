/*
 * Shows a paged grid of videos for the type and category passed in the intent, and loads further
 * pages as the user scrolls to the end. initData shows a loading indicator, sets loading and
 * starts a worker thread. That thread fetches page currentPage through VideoApi, appends the
 * parsed items to videoItems, then either advances currentPage or clears hasMore, and posts the
 * whole list to handler. The handler picks the view state, clears loading and refreshes the
 * adapter. The scroll listener and the error view both start the next load, and only through
 * initData.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoDataConverter;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.TuziVideoGridAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoMoreActivity extends IControlBaseActivity {

    /**
     * Cumulative list that the adapter displays. The worker thread appends each page to it, and
     * the same list is posted back to the handler as msg.obj.
     */
    List<TuziVideoItemBean> videoItems = new ArrayList<TuziVideoItemBean>();

    TuziVideoGridAdapter adapter;

    String type;

    String category;

    /**
     * Page number to request next. It starts at 1 and becomes the server's page plus one after
     * each page that is not the last.
     */
    int currentPage = 1;
    /**
     * Blocks the scroll listener from starting a second load while one is running. It is set in
     * initData before the worker thread starts and cleared in the handler.
     */
    boolean loading = false;
    /**
     * Set to false once the page just fetched equals the server's page count, so the scroll
     * listener stops requesting more.
     */
    boolean hasMore = true;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity and its messages run there. msg.obj is null after an exception and is videoItems
     * otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<TuziVideoItemBean> result = (List<TuziVideoItemBean>) msg.obj;
            // The list is cumulative, so an empty later page still counts as data. A null result,
            // from any exception, shows the error view even when earlier pages are on screen.
            if (result == null || result.size() == 0) {
                setViewState(-1);
            } else {

                if (hasMore) {
                    if (currentPage == 2) {
                        setViewState(1);
                    } else {
                        setViewState(1);
                    }
                } else {
                    setViewState(1);
                }
            }

            // Cleared only after the state change, which lets the scroll listener start the next
            // page.
            loading = false;

            adapter.notifyDataSetChanged();
        }
    };

    View loadingView;
    View loadingMoreView;
    View errorView;

    /**
     * Each call fetches one page of 21 items for currentPage. Callers check loading and hasMore
     * first, except the error-view retry.
     */
    final void initData() {

        // The first page uses the full loading view. Later pages use the smaller loading-more
        // view, which stays visible below the grid.
        if (currentPage == 1) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingMoreView.setVisibility(View.VISIBLE);
        }

        loading = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                TuziVideoBean bean;
                try {
                    VideoApi api = new VideoApi();

                    String response = api.listVideos(BaseRemoteActivity.videoSource, category, currentPage, 21, type, TuziVideoMoreActivity.this);
                    bean = VideoDataConverter.parseVideoList(BaseRemoteActivity.videoSource, response);
                    // Empty or unparsed data leaves hasMore and currentPage as they were. Only a
                    // null bean on page 1 empties the list.
                    if (bean == null || bean.getData().getList().size() <= 0) {
                        // 空数据
                        if (bean == null && currentPage == 1) {
                            videoItems.clear();
                        }
                    } else {
                        //正常数据

                        videoItems.addAll(bean.getData().getList());
                        // The page counts come as strings. For example, with pages "3" and
                        // currentPage 3, hasMore becomes false. With page "1" of "3", currentPage
                        // becomes 2. A non-numeric value throws NumberFormatException, which is
                        // caught below and shows the error view.
                        if (currentPage == Integer.valueOf(bean.getData().getPages())) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                            currentPage = Integer.valueOf(bean.getData().getPage()) + 1;
                        }
                    }
                    msg.what = 0;
                    msg.obj = videoItems;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 0;
                    msg.obj = null;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tuzivideo_more);
        StatusBarHelper.applyStatusBar(this);
        // intent来的数据
        type = getIntent().getStringExtra("tvforenotice_type");
        String resourceName = getIntent().getStringExtra("tvforenotice_name");
        category = getIntent().getStringExtra("tvforenotice_category");

        // Without a type extra nothing is bound and no load starts, so the screen shows only its
        // layout.
        if (type != null) {
            GridView gridView = (GridView) findViewById(R.id.gridview_tv_forenotice);
            int videoPadding = ScreenUtil.getInstance(getApplicationContext()).getVideoPadding();
            // Spacing is two thirds of the video padding in pixels, for example 12 px gives 8.
            gridView.setHorizontalSpacing(videoPadding * 2 / 3);
            gridView.setVerticalSpacing(videoPadding * 2 / 3);
            adapter = new TuziVideoGridAdapter(this, videoItems);
            gridView.setAdapter(adapter);

            TextView title = (TextView) findViewById(R.id.txtview_title);
            title.setText(resourceName);
            ImageButton imgbtnLeft = (ImageButton) findViewById(R.id.imgbtn_left);
            imgbtnLeft.setBackgroundResource(R.drawable.btn_back_style_2);
            imgbtnLeft.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View view) {
                    onBackPressed();
                }
            });

            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!loading && hasMore) {
                        // onScroll fires repeatedly while the last row is visible, and the loading
                        // check keeps this to one request. totalItemCount != 0 stops it from
                        // firing on the empty grid before the first page arrives.
                        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                            initData();
                        }
                    }
                }
            });

            RelativeLayout rlayoutRightBtn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
            rlayoutRightBtn.setVisibility(View.GONE);

            loadingView = findViewById(R.id.rlayout_loading);
            loadingMoreView = findViewById(R.id.rlayout_loading_more);
            errorView = findViewById(R.id.rlayout_error_loading);
            // Tapping the error view hides it and retries the same currentPage, because a failed
            // load does not advance the page.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    initData();

                }
            });
            initData();
        }

    }

    /**
     * States -1 and any unknown value show the error view, 0 shows loading-more, 1 shows only the
     * data, and 2 shows the full loading view.
     */
    public void setViewState(int viewState) {
        switch (viewState) {
            case -1:
                loadingMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;

            //显示加载更多
            case 0:
                loadingMoreView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;

            //显示数据
            case 1:
                loadingMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                break;

            //显示加载中
            case 2:
                loadingMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;

            default:
                loadingMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
