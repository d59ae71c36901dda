/*
 * Guides the user through aided matching of an RF switch across three panels: a description, a
 * catching step and a result. onCreate finds the device by the address and owner id passed in the
 * intent and wraps it in an RfSwitchController. Pressing the second next button sends a reset
 * through that controller and starts a five-second countdown on the progress bar. When the
 * countdown ends the result panel appears; from there, retry returns to the catching step and
 * success closes the screen.
 */
package com.ixtetro.icontrol;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchController;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class UbangRFSwitchAidedMatchActivity extends BaseActivity
{
    /**
     * Created once in initViews and restarted each time the catching step runs; the back button
     * cancels it.
     */
    ObjectAnimator      progressAnimator;
    RfSwitchDevice   rfDevice;
    RfSwitchController matchHelper;

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout  mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView        mTxtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout  mRlayoutRightBtn;
    @BindView(R.id.switch_aided_match_notice2)
    TextView        mSwitchAidedMatchNotice2;
    @BindView(R.id.btn_next2)
    Button          mBtnNext2;
    @BindView(R.id.pb_catching)
    ProgressBar     mPbCatching;
    @BindView(R.id.llayout_desc)
    LinearLayout    mLlayoutDesc;
    @BindView(R.id.llayout_catching)
    LinearLayout    mLlayoutCatching;
    @BindView(R.id.btn_next)
    Button          mBtnNext;
    @BindView(R.id.rlayout_result)
    RelativeLayout  mRlayoutResult;
    @BindView(R.id.btn_retry)
    Button          mBtnRetry;
    @BindView(R.id.btn_success)
    Button          mBtnSuccess;

    /**
     * Resets the catching panel to its first state by hiding the bar, restoring the first notice
     * text and showing the second next button. This lets retry run the step again from the start.
     */
    final void showCatchingState()
    {
        mLlayoutDesc.setVisibility(View.GONE);
        mLlayoutCatching.setVisibility(View.VISIBLE);
        mRlayoutResult.setVisibility(View.GONE);
        mPbCatching.setVisibility(View.GONE);
        mSwitchAidedMatchNotice2.setText(R.string.rf_switch_aided_match_notice2);
        mBtnNext2.setVisibility(View.VISIBLE);
    }

    final void showResultState()
    {
        mLlayoutDesc.setVisibility(View.GONE);
        mLlayoutCatching.setVisibility(View.GONE);
        mRlayoutResult.setVisibility(View.VISIBLE);
    }

    private void initViews()
    {
        mRlayoutRightBtn.setVisibility(View.GONE);
        mTxtviewTitle.setText(R.string.rf_switch_aided_match);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // On the platform's Animator, cancel also delivers onAnimationEnd when the
                // animation is running, so the result panel is switched in just before the screen
                // is left.
                progressAnimator.cancel();
                onBackPressed();
            }
        });

        // With a maximum of 50 and values animated from 50 to 0, the bar starts full and empties
        // over 5000 ms, about 10 units per second.
        mPbCatching.setMax(50);
        progressAnimator = ObjectAnimator.ofInt(mPbCatching, "progress", 50, 0);
        progressAnimator.setDuration(5 * 1000);
        progressAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                showResultState();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showCatchingState();
            }
        });

        mBtnNext2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hiding this button first keeps a second reset and countdown from being started
                // while one is running.
                mBtnNext2.setVisibility(View.GONE);
                mSwitchAidedMatchNotice2.setText(R.string.rf_switch_catching);

                matchHelper.sendReset();
                mPbCatching.setVisibility(View.VISIBLE);
                progressAnimator.start();
            }
        });

        mBtnSuccess.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mBtnRetry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showCatchingState();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubang_rfswitch_aided_match);

        StatusBarHelper.applyTo(this);

        ButterKnife.bind(this);

        byte[] rfAddress = getIntent().getByteArrayExtra("RF_DEVICE_ADDRESS");
        String ownerId = getIntent().getStringExtra("OWNER_ID");

        // Takes the first device matching both the address and the owner id; the cast requires
        // that device to be an RfSwitchDevice.
        for (RfDevice d : RfDeviceManager.getInstance().getRfDevices())
        {
            if (d.isSameDevice(rfAddress, ownerId))
            {
                rfDevice = (RfSwitchDevice) d;
                break;
            }
        }

        // Created after the lookup so the controller receives the chosen device.
        matchHelper = new RfSwitchController(rfDevice, UbangRFSwitchAidedMatchActivity.this);
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
