/*
 * Handles the result of the rename that MainPresenterImpl.setName asks the plug service for, and
 * answers with an Event for the presenter.
 */
package com.ixtetro.ubang.main;

import android.content.Intent;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class MainPresenterImpl$1 extends ProgressListener {
  MainPresenterImpl$1(MainPresenterImpl presenter, String newName) {
    this.presenter = presenter;
    this.newName = newName;
  }

  final MainPresenterImpl presenter;

  final String newName;

  @Override
  public void onErrorCode(int errno) {
    // Only errno 0 counts as success. The new name is then set on the presenter's plug, that plug
    // is made the shared plug state, and a copy of it is saved.
    if (errno == 0) {
      presenter.wifiPlug.setName(newName);

      WifiPlugManager.getInstance().getPlugState().setWifiPlug(presenter.wifiPlug);

      // What gets saved is a copy built from the shared state's plug, not the presenter's own
      // object.
      WifiPlug plugCopy = WifiPlug.fromOtherWifiPlug(WifiPlugManager.getInstance().getPlugState().getWifiPlug());
      WifiPlugManager.getInstance().saveWifiPlug(plugCopy);

      Intent intent = new Intent("action_login_ok_refrash_remote_display");
      IControlApplication.getOrCreateInstance().sendBroadcast(intent);

      // onEventMainThread handles 32003 by refreshing the view and uploading the name. It handles
      // 32004 by showing the rename error.
      new Event(32003).send();
    } else {
      new Event(32004).send();
    }
  }
}
