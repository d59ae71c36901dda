/*
 * Opens the sleep-mode screen for the tapped plug row after storing that plug in the shared
 * PlugConfig. When the plug's remote_id matches no remote in RemoteStateManager, it opens the
 * remote picker instead and passes IxtetroSocketSleepActivity as the screen to reach.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

// 休眠模式
class SleepModeClickListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;

  SleepModeClickListener(DeviceListAdapter owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  public void onClick(View view)
  {
    // The plug is stored before the remote check, so it is in PlugConfig on both paths.
    WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.owner.wifiPlugs.get(this.position));
    // With no remote bound, the target code 1002 is stored before showRemotePicker so the flow can
    // later return to the sleep screen.
    if (RemoteStateManager.getInstance().findRemoteById(this.owner.wifiPlugs.get(this.position).getRemote_id()) == null)
    {
      WifiPlugFragment.airChangeTarget = 1002;
      this.owner.showRemotePicker(this.position, this.owner.wifiPlugs.get(this.position), IxtetroSocketSleepActivity.class);
      return;
    }
    Intent intent = new Intent(this.owner.context, IxtetroSocketSleepActivity.class);
    this.owner.context.startActivity(intent);
  }
}
