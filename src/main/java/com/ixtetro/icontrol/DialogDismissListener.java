/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button that is.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final NormalIrRemoteFragment fragment;

  DialogDismissListener(NormalIrRemoteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
