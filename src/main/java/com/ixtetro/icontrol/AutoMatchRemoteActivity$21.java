/*
 * Receives result codes posted by the auto-match flow and updates the owning activity on this
 * handler's thread. Each message first closes any open download dialog, and then the value of what
 * picks one branch. Code 101 means a page of matched remotes is now held in the activity's
 * matchedRemotes list; the handler either reports that none were found or picks the first usable
 * remote to show and test. Other codes toggle progress indicators, refresh the header, finish
 * matching or show a toast. Messages that arrive after the activity is destroyed are dropped, and
 * the dialog opened for code 1101 passes its result to a nested click listener.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.JsonUtil;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class AutoMatchRemoteActivity$21 extends Handler {
    /**
     * Activity whose fields and methods every branch reads and changes directly; the handler keeps
     * no state of its own.
     */
    final AutoMatchRemoteActivity outerActivity;

    /**
     * The implicit call to Handler's no-argument constructor ties delivery to the Looper of the
     * thread that builds this object.
     */
    AutoMatchRemoteActivity$21(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is dropped once the activity is destroyed, because the branches touch its
        // views and show dialogs and toasts.
        if (!outerActivity.isDestroyed()) {
            Logger.d("AutoMatchRemoteActivity", "handleMessage.........#####################.........msg.what=" + msg.what);
            // This runs for every message code, so any reply closes a download dialog that is
            // still on screen.
            if (outerActivity.downloadDialog != null && outerActivity.downloadDialog.isShowing()) {
                outerActivity.downloadDialog.dismiss();
            }
            // The last and next buttons are enabled again before the list is checked, so they
            // become usable whether or not anything matched.
            if (msg.what == 101) {
                outerActivity.layoutLast.setEnabled(true);
                outerActivity.layoutNext.setEnabled(true);
                // This log runs before the null check below, so it reads the size only when the
                // matchControllers list is not null.
                Logger.e("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK........matchControllers.size=" + (outerActivity.matchedRemotes == null ? "null" : String.valueOf(outerActivity.matchedRemotes.size())));
                // Null and empty are treated alike as no match, so a running match controller is
                // stopped before the not-found dialog appears.
                if (outerActivity.matchedRemotes == null || outerActivity.matchedRemotes.size() == 0) {
                    Toast.makeText(outerActivity.getApplicationContext(), R.string.auto_match_not_found_controller, Toast.LENGTH_SHORT).show();
                    if (!(outerActivity.matchCallback == null || outerActivity.matchCallback.stopped)) {
                        outerActivity.matchCallback.stop();
                    }
                    outerActivity.showNotFoundDialog();
                } else {
                    outerActivity.pageIndex++;
                    Logger.i("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...page_index++");
                    // A new page picks and tests a remote only while none is selected yet
                    // (matchedIndex is -1); for later pages, only pageIndex changes before the
                    // header refresh.
                    if (outerActivity.matchedIndex == -1) {
                        // Without a connected device, the first remote is taken without checking
                        // its keys, and the return skips the stopDownloadingShow and refreshHeader
                        // calls at the end of this branch.
                        if (!outerActivity.deviceManager.isDevConnected()) {
                            outerActivity.matchedIndex = 0;
                            outerActivity.currentRemote = outerActivity.matchedRemotes.get(0);
                            outerActivity.testNextRemote(outerActivity.currentRemote);
                            return;
                        }
                        // Send the signal of the first remote that has a usable key
                        for (int n = 0; n < outerActivity.matchedRemotes.size(); n++) {
                            Remote r = outerActivity.matchedRemotes.get(n);
                            Logger.w("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...尝试发送第一个有效测试遥控器的信号..i = " + n + "\nremote = " + JsonUtil.toJSONString(r));
                            boolean found = false;
                            // A remote qualifies only if it is non-null and has at least one
                            // non-null key. For example, with remotes A (no keys) and B (one key),
                            // A is skipped at n = 0 and B is shown and tested at n = 1.
                            if (r != null && r.getKeys() != null && r.getKeys().size() > 0) {
                                Logger.i("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...按钮数据部为空");
                                for (RemoteKey key : r.getKeys()) {
                                    Logger.i("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...key = " + key);
                                    if (key != null) {
                                        outerActivity.showRemote(r);
                                        outerActivity.currentRemote = r;
                                        found = true;
                                        break;
                                    }
                                }
                                if (found) {
                                    Logger.w("AutoMatchRemoteActivity", "下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = " + outerActivity.matchedIndex);
                                    // The index is advanced only while it is below the last
                                    // position: with three remotes and matchedIndex at -1, the
                                    // check -1 < 2 passes and incrementMatchIndex is called once.
                                    if (outerActivity.matchedIndex < outerActivity.matchedRemotes.size() - 1) {
                                        outerActivity.incrementMatchIndex("handleMessage");
                                    }
                                    Logger.d("AutoMatchRemoteActivity", "下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = " + outerActivity.matchedIndex);
                                    outerActivity.testNextRemote(r);
                                }
                            }
                            // This is called on every pass, including for remotes that were
                            // skipped, before the loop decides whether to stop.
                            outerActivity.refreshMoreState();
                            if (found) {
                                break;
                            }
                        }
                    }
                }
                // Reached after both the empty and the non-empty case, unless the
                // disconnected-device path returned early.
                outerActivity.stopDownloadingShow();
                outerActivity.refreshHeader();
            } else if (msg.what == 102) {
                outerActivity.stopDownloadingShow();
                // A failed exact match is reported only when no remotes are held yet; otherwise
                // the remotes already shown stay and only the downloading indicator is hidden.
                if (outerActivity.matchedRemotes == null || outerActivity.matchedRemotes.size() == 0) {
                    outerActivity.showExactMatchFailed();
                }
            } else if (msg.what == 112) {
                outerActivity.stopDownloadingShow();
                Toast.makeText(outerActivity.getApplicationContext(), R.string.auto_match_error_response_notice, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 105) {
                // An arg1 of -1 selects the device-not-connected message, and any other value
                // selects the device-unusable message.
                if (msg.arg1 == -1) {
                    Toast.makeText(outerActivity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(outerActivity.getApplicationContext(), R.string.DeviceWorkingModeManager_device_can_not_useed, Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 103) {
                Toast.makeText(outerActivity.getApplicationContext(), R.string.DeviceWorkingModeManager_device_init_device_mode_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 104) {
                Toast.makeText(outerActivity.getApplicationContext(), R.string.auto_match_already_last_one, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 106) {
                Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@..........msg ..SEND_SIGAN_OK...index = " + (outerActivity.matchedIndex + 1));
                outerActivity.refreshHeader();
            } else if (msg.what == 108) {
                outerActivity.startSendingShow();
            } else if (msg.what == 107) {
                outerActivity.stopSendingShow();
            } else if (msg.what == 109) {
                outerActivity.finishMatch();
            } else if (msg.what == 110) {
                outerActivity.stopDownloadingShow();
            } else if (msg.what == 1101) {
                // Without a current remote the serial-number view cannot be built, so the
                // more-download failure toast is shown whatever arg1 is.
                if (outerActivity.currentRemote == null) {
                    Toast.makeText(outerActivity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
                } else {
                    Logger.d("AutoMatchRemoteActivity", "Handler ...............##########.............msg.arg1 = " + msg.arg1);
                    // An arg1 of 1009 asks for a serial number: a sheet dialog wraps a
                    // CollectSerialnumberForTJCNView for the current remote, and its OK button
                    // gets a nested listener holding this handler and that view.
                    if (msg.arg1 == 1009) {
                        SheetDialogBuilder builder = new SheetDialogBuilder(outerActivity);
                        builder.setTitle(R.string.RemoteLibActivity_input_serialnumber);
                        CollectSerialnumberForTJCNView viewc = new CollectSerialnumberForTJCNView(outerActivity.getApplicationContext(), outerActivity.currentRemote);
                        builder.setCustomView(viewc);
                        builder.setPositiveButton(R.string.public_ok, new AutoMatchRemoteActivity$21$1(this, viewc));
                        if (!outerActivity.isDestroyed()) {
                            CustomDialog chooseDialog = builder.create();
                            // Back and touches outside do not close the dialog; the only button
                            // set on it here is OK.
                            chooseDialog.setCancelable(false);
                            chooseDialog.setCanceledOnTouchOutside(false);
                            chooseDialog.show();
                        }
                    } else {
                        Toast.makeText(outerActivity.getApplicationContext(), R.string.public_remote_download_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == 1102) {
                Toast.makeText(outerActivity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1122) {
                Toast.makeText(outerActivity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 2091) {
            } else {
                // A what of -1 only hides the downloading indicator.
                if (msg.what == -1) {
                    outerActivity.stopDownloadingShow();
                } else if (msg.what == 2092) {
                }
            }
        }
    }
}
