/*
 * Runs the starting delay of a timed shot on a background thread, then hands over to the interval
 * phase. Each second it decrements service.delaySeconds and sends the remaining seconds to the
 * service handler as a tick message. At zero it sends a finish message and, when interval shooting
 * applies, starts an IntervalTimeTask through the handler. The task shares delaySeconds, index,
 * count and statusTask with the service, and it checks for cancellation before each second and
 * before the finish message.
 */
package com.ixtetro.camera;

import android.os.AsyncTask;
import android.os.Message;

import com.ixtetro.icontrol.log.Logger;

class DelayedTimeTask extends AsyncTask<Integer, Integer, Integer> {

    final CameraService service;

    /**
     * Forwards to the base onProgressUpdate only while the task is not cancelled.
     */
    protected void updateProgress(Integer... values) {
        if (!this.isCancelled()) {
            super.onProgressUpdate(values);
        }
    }

    protected Integer countDown(Integer... params) {
        // With a delay of 3, ticks carry 2 and then 1, and the third second ends the loop. A delay
        // that starts at 0 or below sends no tick and goes straight to the finish message.
        while (service.delaySeconds > 0) {
            // 判断任务是否已经取消
            if (this.isCancelled()) {
                Logger.d("CameraService", "DelayedTime:--------isCancelled()=" + this.isCancelled());
                break;
            }
            try {
                Thread.sleep(1000);
                service.delaySeconds = service.delaySeconds - 1;
                // The last second sends no tick, because the finish message below stands for it.
                if (service.delaySeconds != 0) {
                    Message message = new Message();
                    message.what = service.delayedTimeMsg;
                    message.arg1 = service.delaySeconds;
                    service.handler.sendMessage(message);
                } else {
                    break;
                }

            } catch (InterruptedException e) {
                // An interrupt skips the decrement for that second; the loop then checks for
                // cancellation again.
                e.printStackTrace();
            }
        }

        if (!this.isCancelled()) {
            Message message = new Message();
            message.what = service.finishMsg;
            // A single-shot case reports count in arg1 with arg2 = 1, which marks the run as over;
            // otherwise arg2 = 0 and interval shooting follows.
            if (service.intervalSecondsCopy == 0 || service.count == 1) { // 没有间隔时间设置或拍照数量只有1张
                message.arg1 = service.count;
                message.arg2 = 1;
                service.handler.sendMessage(message);
            } else {
                if (!service.circulation)
                    service.index--;
                // In non-circulation mode index has just been decremented, so arg1 carries the
                // index after this first shot; in circulation mode it is passed on unchanged.
                message.arg1 = service.index;
                message.arg2 = 0;
                service.handler.sendMessage(message);

                // Posting to the service handler makes the IntervalTimeTask get created and
                // started on the handler's thread rather than this worker thread, since
                // AsyncTask.execute is meant to be called from the main thread.
                service.handler.post(new Runnable() {

                    @Override
                    public void run() {
                        service.statusTask = new IntervalTimeTask(service);
                        service.statusTask.execute(1000);
                    }

                });

            }
        }
        // The result is always null; all output goes through handler messages.
        return null;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return this.countDown(params);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.updateProgress(values);
    }

    DelayedTimeTask(CameraService service) {
        this.service = service;
    }

}
