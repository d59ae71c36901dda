/*
 * Runs on the thread started by PlugNameConfirmListener. It sends the new name for one plug
 * through a WifiPlugApi built from the current user's token, the plug and the adapter's context,
 * and NameSaveCallback receives the result.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

// 修改插座名称
class PlugRenameRunnable
  implements Runnable
{
  final PlugNameConfirmListener parent;
  final String newName;
  final WifiPlug plug;

  PlugRenameRunnable(PlugNameConfirmListener parent, WifiPlug plug, String newName)
  {
    this.parent = parent;
    this.plug = plug;
    this.newName = newName;
  }

  public void run()
  {
    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), this.plug, this.parent.owner.context).sendDeviceName(this.newName, new NameSaveCallback(this));
  }
}
