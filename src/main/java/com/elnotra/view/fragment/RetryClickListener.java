/*
 * Retries loading when the error view is tapped, calling refresh, which shows the loading view
 * first.
 */
package com.elnotra.view.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final TvForenoticeFragment fragment;

    RetryClickListener(TvForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
