/*
 * Shows a product screen with two swipeable pages, GoodsRemarkFragment's comment list and
 * GoodsDetailFragment, under two tab labels, plus discount and buy buttons. The order type read
 * from the launching intent is passed to both fragments and decides what the buttons send.
 * Clicking a tab label only moves the pager. The pager's page-change listener then restyles the
 * labels, so clicks and swipes follow one path and labels stay in step with the visible page.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseFragmentActivity {

    /**
     * These fields are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txt_remark)
    TextView mTxtRemark;
    @BindView(R.id.remark_line)
    View mRemarkLine;
    @BindView(R.id.txt_my_remark)
    TextView mTxtMyRemark;
    @BindView(R.id.my_remark_line)
    View mMyRemarkLine;
    @BindView(R.id.vp_container)
    MyViewPager mVpContainer;
    @BindView(R.id.imgbtn_left)
    ImageButton mImgbtnLeft;
    /**
     * Code elsewhere compares this value against 100003, so 100003 takes one branch and every
     * other value takes the other. It keeps this default when the intent has no "orger_type"
     * extra.
     */
    private int orderType = 100003;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.btn_buy)
    Button btnBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        StatusBarHelper.setup(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Both extras are read before initViews, because setupViewPager passes orderType to the
        // fragments and opens the pager at initialTab.
        orderType = getIntent().getIntExtra("orger_type", 100003);
        initialTab = getIntent().getIntExtra("intent_param_tab", 0);
        initViews();
    }

    /**
     * The selected tab shows its underline and the 17 text size, while the other tab hides its
     * line and drops to 16. Only the pager listener calls this, never the label clicks directly.
     */
    final void selectRemarkTab() {
        mRemarkLine.setVisibility(View.VISIBLE);
        mMyRemarkLine.setVisibility(View.GONE);
        mTxtRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_17));
        mTxtMyRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
    }

    final void selectMyRemarkTab() {
        mRemarkLine.setVisibility(View.GONE);
        mMyRemarkLine.setVisibility(View.VISIBLE);
        mTxtRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
        mTxtMyRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_17));
    }

    /**
     * Index of the page shown first: 0 is the comment page and 1 the detail page, matching the
     * list order in setupViewPager.
     */
    private int initialTab = 0;

    private void initViews() {

        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupViewPager();
        bindTabListeners();
    }

    private void bindTabListeners() {


        // A label click only changes the pager page. The styling comes from onPageSelected, so a
        // click and a swipe produce the same result.
        mTxtRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpContainer.setCurrentItem(0);
            }
        });

        mTxtMyRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpContainer.setCurrentItem(1);
            }
        });
    }

    private void setupViewPager() {
        // List order fixes the page indices: 0 for comments and 1 for detail. The tab listeners
        // and onPageSelected rely on the same indices.
        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(GoodsRemarkFragment.newInstance(orderType));
        fragmentList.add(GoodsDetailFragment.newInstance(orderType));

        mVpContainer.setAdapter(new ResponsePagerAdapter(
                getSupportFragmentManager(), fragmentList));
        mVpContainer.setCanMove(true);
        // A limit of 3 exceeds the two pages, so swiping never tears down either fragment's view,
        // and the comment list keeps its loaded state.
        mVpContainer.setOffscreenPageLimit(3);
        mVpContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    selectRemarkTab();
                } else if (i == 1) {
                    selectMyRemarkTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This is called after the listener is attached, so a non-zero start tab runs
        // onPageSelected and restyles the labels.
        mVpContainer.setCurrentItem(initialTab);
    }

    @OnClick({R.id.btn_discount, R.id.btn_buy})
    public void onClick(View view) {
            switch(view.getId()) {
                case R.id.btn_discount: {
                    // Order type 100003 maps to source 3 and preset message key 10003. Any other
                    // order type maps to 1 and 10007.
                    int from = orderType == 100003 ? 3 : 1;
                    int presetMessageKey = orderType == 100003 ? 10003 : 10007;
                    AppUtils.openProductLink(this, from, VariableManager.getInstance().getPresetMessage(presetMessageKey));
                }
                break;
                case R.id.btn_buy: {
                    Intent intent = new Intent(GoodsInfoActivity.this, OrderInfoActivity.class);
                    // The extra sent on is the mapped 3 or 1, not the raw order type, under the
                    // same key name.
                    intent.putExtra("orger_type", orderType == 100003 ? 3 : 1);
                    // CLEAR_TOP removes any activities above an existing OrderInfoActivity so that
                    // instance is reused. This screen then finishes, and the tracking event fires
                    // after that.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    TrackingEvents.trackCommentExchangeClicked();
                }
                break;
            }
    }
}
