/*
 * A second click handler with the same behaviour: any click on its view calls the fragment's
 * doSync.
 */
package com.ixtetro.icontrol;

import android.view.View;

class SyncClickListener2 implements android.view.View.OnClickListener {
  final NormalIrRemoteFragment fragment;

  SyncClickListener2(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.doSync();
  }
}
