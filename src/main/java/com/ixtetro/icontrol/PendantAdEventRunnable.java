/*
 * Runnable that asks VariableManager for a random advertisement using argument 14. If one is
 * returned, it sends that advertisement inside an Event with code 32240.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.ixtetro.model.Advertisement;

class PendantAdEventRunnable implements Runnable {
  final NormalIrRemoteFragment fragment;

  PendantAdEventRunnable(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    Advertisement ad = VariableManager.getInstance().getRandomIxtetroMessage(14);
    if (ad != null) {
      new Event(32240, ad).send();
    }
  }
}
