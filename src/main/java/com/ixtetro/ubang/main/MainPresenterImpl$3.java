/*
 * Handles signals read from the hub itself during loadRfDevices. It turns them into RfDevice
 * objects and reports through the same 32001 and 32002 events that the server path uses.
 */
package com.ixtetro.ubang.main;

import com.welraro.callback.IrCodeListCallback;
import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

class MainPresenterImpl$3 extends IrCodeListCallback {
  MainPresenterImpl$3(MainPresenterImpl presenter) {
    this.presenter = presenter;
  }

  final MainPresenterImpl presenter;

  @Override
  public void onIrCodes(int errno, List<IrSignal> signalList) {
    // A nonzero errno, a null list and an empty list all count as failure. The plug is still
    // saved, with its sync flag left unchanged.
    if (errno != 0 || signalList == null || signalList.size() <= 0) {
      new Event(32002).send();
      WifiPlugManager.getInstance().saveWifiPlug(presenter.wifiPlug);
    } else {
      List<RfDevice> devices = new ArrayList<>();
      for (IrSignal rfCode : signalList) {
        RfDevice device = RfSecurityHelper.createDeviceFromScan(rfCode, 1, presenter.wifiPlug.getToken(), presenter.wifiPlug.getName());
        // Signals for which createDeviceFromScan returns null are dropped, so the list that is
        // sent can be shorter than the signal list, or even empty.
        if (device != null) {
          devices.add(device);
        }
      }

      // Setting this flag makes later syncDevices calls fetch the list from the server instead of
      // from the hub.
      presenter.wifiPlug.setSyncFromUbangSuccess(true);
      //只要有数据返回就标识已经同步成功
      WifiPlugManager.getInstance().saveWifiPlug(presenter.wifiPlug);
      new Event(32001, devices).send();
    }
  }
}
