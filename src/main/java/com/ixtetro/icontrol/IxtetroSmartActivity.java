/*
 * Hosts the device list screen: it sets a title and a back button, then places
 * IxtetroDevicesFragment in the layout container. onCreate must bind views before initViews runs,
 * because initViews uses the bound header views. The activity is in the application's activity
 * stack from creation until destroy.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class IxtetroSmartActivity extends IControlBaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.layout_container)
    FrameLayout mLayoutContainer;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_smart);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }

    @Override
    protected void initViews() {
        // The back button is wired by hand here, not through a generated binding, and simply
        // triggers onBackPressed.
        mRlayoutLeftBtn.setOnClickListener(new IxtetroSmartBackClickListener(this));
        mTxtviewTitle.setText(R.string.ixtetro_device);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_container, IxtetroDevicesFragment.newInstance());
        // replace removes any fragment already in the container before adding the new one.
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved.
        transaction.commitAllowingStateLoss();

    }

}
