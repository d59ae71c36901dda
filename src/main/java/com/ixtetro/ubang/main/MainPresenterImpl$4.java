/*
 * Body of the thread that startFirmwareUpdate starts. It asks the plug service to install the
 * firmware at the given URL, passing the version as a decimal string.
 */
package com.ixtetro.ubang.main;

import com.ixtetro.plug.bean.PlugFirmwareInfo;

class MainPresenterImpl$4 implements Runnable {
  MainPresenterImpl$4(MainPresenterImpl presenter, PlugFirmwareInfo firmware) {
    this.presenter = presenter;
    this.firmware = firmware;
  }

  final MainPresenterImpl presenter;

  final PlugFirmwareInfo firmware;

  @Override
  public void run() {
    presenter.wifiPlugService.updateFirmware(firmware.getUrl(), "" + firmware.getVersion(), new MainPresenterImpl$4$1(this));
  }
}
