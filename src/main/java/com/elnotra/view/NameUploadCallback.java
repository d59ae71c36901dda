/*
 * Records on the parent runnable's plug whether the name upload succeeded, with status 10000
 * counting as success, and saves the plug through WifiPlugManager in both cases.
 */
package com.elnotra.view;

import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class NameUploadCallback implements com.ixtetro.net.request.NameUploadCallback
{
  final NameUploadRunnable parent;

  NameUploadCallback(NameUploadRunnable parent)
  {
    this.parent = parent;
  }

  @Override
  public void onStatusResult(int status)
  {
    if (status == 10000)
    {
      this.parent.wifiPlug.setNameUploaded(true);
      WifiPlugManager.getInstance().savePlug(this.parent.wifiPlug);
      return;
    }
    this.parent.wifiPlug.setNameUploaded(false);
    WifiPlugManager.getInstance().savePlug(this.parent.wifiPlug);
  }
}
