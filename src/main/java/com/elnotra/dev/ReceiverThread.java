/*
 * Background loop for DeviceHolder. It waits on its own monitor until woken, then runs one
 * receiveData pass. It repeats until the holder is marked destroyed or the thread is interrupted.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.log.Logger;

class ReceiverThread extends Thread {
    
    final DeviceHolder holder;
    
    ReceiverThread(DeviceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        while (!holder.destroyed) {
            try {
                synchronized (this) {
                    Logger.e("DeviceHolder", "Receiver....@@@@@@......this.wait();");
                    // Woken by DeviceHolder.wakeReceiver calling notify on this same object; an
                    // interrupt from destroy ends the loop here.
                    this.wait();
                }
                Logger.i("DeviceHolder", "Receiver.....##########...........开始接收此次回包....");
                holder.receiveData();

            } catch (InterruptedException e) {
                Logger.e("DeviceHolder", "接收异常---InterruptedException...");
                e.printStackTrace();
                break;
            }
        }
    }

}
