/*
 * Passes only type-1050 push messages to AppUtils.handlePush1050 and ignores every other type.
 */
package com.elnotra.app;

import android.content.Context;

import com.ixtetro.push.PushMessage;

final class ScenePushListener implements PushListener {

    @Override
    public void onPush(Context context, PushMessage pushMessage) {
        if(pushMessage.getType() == 1050) {
            AppUtils.handlePush1050(context, pushMessage);
        }
    }
}
