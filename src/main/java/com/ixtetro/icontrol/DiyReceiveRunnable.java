/*
 * Waits for one infrared frame from the DIY learning device and reports the outcome to
 * DiyStepTwoActivity as a Message. It checks the device state first; -1 and 0 send -10 and -8 at
 * once. Otherwise it blocks in waitForFrame and sorts the result. A null frame sends -9 after
 * listening is cancelled. Quality -1 or -2, or an empty buffer, sends 6512 only while the activity
 * is still listening. A non-empty buffer is stored in receivedIrData and sends 0. Each send is
 * skipped when the activity has no handler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.AppUtils;
import com.ixtetro.icontrol.log.Logger;

import java.util.Arrays;

class DiyReceiveRunnable implements Runnable {

    final DiyStepTwoActivity activity;

    DiyReceiveRunnable(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    public void run() {

        Message msg = new Message();

        // State -1 and 0 stop here without waiting for a frame; any other value goes on to
        // receive.
        int usbIrStx = activity.deviceManager
                .getDeviceState(DeviceMode.diy);
        Logger.d("DiyStepTwoActivity",
                (new StringBuilder()).append("checkRs=").append(
                        usbIrStx).toString());
        if (usbIrStx == -1) {
            msg.what = -10;

            if (activity.messageHandler != null)
                activity.messageHandler.sendMessage(msg);
        } else if (usbIrStx == 0) {
            msg.what = -8;
            if (activity.messageHandler != null)
                activity.messageHandler.sendMessage(msg);
        } else {

            Logger
                    .e("DiyStepTwoActivity",
                            (new StringBuilder()).append("receiving....infrared signal....").toString());
            // The thread running this runnable waits here until waitForFrame returns a frame or
            // null.
            IControlIRData rsData = activity.irDevice.waitForFrame(0L, 0);

            Logger.i(
                    "DiyStepTwoActivity",
                    (new StringBuilder()).append("receiving.......rsData = ").append(rsData).toString());

            if (rsData == null) {
                Logger.e(
                        "DiyStepTwoActivity",
                        (new StringBuilder()).append("ReceiveDiyData..######......rsData = null").toString());

                msg.what = -9;

                if (activity.messageHandler != null) {

                    Logger.w("DiyStepTwoActivity",
                            "receiving....@@@....rsData == null....msg=REC_EXCEPTION");
                    // Listening is cancelled before the -9 message goes out. The 20 ms sleep
                    // leaves a short gap between the cancel and the message; if the sleep is
                    // interrupted, the trace is printed and the message is still sent.
                    activity.cancelListening();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    activity.messageHandler.sendMessage(msg);
                }
            } else if (rsData.getQuality() == -1 || rsData.getQuality() == -2) {//收到错误信号
                Logger
                        .w("DiyStepTwoActivity",
                                (new StringBuilder()).append("ReceiveDiyData..######..rsData.quality=").append(rsData.getQuality()).append(" , isWaitingSignal = ").append(activity.listening).toString());
                // A bad-quality frame that arrives after listening has ended is dropped without
                // any message.
                if (activity.listening) {
                    msg.what = 6512;
                    if (activity.messageHandler != null)
                        activity.messageHandler.sendMessage(msg);
                }
            } else if (rsData.getBuffer() == null || rsData.getBuffer().length == 0) {

                Logger.w("DiyStepTwoActivity",
                        "ReceiveDiyData..######..rsData.getBuffer()=" + Arrays.toString(rsData.getBuffer()) + " , isWaitingSignal = " + activity.listening);

                if (activity.listening) {
                    msg.what = 6512;
                    if (activity.messageHandler != null)
                        activity.messageHandler.sendMessage(msg);
                }
            } else if (rsData.getBuffer().length > 0) {
                // The frame is stored on the activity before message 0 is sent, so the handler can
                // read it from receivedIrData.
                activity.receivedIrData = rsData;
                Logger.i("DiyStepTwoActivity", "收到数据..-> " + AppUtils.bytesToString(activity.receivedIrData.getBuffer()));
                msg.what = 0;
                if (activity.messageHandler != null) {
                    activity.messageHandler.sendMessage(msg);
                }

                Logger.d("DiyStepTwoActivity", "切换dialog到收到信号界面");

            }
        }
    }
}
