/*
 * Receives the server's RF device list during syncDevices. errno 10000 sends event 32001 carrying
 * the PlugCode list, which the presenter converts to devices; any other errno sends 32002.
 */
package com.ixtetro.ubang.main;

import com.elnotra.app.Event;
import com.ixtetro.net.request.PlugDevicesCallback;
import com.ixtetro.plug.bean.PlugCode;

import java.util.List;

class MainPresenterImpl$2 implements PlugDevicesCallback {
  MainPresenterImpl$2(MainPresenterImpl presenter) {
    this.presenter = presenter;
  }

  final MainPresenterImpl presenter;

  @Override
  public void onRfDevicesLoaded(int errno, List<PlugCode> codes) {
    if (errno == 10000) {
      new Event(32001, codes).send();
    } else {
      new Event(32002).send();
    }
  }
}
