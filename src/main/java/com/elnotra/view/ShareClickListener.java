/*
 * Stores the tapped row's plug in the shared PlugConfig, then opens the share screen for a
 * logged-in user or the login screen otherwise.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.TiQiaLoginActivity;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.ixtetro.wifi.plug.WifiPlug;

// 跳转到分享界面
class ShareClickListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;

  ShareClickListener(DeviceListAdapter deviceListAdapter, int position)
  {
    this.owner = deviceListAdapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    // The plug is set before the branch, so it is in place whichever screen opens.
    WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.owner.wifiPlugs.get(this.position));
    Intent intent = null;
    // The share screen needs the login flag, a non-null current user and a non-null token; if any
    // of these is missing, the login screen opens instead.
    if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null)
    {
      intent = new Intent(this.owner.context, WifiPlugShareActivity.class);
    }
    else
    {
      intent = new Intent(this.owner.context, TiQiaLoginActivity.class);
      // The login screen receives 10005 under where_going_after_login.
      intent.putExtra("where_going_after_login", 10005);
    }
    this.owner.context.startActivity(intent);
  }
}
