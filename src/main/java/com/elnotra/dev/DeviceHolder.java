/*
 * Owns the current IR device and a background receiver thread that sleeps until woken.
 * waitForFrame drops any stale frame for a message id and wakes the receiver. The receiver then
 * calls receiveData, which fetches a frame through the device and stores it in a map keyed by
 * frame id. Meanwhile waitForFrame polls that map every 100 ms. The finished and timedOut flags
 * let a blocking wait end, stopReceiving cancels the device read, and destroy stops the thread;
 * init rebuilds all of this.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeviceHolder {
    
    
    private static DeviceHolder instance;
    
    /**
     * The current device, replaced by setDevice; every send and receive goes through it.
     */
    BaseIRDevice device;
    
    private ReceiveBuffer buffer;
    
    private ReceiverThread receiver;
    
    private boolean receiverRunning;
    
    /**
     * Set by stopReceiving and at the end of waitForFrame; it ends a blocking wait.
     */
    private boolean finished;
    
    /**
     * Set by receiveData when no frame comes back, which also ends a blocking wait.
     */
    private boolean timedOut;
    
    /**
     * Read by the ReceiverThread loop; destroy sets it so the thread exits after its current pass.
     */
    boolean destroyed;
    
    /**
     * Synchronized because the receiver thread writes to it while waitForFrame reads from it.
     */
    private Map<Integer, IControlIRData> dataMap;
    
    private DeviceHolder() {
        super();
        init();
    }

    /**
     * A running receiver is destroyed first; then a fresh map, buffer and flags are made and a new
     * thread is started.
     */
    private void init() {
        if (receiverRunning) {
            destroy();
        }

        dataMap = Collections.synchronizedMap(new HashMap<Integer, IControlIRData>());
        buffer = new ReceiveBuffer(this);
        finished = false;
        timedOut = false;
        destroyed = false;

        startReceiver();
    }

    public static synchronized DeviceHolder getInstance() {
        if (instance == null) {
            instance = new DeviceHolder();
        }
        return instance;
    }

    /**
     * Runs on the receiver thread and stores the frame under its id. A null frame, an exception or
     * a disconnected device each mark timedOut and return false.
     */
    final boolean receiveData() {
        boolean received = true;

        if (isDeviceConnected()) {
            try {
                Logger.e("DeviceHolder", "receive....#######...start....");
                IControlIRData recData =  device.getIrData();
                Logger.i("DeviceHolder", "receive...........recData=" + recData);
                if (recData != null) {
                    dataMap.put(recData.getId(), recData);
                    Logger.i("DeviceHolder", "finish....received data.............return...");
                } else {
                    timedOut = true;
                    received = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("DeviceHolder", "DeviceHolder....接收异常！");
                timedOut = true;
                received = false;
            }
        } else {
            Logger.w("DeviceHolder", "not received data.............return...");
            timedOut = true;
            received = false;
        }

        return received;
    }

    private boolean isDeviceConnected() {
        return device != null && device.isConnected();
    }

    /**
     * If destroy has dropped the receiver, init rebuilds everything instead of notifying. notify
     * must hold the same thread object's monitor that run() waits on.
     */
    private synchronized void wakeReceiver() {
        if (receiver == null) {
            Logger.e("DeviceHolder", "continueRec...........................this.mReceiver==null !!!!!!!!!!!!!");
            init();
        } else {
            synchronized (receiver) {
                Logger.w("DeviceHolder", "唤醒接收。。。");
                receiver.notify();
            }
        }
    }

    private synchronized void startReceiver() {
        if (receiver == null) {
            receiver = new ReceiverThread(this);
        }
        Logger.w("DeviceHolder", "开启接收线程。。。。");
        receiver.start();
        receiverRunning = true;
    }

    public void setDevice(BaseIRDevice device) {
        if (device != null) {
            Logger.e("DeviceHolder", "setDevice....########..........更换设备为 -> " + device.getDeviceType());
        }
        this.device = device;
    }

    // Polls every 100 ms; a timeout of 0 waits until a frame arrives or receiving ends.
    public synchronized IControlIRData waitForFrame(long timeout, int msg_id) {
        finished = false;
        timedOut = false;

        // Removes any stale frame with this id before waking the receiver, so only a reply
        // arriving after this call is returned.
        dataMap.remove(msg_id);
        wakeReceiver();

        IControlIRData data = null;

        Logger.v("DeviceHolder", "try find back frame ..msg_id = " + msg_id + ",timeout = " + timeout);
        boolean blocked = false;
        // Example: a timeout of 2500 becomes 25 passes of 100 ms. A timeout of 0 becomes -1 with
        // blocked set, so the loop runs on until finished or timedOut.
        if (timeout == 0) {
            timeout = -1;
            blocked = true;
        } else {
            timeout /= 100;
        }

        do {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            data = dataMap.get(msg_id);
            if (data != null) {
                Logger.d("DeviceHolder", "从回包map里查找对应的回包..........找到正确的回包，从缓存中删除此回包");
                dataMap.remove(msg_id);
                break;
            }
            timeout--;

        } while (timeout > 0 || (blocked && !finished && !timedOut));
        // A stopped wait with no frame returns an empty IControlIRData, while a timed-out wait
        // returns null, so callers can tell the two apart.
        if (data == null && finished) {
            data = new IControlIRData();
        }
        finished = true;
        Logger.d("DeviceHolder", "end find.....");
        // Reached when a counted wait runs out, so the device's pending read is cancelled. A
        // blocking wait never lands here, because its counter starts at -1 and only falls.
        if (timeout == 0) {
            stopReceiving();
        }

        Logger.d("DeviceHolder", "最后返回的回包 --> " + data);
        return data;
    }

    /**
     * Returns false for a null buffer or when the device throws; otherwise it passes on the
     * device's own result.
     */
    public boolean sendData(int freq, byte[] buffer) {

        boolean sent = false;

        if (buffer == null) {

            Logger.e("DeviceHolder", "send..................buffer=null !!!!!!!!!!!!!!!!!!!!!!!!!!");

        } else {
            Logger.d("DeviceHolder", "send....................freq=" + freq + ",buffer.length=" + buffer.length + " , device = " + device);

            try {
                sent = device.sendData(freq, buffer);
            } catch (Exception e) {
                Logger.e("DeviceHolder", "send............IOException..............");
                e.printStackTrace();
            }
        }

        return sent;
    }
    
    /**
     * A blocking waitForFrame sees finished on its next 100 ms pass and ends.
     */
    public void stopReceiving() {
        Logger.e("DeviceHolder", "stopWaitDiyData..####...停止等待diy数据..........device.stopRec().");
        finished = true;
        if (device != null) {
            device.cancel();
        }
    }

    /**
     * The interrupt breaks the thread out of wait so its run loop exits; a later wake that finds
     * no receiver calls init to start a new one.
     */
    public void destroy() {

        timedOut = false;
        buffer = null;
        destroyed = true;
        if (receiver != null) {
            receiver.interrupt();
            receiver = null;
        }
        finished = false;
        receiverRunning = false;
    }
    
    public void reconnectUsb() {
        Logger.w("DeviceHolder", "usbReconnect()");
        if (device != null && device.getDeviceType() == DeviceType.USB_IXTETRO) {

        }
    }

    /**
     * Zeros the whole 2048-byte array, not just the used length.
     */
    public void clearBuffer() {
        for (int i = 0; i < buffer.data.length; i++) {
            buffer.data[i] = 0;
        }
        buffer.length = 0;
    }
}
