/*
 * Body of the thread that uploadPlugName starts. It sends the plug's token and current name to the
 * plug client, and MainPresenterImpl$6$1 records the result.
 */
package com.ixtetro.ubang.main;

import com.ixtetro.wifi.plug.WifiPlug;

class MainPresenterImpl$6 implements Runnable {
  MainPresenterImpl$6(MainPresenterImpl presenter, WifiPlug plug) {
    this.presenter = presenter;
    this.plug = plug;
  }

  final MainPresenterImpl presenter;

  final WifiPlug plug;

  @Override
  public void run() {
    presenter.plugApi.modifyDeviceName(plug.getToken(), plug.getName(), new MainPresenterImpl$6$1(this));
  }
}
