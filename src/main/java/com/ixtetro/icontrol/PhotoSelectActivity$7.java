/*
 * Click handler for the title bar button; it behaves exactly like the system back key.
 */
package com.ixtetro.icontrol;

import android.view.View;

class PhotoSelectActivity$7 implements View.OnClickListener {

    PhotoSelectActivity$7(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    private final PhotoSelectActivity activity;
}
