/*
 * Marks the parent runnable's plug as uploaded and saves it only when the result is 10000; any
 * other result leaves the plug unchanged and unsaved.
 */
package com.elnotra.view;

import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

class PlugUploadCallback
  implements AuthenCallback
{
  final PlugUploadRunnable parent;

  PlugUploadCallback(PlugUploadRunnable parent)
  {
    this.parent = parent;
  }

  @Override
  public void onAuthenResult(int result)
  {
    if (result == 10000)
    {
      this.parent.wifiPlug.setUpload(true);
      WifiPlugManager.getInstance().savePlug(this.parent.wifiPlug);
    }
  }
}
