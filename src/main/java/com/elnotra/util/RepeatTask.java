/*
 * A Runnable meant for a worker thread. It loops, queuing each of the key's infrared codes with
 * the sender and then sleeping, until cancel is called or the thread is interrupted.
 */
package com.elnotra.util;

import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

/**
 * Sends a held key's codes again every REPEAT_INTERVAL ms until it is cancelled.
 */
class RepeatTask implements Runnable {

    static final long REPEAT_INTERVAL = 200L;

    final InfraredSender sender;
    final Remote remote;
    final RemoteKey key;
    /**
     * Volatile so the loop sees a cancel made from another thread; the loop stops only after the
     * current pass, up to one interval later.
     */
    private volatile boolean cancelled;

    RepeatTask(InfraredSender sender, Remote remote, RemoteKey key) {
        this.sender = sender;
        this.remote = remote;
        this.key = key;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // A null key, or a key with no codes, ends the task at once without sending anything.
        List<Infrared> infrareds = key == null ? null : key.getInfrareds();
        if (infrareds == null || infrareds.isEmpty()) {
            return;
        }
        while (!cancelled) {
            for (Infrared infrared : infrareds) {
                sender.enqueueRepeatInfrared(infrared);
            }
            try {
                Thread.sleep(REPEAT_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
