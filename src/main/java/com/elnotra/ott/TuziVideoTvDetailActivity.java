/*
 * Shows the detail screen for one TV show passed in as JSON under the tuzitvbean extra. initViews
 * parses the extra, sizes the poster frame from the screen and places the tab cursor. It then
 * wires the description and episode tabs, fills the header and builds a two-page pager. That order
 * matters because fillTvShowInfo reads unitSize, and the cursor, tabs and pager all start from
 * currentTab. Tab index 0 is the description page and index 1 the episode page; the tab views and
 * pager pages are added in that same order.
 */
package com.elnotra.ott;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.entity.PhotoSize;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.ScreenUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.DescFragment;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.TvsFragment;
import com.ixtetro.icontrol.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoTvDetailActivity extends IControlBaseActivity implements StatusCheck {

    private TuziVideoItemBean tvItem;

    private PhotoSize unitSize;
    private RelativeLayout rlayout_left_btn;

    ImageLoader imageLoader;

    TextView descTab, tvsTab;

    NewViewPager viewPager = null;

    List<TextView> tabViews = new ArrayList<TextView>();

    /**
     * Starts on the episode tab, because the static TAB_TVS_INDEX is already 1 when instance
     * fields are initialized.
     */
    int currentTab = TAB_TVS_INDEX;
    /**
     * Left gap that centers the cursor image inside one half-width tab slot.
     */
    int offset = 0;
    ImageView cursorView;
    int cursorWidth;

    private static int TAB_TVS_INDEX = 1;

    /**
     * Needs unitSize and a parsed tvItem, so it runs after computeUnitSize and relies on the extra
     * having been present.
     */
    private void fillTvShowInfo() {

        RelativeLayout rlayout_img = (RelativeLayout) findViewById(R.id.rlayout_tvshow_img);
        ImageView imgview_tvshow = (ImageView) findViewById(R.id.imgview_tvshow);
        TextView txtview_tvshow_state = (TextView) findViewById(R.id.txtview_tvshow_state_right);
        TextView txtview_tvshow_director = (TextView) findViewById(R.id.txtview_tvshow_director_right);
        TextView txtview_tvshow_starting = (TextView) findViewById(R.id.txtview_tvshow_starting_right);

        // The image frame takes the computed unit width and height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlayout_img.getLayoutParams();
        lp.width = unitSize.getWidth();
        lp.height = unitSize.getHeight();
        rlayout_img.setLayoutParams(lp);

        if (tvItem.getCover() != null) {
            imageLoader = ImageLoader.getInstance(getApplicationContext());
            imageLoader.displayImage(imgview_tvshow, tvItem.getCover(), R.drawable.img_tvshow_default);
        }
        // An isend of 0 shows the update text with the episode count from getUnum. Any other
        // non-null value shows the fixed finished text, and null leaves the view's text unchanged.
        if (tvItem.getIsend() != null) {
            if (tvItem.getIsend().equals("0")) {
                txtview_tvshow_state.setText("\u5df2\u66f4\u65b0\u81f3\u7b2c" + tvItem.getUnum() + "\u96c6");
            } else {
                txtview_tvshow_state.setText("\u5df2\u5b8c\u7ed3");
            }
        }

        txtview_tvshow_director.setText(tvItem.getDirector());
        txtview_tvshow_starting.setText(tvItem.getStarring());

    }

    /**
     * 初始化标签指示光标
     */
    private void initCursor() {
        cursorView = (ImageView) findViewById(R.id.cursor);

        // Width of the cursor bitmap, used only for the centering offset.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bg).getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenW = displayMetrics.widthPixels;
        if (IControlApplication.appOwner == AppEdition.ABOV) {

            // Example: screenW 1080 and cursorWidth 200 give (540 - 200) / 2 = 170.
            offset = (screenW / 2 - cursorWidth) / 2;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenW / 2,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Each tab owns half the screen, so on a 1080-pixel screen tab 1 starts at 540 and tab
            // 0 at 0.
            lp.leftMargin = screenW / 2 * currentTab;
            cursorView.setLayoutParams(lp);

        } else {

            offset = (screenW / 2 - cursorWidth) / 2;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenW / 2,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.leftMargin = screenW / 2 * currentTab;
            cursorView.setLayoutParams(lp);
        }

    }

    /**
     * 初始化导航栏
     */
    private void initTabs() {
        descTab = (TextView) findViewById(R.id.desc);
        tvsTab = (TextView) findViewById(R.id.tvs);

        // Each click listener gets the page index its tab opens, matching the pager page order.
        descTab.setOnClickListener(new TabClickListener(this, 0));
        tvsTab.setOnClickListener(new TabClickListener(this, TAB_TVS_INDEX));

        tabViews.add(descTab);
        tabViews.add(tvsTab);

    }

    private void initViewPager() {
        viewPager = (NewViewPager) findViewById(R.id.viewpage);
        // This activity serves as the pager's StatusCheck interceptor.
        viewPager.setInterceptor(this);
        ArrayList pagerItemList = new ArrayList<>();
        DescFragment descFragment = new DescFragment(tvItem.getDesc());
        TvsFragment tvsFragment = new TvsFragment(tvItem);

        pagerItemList.add(descFragment);
        pagerItemList.add(tvsFragment);

        viewPager.setAdapter(new DetailPagerAdapter(this, getSupportFragmentManager(), pagerItemList));
        // Opens on the same tab the cursor was placed on.
        viewPager.setCurrentItem(currentTab);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));

    }

    /**
     * 计算unitsize
     */
    private void computeUnitSize() {
        int UNIT_WIDTH = 0;
        // In landscape the width loses one eighth of the shorter screen side; for example, 1920 x
        // 1080 gives an indent of 135 and a unit width of 1785.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            int indentW = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenHeight / 8
                    : ScreenUtil.screenWidth / 8;
            UNIT_WIDTH = ScreenUtil.screenWidth - indentW;
        } else {
            UNIT_WIDTH = ScreenUtil.screenWidth;
        }
        int UNIT_SIZE;
        // Screens whose longer side is under 900 px split the width into quarters on tablets and
        // thirds on phones; for example, a 480 px wide portrait phone gets 160.
        if ((ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenWidth
                : ScreenUtil.screenHeight) < 900) {
            if (ScreenUtil.getInstance(this.getApplicationContext()).isTablet()) {
                UNIT_SIZE = UNIT_WIDTH / 4;
            } else {
                UNIT_SIZE = UNIT_WIDTH / 3;
            }
        } else {
            if (ScreenUtil.getInstance(this.getApplicationContext()).isTablet()) {
                // Larger screens use 3/10 of the width on tablets and 3/8 on phones; the 1785
                // landscape phone width gives 5355 / 8 = 669 after integer division.
                UNIT_SIZE = (UNIT_WIDTH * 3) / 10;
            } else {
                UNIT_SIZE = (UNIT_WIDTH * 3) / 8;
            }
        }

        // The unit size is passed with a 1.4 factor, and fillTvShowInfo reads the resulting width
        // and height.
        unitSize = new PhotoSize(UNIT_SIZE, 1.4f);
        Logger.e("BaseActivity", "initSize..............UNIT_SIZE = " + JsonUtil.toJSONString(unitSize));

    }

    @Override
    protected void initViews() {

        String tvJsonBean = getIntent().getStringExtra("tuzitvbean");
        // Without the extra, tvItem stays null and the title keeps its layout text.
        if (tvJsonBean != null) {
            tvItem = JSON.parseObject(tvJsonBean, TuziVideoItemBean.class);
        }

        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        if (tvItem != null && tvItem.getName() != null) {
            txtview_title.setText(tvItem.getName());
        }
        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rlayout_left_btn.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // Order matters: unitSize must exist before fillTvShowInfo, and the cursor is placed from
        // currentTab before the pager moves to that page.
        computeUnitSize();
        initCursor();
        initTabs();

        fillTvShowInfo();
        initViewPager();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, whose findViewById calls need its views.
        setContentView(R.layout.activity_tuzivideo_tv);
        StatusBarHelper.applyTo(this);

        initViews();
    }

    @Override
    public boolean isConnected() {

        // Always reports false to the pager that uses this activity as its StatusCheck.
        return false;
    }

}
