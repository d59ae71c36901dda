/*
 * Receives one page of candidate remotes from a remote-load callback and makes sure each remote
 * has its key layouts. It appends the page to the activity's matchedRemotes list and records
 * whether more pages can follow. The outcome goes to the activity's matchHandler as a message
 * code: 101 when a list arrived, 102 when the call succeeded without a list, and 112 when the call
 * failed.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.db.DataBaseManager;
import com.ixtetro.callback.RemotesLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

class AutoMatchRemoteListener implements RemotesLoadCallback {
    final AutoMatchRemoteActivity activity;



    AutoMatchRemoteListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemotesLoaded(int resultCode, List<Remote> remotes) {

        Message msg = new Message();
        // Starting value only; each branch below replaces it before the message is sent.
        msg.what = -99999;

        if (resultCode == 0) {
            if (remotes != null) {

                Logger.d("AutoMatchRemoteActivity", "getCurPageMatchControllers..............remotes.size = " + remotes.size());

                // The list is created lazily and then only appended to, so successive pages add to
                // earlier results rather than replacing them.
                if (activity.matchedRemotes == null) {
                    activity.matchedRemotes = new ArrayList<>();
                }

                // Key layouts are ensured before the remotes become visible in matchedRemotes, so
                // the handler's receiver sees complete entries.
                for (Remote remote : remotes) {
                    DataBaseManager.getInstance().ensureKeyLayouts(remote);
                }

                activity.matchedRemotes.addAll(remotes);

                // a page shorter than 30 means the server has no more results
                activity.isWebDataOver = remotes.size() < 30 ? true : false;
                Logger.e("AutoMatchRemoteActivity", "getCurPageMatchControllers.......###################..isWebDataOver=" + activity.isWebDataOver);
                msg.what = 101;
            } else {
                msg.what = 102;
            }
        } else {
            msg.what = 112;
        }
        Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@..........msg.what = " + msg.what);
        // Without a handler, the remotes are still appended but no result message is delivered.
        if(activity.matchHandler != null){
            activity.matchHandler.sendMessage(msg);
        }

    }
}
