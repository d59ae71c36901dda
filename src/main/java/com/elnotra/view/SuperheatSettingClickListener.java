/*
 * Opens the overheat protection settings screen for the tapped plug row. It stores that plug in
 * the shared PlugConfig first and passes the plug's last sensor reading as the TEMP extra.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.IxtetroSocketSuperheatSettingActivity;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

// 跳转到插座超温保护设置
class SuperheatSettingClickListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;

  SuperheatSettingClickListener(DeviceListAdapter deviceListAdapter, int position)
  {
    this.owner = deviceListAdapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.context, IxtetroSocketSuperheatSettingActivity.class);
    WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.owner.wifiPlugs.get(this.position));
    if ((this.owner.wifiPlugs.get(this.position).getSensorDatas() != null) && (this.owner.wifiPlugs.get(this.position).getSensorDatas().size() > 0))
    {
      // Takes the last sensor record and divides its value by 10; e.g. a value of 253 becomes
      // 25.3. With no records, TEMP is not added.
      double temp = this.owner.wifiPlugs.get(this.position).getSensorDatas().get(this.owner.wifiPlugs.get(this.position).getSensorDatas().size() - 1).getValue() / 10.0D;
      intent.putExtra("TEMP", temp);
    }
    this.owner.context.startActivity(intent);
  }
}
