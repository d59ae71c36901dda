/*
 * Records whether the rename reached the server. errno 10000 marks the plug's name as uploaded,
 * and any other value marks it not uploaded; the plug is saved in both cases.
 */
package com.ixtetro.ubang.main;

import com.ixtetro.net.request.NameUploadCallback;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class MainPresenterImpl$6$1 implements NameUploadCallback {
  MainPresenterImpl$6$1(MainPresenterImpl$6 task) {
    this.task = task;
  }

  final MainPresenterImpl$6 task;

  @Override
  public void onStatusResult(int errno) {
    if (errno == 10000) {
      task.plug.setNameUploaded(true);
      WifiPlugManager.getInstance().saveWifiPlug(task.plug);
    } else {
      task.plug.setNameUploaded(false);
      WifiPlugManager.getInstance().saveWifiPlug(task.plug);
    }
  }
}
