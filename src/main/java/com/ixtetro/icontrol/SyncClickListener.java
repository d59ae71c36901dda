/*
 * Click handler that forwards any click on its view to the fragment's doSync, regardless of which
 * view was clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

class SyncClickListener implements android.view.View.OnClickListener {
  final NormalIrRemoteFragment fragment;

  SyncClickListener(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.doSync();
  }
}
