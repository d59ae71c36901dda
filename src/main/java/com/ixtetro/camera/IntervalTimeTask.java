/*
 * Counts down the gaps between timed shots for a CameraService after the delay phase. Each pass
 * reloads intervalSeconds from intervalSecondsCopy, sends a tick message every second, then sends
 * a finish message for the shot. In non-circulation mode it also decrements service.index and
 * broadcasts status, stopping when index reaches zero. Circulation mode keeps looping until the
 * task is cancelled. A run that ends normally sets service.pending to 1 and sends a final finish
 * message with count and arg2 = 1.
 */
package com.ixtetro.camera;

import android.os.AsyncTask;
import android.os.Message;

import com.ixtetro.icontrol.log.Logger;

class IntervalTimeTask extends AsyncTask<Integer, Integer, Integer> {
    final CameraService service;

    protected void updateProgress(Integer... values) {
        if (!this.isCancelled()) {
            super.onProgressUpdate(values);
        }
    }

    protected Integer runIntervals(Integer... params) {
        // In circulation mode index is never changed here, so only cancellation ends the loop.
        while (service.index >= 0) {
            // 判断任务是否已经取消
            if (this.isCancelled()) {
                Logger.d("CameraService", "IntervalTime:--------isCancelled()=" + this.isCancelled());
                break;
            }
            // Reloading from the copy makes each gap last the full configured time.
            service.intervalSeconds = service.intervalSecondsCopy;
            while (service.intervalSeconds > 0) {
                // 判断任务是否已经取消
                if (this.isCancelled()) {
                    Logger.d("CameraService", "interval_time:--------isCancelled()=" + this.isCancelled());
                    break;
                }
                try {
                    Thread.sleep(1000);

                    service.intervalSeconds = service.intervalSeconds - 1;

                    // As in the delay task, the final second sends no tick, since the finish
                    // message follows.
                    if (service.intervalSeconds != 0) {
                        Message message = new Message();
                        message.what = service.intervalTimeMsg;
                        message.arg1 = service.intervalSeconds;
                        service.handler.sendMessage(message);
                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (this.isCancelled()) {
                break;
            }
            Message message = new Message();
            message.what = service.finishMsg;
            if (!service.circulation) {
                service.index = service.index - 1;
                // With index 2 on entry, the first pass drops it to 1 and sends a finish message
                // with arg1 1 plus a status broadcast. The second pass drops it to 0, sets it to
                // -1 and breaks, so the last shot falls to the final finish message below; -1 also
                // fails the loop test.
                if (service.index == 0) {
                    service.index = -1;
                    break;
                } else if (service.index > 0) {
                    message.arg1 = service.index;
                    message.arg2 = 0;
                    service.handler.sendMessage(message);
                    // Reports the remaining index in the count position, with over set to 0.
                    service.sendStatusBroadcast(service.delayedSecondsCopy, service.intervalSecondsCopy, service.index, 0);
                }
            } else {
                // Circulation shots carry 0 in both arguments, since there is no remaining count.
                message.arg1 = 0;
                message.arg2 = 0;
                service.handler.sendMessage(message);
            }
        }
        // A cancelled run ends here without the finish message, which would fire one more shot.
        if (this.isCancelled()) {
            return null;
        }
        // On completion the run ends with a finish message (arg2 = over = 1).
        service.pending = 1;
        Message message = new Message();
        message.what = service.finishMsg;
        message.arg1 = service.count;
        message.arg2 = service.pending;
        service.handler.sendMessage(message);
        return null;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return this.runIntervals(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.updateProgress(values);
    }

    IntervalTimeTask(CameraService service) {
        this.service = service;

    }
}
