/*
 * Full-screen dialog that runs a ten-second countdown: a progress bar empties from 100 to 0, and
 * when that animation ends the catching layout is swapped for an error layout with a retry button.
 * show() resets the layouts and starts the countdown; retry does the same and also posts an Event
 * to the default EventBus. The left title button calls the callback's onCancel and then dismisses,
 * and dismiss() stops the animator.
 */
package com.elnotra.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.elnotra.widget.statusbar.StatusBarUtil;
import com.igenhao.wlokky.R;

import de.greenrobot.event.EventBus;

public class RfLightCatchDialog extends Dialog {

    Context mContext;

    RelativeLayout rlayoutLeftBtn;

    Button retryButton;

    LinearLayout catchingLayout;
    LinearLayout errorLayout;

    ObjectAnimator progressAnimator;

    RfCatchCallback callback;

    /**
     * callback must be non-null because the left button calls it without a check; the view is
     * built here, so show() can be called right away.
     */
    public RfLightCatchDialog(Context context, RfCatchCallback callback) {
        super(context, R.style.Dialog_Fullscreen_Activity);
        mContext = context;
        this.callback = callback;
        initView();
    }

    private void initView() {

        // KITKAT is API 19; below it the window keeps its default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            StatusBarUtil.setStatusBarMode(getWindow(), true);

        }

        View middleView = LayoutInflater.from(mContext).inflate(R.layout.activity_ubang_rf_light_catch, null);

        // The right title button is hidden; the left one cancels.
        middleView.findViewById(R.id.rlayout_right_btn).setVisibility(View.GONE);

        ((TextView) middleView.findViewById(R.id.txtview_title)).setText(mContext.getString(R.string.paired_rf_device));


        rlayoutLeftBtn = (RelativeLayout) middleView.findViewById(R.id.rlayout_left_btn);
        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs before dismiss, so the callback sees the dialog still showing.
                callback.onCancel();
                dismiss();
            }
        });

        catchingLayout = (LinearLayout) middleView.findViewById(R.id.llayout_catching);
        errorLayout = (LinearLayout) middleView.findViewById(R.id.llayout_error);
        retryButton = (Button) middleView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do retry...
                catchingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                progressAnimator.start();
                EventBus.getDefault().post(new Event(23001));
            }
        });
        ProgressBar pb = (ProgressBar) middleView.findViewById(R.id.pb_catching);
        pb.setMax(100);
        // Animates the progress property from 100 down to 0, so the bar empties over the 10000 ms
        // duration set next.
        progressAnimator = ObjectAnimator.ofInt(pb, "progress", 100, 0);
        progressAnimator.setDuration(10000);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the countdown finishes and also after cancel(), since
                // Animator.cancel() delivers onAnimationEnd too; show() and retry reset the
                // layouts for that reason.
                catchingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        setContentView(middleView);
    }

    @Override
    public void dismiss() {
        // Stops the countdown after the window is gone; through onAnimationEnd this also switches
        // to the error layout, which the next show() undoes.
        super.dismiss();
        progressAnimator.cancel();
    }

    @Override
    public void show() {
        // Layouts are reset on each show because a dismissed dialog is left on the error layout.
        super.show();
        catchingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressAnimator.start();
    }
}
