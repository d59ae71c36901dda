/*
 * Registers one plug with the server by calling PlugClient.authDevice with the current user's name
 * and token and the plug's Wi-Fi SSID, password and group. PlugUploadCallback then flags the plug
 * as uploaded on success. getCurrentUser() must be non-null when run executes.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;

 class PlugUploadRunnable
  implements Runnable
{
  final DeviceListAdapter owner;
  final WifiPlug wifiPlug;

  PlugUploadRunnable(DeviceListAdapter owner, WifiPlug plug)
  {
    this.owner = owner;
    this.wifiPlug = plug;
  }

  public void run()
  {
    new PlugClient(IControlApplication.getAppContext()).authDevice(this.wifiPlug, VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(), this.wifiPlug.getWifissid(), this.wifiPlug.getWifipassword(), this.wifiPlug.getGroup(), new PlugUploadCallback(this));
  }
}
