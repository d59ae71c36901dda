/*
 * Sends the plug's token and current name to PlugClient.modifyDeviceName on whatever thread runs
 * it. A NameUploadCallback then stores the outcome on the same plug.
 */
package com.elnotra.view;

import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;

class NameUploadRunnable
  implements Runnable
{
  final DeviceListAdapter owner;
  final PlugClient uploader;
  final WifiPlug wifiPlug;

  NameUploadRunnable(DeviceListAdapter deviceListAdapter, PlugClient client, WifiPlug plug)
  {
    this.owner = deviceListAdapter;
    this.uploader = client;
    this.wifiPlug = plug;
  }

  public void run()
  {
    this.uploader.modifyDeviceName(this.wifiPlug.getToken(), this.wifiPlug.getName(), new NameUploadCallback(this));
  }
}
