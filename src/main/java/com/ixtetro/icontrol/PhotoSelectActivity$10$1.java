/*
 * Delayed task posted by the grid scroll listener; it hides the month label overlay again.
 */
package com.ixtetro.icontrol;

import android.view.View;

class PhotoSelectActivity$10$1 implements Runnable {

    PhotoSelectActivity$10$1(final PhotoSelectActivity$10 pArg0) {
        scrollListener = pArg0;
    }

    public void run() {
        scrollListener.activity.dateLayout.setVisibility(View.GONE);
    }

    private final PhotoSelectActivity$10 scrollListener;
}
