/*
 * Flashes a text briefly. animateText, which sendSignal simply forwards to, sets the text and
 * makes the view visible. It then holds the text fully opaque for half of SHOW_MILLIS, fades it
 * over the other half and finally hides the view with GONE.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Shows the channel number whose digits are being sent, then fades it out.
 */
public class ChannelSendSignalView extends TextView {

    /**
     * The total is 1500 ms: 750 ms fully shown, then a 750 ms fade.
     */
    private static final long SHOW_MILLIS = 1500;

    public ChannelSendSignalView(Context context) {
        super(context);
    }

    public ChannelSendSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSendSignalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the number and fades it out.
     */
    public void animateText(String text) {
        // Clearing first stops any earlier fade, so a new number starts fully opaque; visibility
        // is set to VISIBLE only after that.
        clearAnimation();
        setText(text);
        setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(SHOW_MILLIS / 2);
        fade.setDuration(SHOW_MILLIS / 2);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also frees the layout space; the view stays hidden until the next call.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(fade);
    }

    /**
     * The number of the channel being sent.
     */
    public void sendSignal(String channelNum) {
        animateText(channelNum);
    }
}
