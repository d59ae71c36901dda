/*
 * A centred, padded TextView with a fixed blue colour and a prompt text. startAnimation and
 * stopAnimation switch a repeating fade on and off, and clean simply calls stopAnimation.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.igenhao.wlokky.R;

/**
 * Tells the user the phone is listening for a remote's signal, pulsing while it listens.
 */
public class RecInfrareds_ListeningView extends TextView {

    public RecInfrareds_ListeningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The padding is 24 dp converted to pixels: at a density of 2.0 it is 48 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.rgb(0x1d, 0x82, 0xd2));
        setText(R.string.DiyStepTwoActivity_start_receiving_signal_from_third_party_appliance);
    }

    public void startAnimation() {
        // The pulse fades from full opacity to 0.3 over 800 ms and back again, without end, until
        // clearAnimation removes it. The startAnimation(pulse) call below resolves to the View
        // overload taking an Animation, so it is not a recursive call.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }

    /** Stops listening and lets go of the animation. */
    public void clean() {
        stopAnimation();
    }
}
