/*
 * Runs the finger-placement hint animations on the given Looper, dispatching on message codes held
 * by SoftBpMeasureActivity. Two codes fade in a phone-screen image and then, 2500 ms later, post
 * the follow-up code through the activity's mHandler, which forms two two-step chains. The other
 * codes call straight into the activity's animation methods. Messages that arrive after the
 * activity is destroyed are dropped, so delayed posts cannot touch released views.
 */
package com.ixtetro.bpg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.igenhao.wlokky.R;

class MeasureHandler extends Handler {
    final SoftBpMeasureActivity activity;

    MeasureHandler(SoftBpMeasureActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (activity.isDestroyed()) return;
        if (msg.what == activity.MSG_NO_FLASH_HAND) {
            activity.startNoFlashAnim();
        } else if (msg.what == activity.MSG_HAND_ANIM) {
            activity.startHandAnim();
        } else if (msg.what == activity.MSG_HAND_ANIM_2) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in);
            activity.mImgViewPhoneScreen.setVisibility(View.VISIBLE);
            activity.mImgViewPhoneScreen.startAnimation(anim);
            activity.mHandler.sendEmptyMessageDelayed(activity.MSG_HAND_ANIM, 2500);
        } else if (msg.what == activity.MSG_HAND2_ANIM_2) {
            activity.startHandAnim2();
        } else if (msg.what == activity.MSG_HAND2_ANIM) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in);
            activity.mImgViewPhoneScreen2.setVisibility(View.VISIBLE);
            activity.mImgViewPhoneScreen2.startAnimation(anim);
            activity.mHandler.sendEmptyMessageDelayed(activity.MSG_HAND2_ANIM_2, 2500);
        } else if (msg.what == activity.MSG_NO_FLASH_HAND2) {
            activity.startNoFlashAnim2();
        }
    }
}
