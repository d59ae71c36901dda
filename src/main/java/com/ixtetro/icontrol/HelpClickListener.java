/*
 * Throttled click handler that shows DialogHelper's no-IR dialog over the fragment's activity,
 * tagged with a fixed label string.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.DialogHelper;

class HelpClickListener extends ThrottledClickListener {
  final NormalIrRemoteFragment fragment;

  HelpClickListener(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    DialogHelper.showNoIrDialog(this.fragment.getActivity(), "标题上的帮助按钮");
  }
}
