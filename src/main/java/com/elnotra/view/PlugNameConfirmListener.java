/*
 * Handles the save tap on a plug row's name editor. It validates the typed name, returns the row
 * to display mode and, if the name changed, renames the plug on a new thread through
 * PlugRenameRunnable. The checks run in a fixed order: network, then empty input, then length.
 * Each failure shows a toast and leaves the editor open.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elnotra.util.AppUtils;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.wifi.plug.WifiPlug;
import com.igenhao.wlokky.R;

class PlugNameConfirmListener
  implements View.OnClickListener
{
  final DeviceListAdapter owner;
  final int position;
  final WifiPlugItemViews views;


  PlugNameConfirmListener(DeviceListAdapter deviceListAdapter, WifiPlugItemViews itemViews, int position)
  {
    this.owner = deviceListAdapter;
    this.views = itemViews;
    this.position = position;
  }

  public void onClick(View view)
  {
    String s = this.views.nameEdit.getText().toString();
    int i = AppUtils.getCharLength(s.trim());
    if (!DeviceUtil.isNetworkAvailable())
    {
      Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
      return;
    }
    if (s.trim().equals(""))
    {
      Toast.makeText(this.owner.context, "未输入插座名称！", Toast.LENGTH_LONG).show();
      return;
    }
    // The limit is measured with AppUtils.getCharLength on the trimmed text, not with
    // String.length.
    if (i > 20)
    {
      Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.ixtetro_wifiplug_name_limit), Toast.LENGTH_LONG).show();
      return;
    }
    ((InputMethodManager)this.owner.context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.views.nameEdit.getWindowToken(), 0);
    this.views.nameEdit.setVisibility(View.GONE);
    this.views.nameText.setVisibility(View.VISIBLE);
    this.views.cancelButton.setVisibility(View.GONE);
    this.views.powerToggle.setVisibility(View.VISIBLE);
    WifiPlug plug = this.owner.wifiPlugs.get(this.position);
    // Compares the untrimmed text with the name currently shown, and sends that untrimmed text, so
    // added surrounding spaces alone count as a change.
    if (!s.equals(this.views.nameText.getText().toString()))
    {
      new Thread(new PlugRenameRunnable(this, plug, s)).start();
    }
  }
}
