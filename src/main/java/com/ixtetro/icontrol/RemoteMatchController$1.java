/*
 * Wraps one matching call as a Runnable: run logs itself under the AutoMatchRemoteActivity tag,
 * then passes the stored MatchDirection to the stored RemoteMatchController's matchController.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.log.Logger;

class RemoteMatchController$1 implements Runnable {

    final RemoteMatchController task;
    final MatchDirection listener;

    RemoteMatchController$1(RemoteMatchController task, MatchDirection listener) {

        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.d("AutoMatchRemoteActivity", "startMatch........@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@............this -> " + this);
        task.matchController(listener);
    }
}
