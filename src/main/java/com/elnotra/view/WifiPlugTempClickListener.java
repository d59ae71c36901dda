/*
 * Opens the temperature screen for the tapped plug row after storing that plug in the shared
 * PlugConfig. When the plug's remote_id matches no remote in RemoteStateManager, it opens the
 * remote picker instead and passes WifiPlugTempActivity as the screen to reach.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

// 插座温度
class WifiPlugTempClickListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;

  WifiPlugTempClickListener(DeviceListAdapter deviceListAdapter, int position)
  {
    this.owner = deviceListAdapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    // The plug is stored before the remote check, so it is in PlugConfig on both paths.
    WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.owner.wifiPlugs.get(this.position));
    // With no remote bound, the target code 1001 is stored before showRemotePicker so the flow can
    // later return to the temperature screen.
    if (RemoteStateManager.getInstance().findRemoteById(this.owner.wifiPlugs.get(this.position).getRemote_id()) == null)
    {
      WifiPlugFragment.airChangeTarget = 1001;
      this.owner.showRemotePicker(this.position, this.owner.wifiPlugs.get(this.position), WifiPlugTempActivity.class);
      return;
    }
    Intent intent = new Intent(this.owner.context, WifiPlugTempActivity.class);
    this.owner.context.startActivity(intent);
  }
}
