/*
 * Routes a push message to one AppUtils handler by its type code. The types are 1010, 11001,
 * 12001, 15001, 11002 and 1001.
 */
package com.elnotra.app;

import android.content.Context;

import com.ixtetro.push.PushMessage;

final class MultiTypePushListener implements PushListener {

    @Override
    public void onPush(Context context, PushMessage pushMessage) {
        // Each message reaches at most one handler. Any other type, including 1050, which
        // ScenePushListener takes, gets no action here.
        if(pushMessage.getType() == 1010) {
            AppUtils.showRewardNotification(context, pushMessage);
        } else if(pushMessage.getType() == 11001) {
            AppUtils.syncRemoteData(context, pushMessage);
        } else if(pushMessage.getType() == 12001) {
            AppUtils.syncSmartScene(context, pushMessage);
        } else if(pushMessage.getType() == 15001) {
            AppUtils.syncFreeGoods(context, pushMessage);
        } else if(pushMessage.getType() == 11002) {
            AppUtils.showWeightNotification(context, pushMessage);
        } else if(pushMessage.getType() == 1001) {
            AppUtils.handlePush1001(context, pushMessage);
        }
    }
}
