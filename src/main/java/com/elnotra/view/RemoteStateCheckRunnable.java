/*
 * Runs at background thread priority after a remote is chosen. When IrDriveSettings asks for the
 * socket tip, it disables the IR drive if the IR device is not connected and otherwise sends event
 * 12011.
 */
package com.elnotra.view;

import android.os.Process;

import com.elnotra.app.Event;
import com.elnotra.dev.IrDeviceManager;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;

class RemoteStateCheckRunnable  implements Runnable
{
  final RemoteControlClickListener parent;

  RemoteStateCheckRunnable(RemoteControlClickListener parent)
  {
    this.parent = parent;
  }

  public void run()
  {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    if (IrDriveSettings.shouldShowSocketTip())
    {
      if (!IrDeviceManager.getInstance().isDevConnected())
      {
        IrDriveSettings.setIrDriveEnabled(false);
        return;
      }
      new Event(12011).send();
    }
  }
}
