/*
 * Screen for the one plug named by the token in its launch intent. It looks the plug up, installs
 * it as the shared plug state that MainPresenterImpl reads, and shows the main fragment in the
 * frame layout. The header shows the plug's name and is retitled when the fragment reports a
 * rename through PlugNameListener. The right header button passes its click to the fragment, and
 * the left one goes back.
 */
package com.ixtetro.ubang.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.entity.WifiPlugState;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

public class UbangMainActivity extends BaseFragmentActivity implements PlugNameListener{

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;

    /**
     * Stays null when no plug matches the token; the right button then does nothing.
     */
    RemoteSyncFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ubang_main);
        StatusBarHelper.apply(this);

        // Binding has to follow setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
        String token = getIntent().getStringExtra("intent_param_token");
        WifiPlug wifiPlug = WifiPlugManager.getInstance().getWifiPlugByToken(token);

        // A new state is installed even when the plug is null, replacing any earlier one.
        WifiPlugState plugState = new WifiPlugState();
        plugState.setWifiPlug(wifiPlug);
        WifiPlugManager.getInstance().setPlugState(plugState);

        if (wifiPlug != null) {
            txtviewTitle.setText(wifiPlug.getName());

            // The fragment is made only for a plug that was found, and is registered as the rename
            // listener before it is shown.
            mainFragment = IxtetroUBangMainFragment.newInstance();
            ((IxtetroUBangMainFragment)mainFragment).setPlugNameListener(this);
            // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
            // been saved, at the cost of that change being lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, mainFragment).commitAllowingStateLoss();
        }

        txtbtnRight.setVisibility(View.GONE);
        imgbtnRight.setVisibility(View.VISIBLE);
        rlayoutRightBtn.setVisibility(View.VISIBLE);

        // Runs whether or not a plug matched the token.
        WifiPlugManager.getInstance().refreshWifiPlug(wifiPlug);

    }

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                UbangMainActivity.this.onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                if (mainFragment != null) {
                    mainFragment.bindView(view);
                }
                break;
        }
    }


    @Override
    public void onPlugNameChanged(WifiPlug wifiPlug) {
        txtviewTitle.setText(wifiPlug.getName());
    }
}
