/*
 * Forwards a boolean flag from whatever thread calls onFlag to the UI thread, where a
 * LoadResultRunnable switches ChildTasteFragment's views. The flag is dropped if the fragment is
 * no longer attached to an activity.
 */
package com.ixtetro.icontrol;

import android.widget.ProgressBar;

import com.ixtetro.callback.FlagCallback;

/**
 * Receives the sync result for ChildTasteFragment.
 */
class LoadResultCallback implements FlagCallback {

    final ChildTasteFragment fragment;
    final ProgressBar mProgressBar;

    LoadResultCallback(ChildTasteFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        mProgressBar = progressBar;
    }

    @Override
    public void onFlag(final boolean has) {
        // getActivity returns null once the fragment is detached, leaving no activity to post the
        // UI work to.
        if (fragment.getActivity() == null)
            return;
        fragment.getActivity().runOnUiThread(new LoadResultRunnable(this, has));
    }
}
