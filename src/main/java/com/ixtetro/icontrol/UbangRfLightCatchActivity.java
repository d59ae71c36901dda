/*
 * Shows a screen titled with the paired RF device string, holding a light image, a progress area
 * and an error area with a retry button, all bound through ButterKnife. Creation inflates the
 * layout, binds the views, registers with EventBus and hides the right title button. Destruction
 * unregisters from the bus, and a tap on the left title button goes back.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

import de.greenrobot.event.EventBus;

public class UbangRfLightCatchActivity extends BaseActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.img_light)
    ImageView imgLight;
    @BindView(R.id.pb_catching)
    ProgressBar pbCatching;
    @BindView(R.id.llayout_catching)
    LinearLayout llayoutCatching;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.llayout_error)
    LinearLayout llayoutError;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rf_light_catch);
        StatusBarHelper.applyStatusBar(this);
        // Binding must follow setContentView, because the binding looks up each view id in the
        // inflated layout and fails on a missing one.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        rlayoutRightBtn.setVisibility(View.GONE);
        txtviewTitle.setText(getString(R.string.paired_rf_device));
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_retry})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_retry:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in onCreate so the default bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
