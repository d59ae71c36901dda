/*
 * Decides, after a firmware check, whether to offer an update. It parses the plug's current
 * version number out of its version string and compares that number with the server's.
 */
package com.ixtetro.ubang.main;

import com.ixtetro.net.request.FirmwareCheckCallback;
import com.ixtetro.plug.bean.PlugFirmwareInfo;

class MainPresenterImpl$5 implements FirmwareCheckCallback {
  MainPresenterImpl$5(MainPresenterImpl presenter) {
    this.presenter = presenter;
  }

  final MainPresenterImpl presenter;

  @Override
  public void onFirmwareChecked(int errno, PlugFirmwareInfo firmware) {
    String server_version = null;
    // A plug with no version string gets no offer.
    if (presenter.wifiPlug.getVersion() != null) {
      // the number between the "V" after the prefix and "_TJUB"
      int start = presenter.wifiPlug.getVersion().indexOf("V", "IXTETRO_WM_".length()) + 1;
      int end = presenter.wifiPlug.getVersion().indexOf("_TJUB");
      // When indexOf finds nothing, start is 0. For example, "IXTETRO_WM_V12_TJUB" gives start 12
      // and end 14, so the substring is "12".
      if (start <= 0 || end < start) {
        return;
      }
      server_version = presenter.wifiPlug.getVersion()
          .substring(start, end);
      int plug_version;
      try {
        plug_version = Integer.parseInt(server_version);
      } catch (NumberFormatException e) {
        return;
      }
      // Only errno 10000 with a strictly greater server version shows the offer; equal versions
      // show nothing.
      if (errno == 10000
          && firmware != null
          && firmware.getVersion() > plug_version) {
        presenter.view.showNewFirmware(firmware);
      }
    }
  }
}
