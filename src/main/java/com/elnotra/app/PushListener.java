/*
 * Push callback contract; AppUtils.addListener collects implementations in a static list.
 */
package com.elnotra.app;

import android.content.Context;

import com.ixtetro.push.PushMessage;

public interface PushListener {
    void onPush(Context context, PushMessage pushMessage);
}
