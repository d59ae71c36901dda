/*
 * Runnable wrapper around RemoteStateManager.saveAirStates, so the save can be posted to a handler
 * or run on another thread.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.RemoteStateManager;

class SaveAirStatesTask implements Runnable {
  final NormalIrRemoteFragment fragment;

  SaveAirStatesTask(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    RemoteStateManager.getInstance().saveAirStates();
  }
}
