/*
 * Shows one free goods entry inside a fragment container, choosing an ongoing or an overdue
 * fragment according to what the presenter reports. The entry is picked either by the freeGoodsNum
 * extra or by a numeric productNum extra. onCreate reads both and builds the presenter, and every
 * onResume asks the presenter to load again, with the free goods number winning when both exist.
 * The presenter calls back through the FreeGoodsView methods here, which switch between the
 * fragment container and a no-data panel that can offer a retry.
 */
package com.ixtetro.freegoods.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.FreeGoodsPresenterImpl;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.icontrol.util.SystemInfo;
import com.umeng.socialize.UMShareAPI;

public class FreeGoodsDetailActivity extends BaseFragmentActivity implements ProductSelectListener, FreeGoodsView {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.header)
    RelativeLayout mHeader;
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    @BindView(R.id.imgview_no_data)
    ImageView mImgviewNoData;
    @BindView(R.id.txtview_no_data)
    TextView mTxtviewNoData;
    @BindView(R.id.fragmentContainer)
    FrameLayout mFragmentContainer;

    /**
     * Used for loading only while freeGoodsNum is null.
     */
    long productNum;
    String freeGoodsNum;
    /**
     * currentFragment and currentFreeGoodsNum record what the container shows, so the show methods
     * can skip a reload that would produce the same fragment.
     */
    Fragment currentFragment;
    private String currentFreeGoodsNum;
    private boolean destroyed;

    FreeGoodsPresenter presenter;

    @Override
    public void showNoData() {
        mFragmentContainer.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);
        mImgviewNoData.setImageResource(R.drawable.icon_no_snatch);
        mTxtviewNoData.setText(R.string.no_any_duobao);
        // The same panel is reused, so clearing the listener removes any retry left by
        // showLoadFailed.
        mLayoutNoData.setOnClickListener(null);
    }

    @Override
    public void showLoadFailed() {
        mFragmentContainer.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);
        mImgviewNoData.setImageResource(R.drawable.img_error_404_04);
        mTxtviewNoData.setText(R.string.load_failed);
        mLayoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same key rule as onResume.
                if (freeGoodsNum != null) {
                    presenter.loadByFreeGoodsNum(freeGoodsNum);
                } else {
                    presenter.loadByProductNum(productNum);
                }
            }
        });
    }

    @Override
    public void onProductNumSelected(long number) {
        this.productNum = number;
        // Clearing freeGoodsNum makes later resumes and retries load by the newly selected product
        // number.
        this.freeGoodsNum = null;
        presenter.loadByProductNum(productNum);
    }

    protected void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        // Allowing state loss keeps a load that finishes after the activity saved its state from
        // throwing. The cost is that such a swap may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showContinueFragment(String freeGoodsNum) {
        // A result arriving after the activity is destroyed is dropped, since a fragment
        // transaction would fail at that point.
        if (isDestroyed()) return;
        // Skips a repeat of the same fragment type and entry so each onResume reload does not
        // rebuild the visible fragment.
        if (currentFragment != null && currentFragment instanceof FreeGoodsDetailForContinueFragment
                && TextUtils.equals(currentFreeGoodsNum, freeGoodsNum)) return;
        mFragmentContainer.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        currentFreeGoodsNum = freeGoodsNum;
        currentFragment = FreeGoodsDetailForContinueFragment.newInstance(freeGoodsNum, 0L);
        replaceFragment(currentFragment);
    }

    @Override
    public void showOverdueFragment(String freeGoodsNum) {
        if (isDestroyed()) return;
        // Same repeat check as the ongoing case. Switching from ongoing to overdue for the same
        // number still replaces the fragment, because the type test fails.
        if (currentFragment != null && currentFragment instanceof FreeGoodsDetailForOverdueFragment
                && TextUtils.equals(currentFreeGoodsNum, freeGoodsNum)) return;
        mFragmentContainer.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        currentFreeGoodsNum = freeGoodsNum;
        currentFragment = FreeGoodsDetailForOverdueFragment.newInstance(freeGoodsNum);
        replaceFragment(currentFragment);
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17, one above JELLY_BEAN (16), so older
        // devices read the local flag instead.
        if (SystemInfo.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the share library, which uses it to complete flows it launched
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_goods_detail);

        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // freeGoodsNum takes precedence when loading. productNum stays 0 when its extra is absent.
        freeGoodsNum = getIntent().getStringExtra("freeGoodsNum");
        String strProdNum = getIntent().getStringExtra("productNum");
        if (strProdNum != null) {
            // Long.valueOf throws NumberFormatException on a non-numeric extra, which would fail
            // onCreate.
            productNum = Long.valueOf(strProdNum);
        }
        // Created last, after the views are bound and the keys are read, because onResume uses it
        // right after.
        presenter = new FreeGoodsPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (freeGoodsNum != null) {
            presenter.loadByFreeGoodsNum(freeGoodsNum);
        } else {
            presenter.loadByProductNum(productNum);
        }
    }


}
