/*
 * Positive-button handler for the rename dialog. It rejects a blank name with a toast; otherwise
 * it stores the trimmed name on the remote and saves the remote for the current scene. It then
 * posts message 11112012 to the fragment's handler.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

class RemoteRenameListener implements DialogInterface.OnClickListener {
  final EditText editName;
  final Remote remote;
  final NormalIrRemoteFragment fragment;

  RemoteRenameListener(NormalIrRemoteFragment fragment, EditText editText, Remote remote) {
    this.fragment = fragment;
    this.editName = editText;
    this.remote = remote;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Whitespace-only input counts as empty: for example, "   " trims to "" and the method returns
    // before dismiss is called.
    if (this.editName.getText() == null || this.editName.getText().toString().trim().equals("")) {
      Toast.makeText(this.fragment.getActivity(), R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    // The name is saved trimmed, so "  TV " is stored as "TV".
    this.remote.setName(this.editName.getText().toString().trim());
    DataBaseManager.getInstance().saveRelayout(this.remote, RemoteStateManager.getInstance().getCurrentScene());
    this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(11112012));
    dialog.dismiss();
  }
}
