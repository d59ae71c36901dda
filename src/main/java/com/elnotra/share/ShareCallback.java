/*
 * ShareDialog calls it right after starting the chooser, passing its activity.
 */
package com.elnotra.share;

import android.content.Context;

/**
 * Told when content has been handed to a share target.
 */
public interface ShareCallback {

    void onShareSuccess(Context context);
}
