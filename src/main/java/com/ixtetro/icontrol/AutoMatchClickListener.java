/*
 * Click handler that ends automatic remote matching by calling finishMatch on the activity it was
 * built with.
 */
package com.ixtetro.icontrol;

import android.view.View;

class AutoMatchClickListener implements View.OnClickListener {
    final AutoMatchRemoteActivity activity;



    AutoMatchClickListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishMatch();
    }
}
