/*
 * Gives each direct child of a welcome page its own horizontal offset as the page slides, so the
 * layers move at different speeds.
 */
package com.elnotra.view.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class ParallaxPageTransformer implements ViewPager.PageTransformer {

    final WelcomePageFragment fragment;

    float scale;
    float depthFactor;

    public ParallaxPageTransformer(WelcomePageFragment fragment, float scale, float depthFactor) {
        this.fragment = fragment;
        this.scale = scale;
        this.depthFactor = depthFactor;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position) {

        float width = view.getWidth();
        // Child i moves by width·scale·depthFactor^i·position; with width 1000, scale 0.5,
        // depthFactor 0.8 and position -0.5, child 0 shifts -250 px and child 1 shifts -200 px.
        float xTrans = width * scale;
        // Every page passed in must be a ViewGroup, or this cast throws.
        int count = ((ViewGroup) view).getChildCount();

        if (count != 0) {
            for (int i = 0; i < count; i++) {
                View subView = ((ViewGroup) view).getChildAt(i);

                if (subView != null)
                    subView.setTranslationX(xTrans * position);

                xTrans *= depthFactor;
            }
        }
    }
}
