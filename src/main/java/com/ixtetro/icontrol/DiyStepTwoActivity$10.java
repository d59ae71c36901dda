/*
 * Handles the status messages from listening for an infrared signal. First it cancels any pending
 * progress dialog, then it branches on msg.what. The branches show the received signal, restart
 * listening, report device or receive errors chosen by device type, or react to the app leaving
 * the foreground. Every branch works on state shared with the activity: the listening flag,
 * savedKeyPosition, the listening and received dialogs, and receivedIrData. Most dialogs are shown
 * only while the app reports the screen as on.
 */
package com.ixtetro.icontrol;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.MessageDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;

class DiyStepTwoActivity$10 extends Handler {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$10(final DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        Logger.d("DiyStepTwoActivity", "###############.................msg.what=" + msg.what + ",msg.arg1=" + msg.arg1);
        // Messages that arrive after the activity is destroyed are dropped entirely, because every
        // branch shows dialogs or touches views tied to that activity.
        if (!this.activity.isDestroyed()) {
            // The pending dialog is cancelled for every message code, so no result dialog opens on
            // top of it.
            if (this.activity.pendingDialog != null && this.activity.pendingDialog.isShowing()) {
                this.activity.pendingDialog.cancel();
            }
            CustomDialog dialog;
            // Code 0 is the received path: the listening dialog closes and the listening flag
            // clears before the signal is presented.
            if (msg.what == 0) {
                if (this.activity.listeningDialog != null && this.activity.listeningDialog.isShowing()) {
                    this.activity.listeningDialog.cancel();
                }
                this.activity.listening = false;
                // When savedKeyPosition is 1, a fresh dialog is built with createReceivedDialog.
                // For any other position, receivedView is refreshed with receivedIrData and the
                // existing receivedDialog is reused. Either way the dialog opens only if the
                // screen is on, and listening has already been set to false even when nothing is
                // shown.
                if (this.activity.savedKeyPosition == 1) {
                    Logger.e("DiyStepTwoActivity", "dialogHandler.......click_position == 1...........");
                    if (this.activity.app.isScreenOn()) {
                        this.activity.createReceivedDialog().show();
                        return;
                    }
                    return;
                } else if (this.activity.app.isScreenOn()) {
                    Logger.e("DiyStepTwoActivity", "dialogHandler.......在收到信号窗口中刷新信号质量状态...........");
                    this.activity.receivedView.refreshReceived(this.activity.receivedIrData);
                    this.activity.receivedDialog.show();
                    return;
                } else {
                    return;
                }
            } else if (msg.what == 6512) {
                Logger.e("DiyStepTwoActivity", "REC_DIY_DATA_ERROR_REDIY..............................重新发送DIY指令....");
                this.activity.startListening();
                return;
            } else if (msg.what == -10) {
                this.activity.listening = false;
                dialog = new SheetDialogBuilder(this.activity).setTitle(R.string.public_dialog_tittle_notice).setMessage(R.string.DiyStepTwoActivity_notice_device_not_inserted).setNegativeButton(IControlBaseActivity.okButtonText, null).create();
                if (this.activity.app.isScreenOn()) {
                    dialog.show();
                    return;
                }
                return;
            } else if (msg.what == -8) {
                Logger.e("DiyStepTwoActivity", "DEV_INVALID..............................设备不可用....");
                this.activity.listening = false;
                new SheetDialogBuilder(this.activity).setTitle(R.string.public_dialog_tittle_notice).setMessage(R.string.DeviceWorkingModeManager_device_invalid).setNegativeButton(IControlBaseActivity.okButtonText, null).create().show();
                return;
            } else if (msg.what == -9) {
                if (this.activity.listeningDialog != null && this.activity.listeningDialog.isShowing()) {
                    this.activity.listeningDialog.cancel();
                }
                Logger.e("DiyStepTwoActivity", "REC_EXCEPTION.............................接收diy数据异常，一般是设备断开....");
                this.activity.deviceManager.checkConnection();
                if (this.activity.listening) {
                    this.activity.listening = false;
                    // The manufacturer name is lower-cased before a substring match. On that
                    // manufacturer, with a device available, a dedicated not-supported message
                    // replaces the general receive-error notice and ignores the screen state.
                    if (Build.MANUFACTURER.toLowerCase().contains("huawei") && DeviceChecker.isDeviceAvailable()) {
                        new SheetDialogBuilder(this.activity).setTitle(R.string.public_dialog_tittle_notice);
                        new MessageDialog(this.activity, R.string.diy_not_support_in_huawei).create().show();
                        return;
                    } else {
                        dialog = new SheetDialogBuilder(this.activity).setTitle(R.string.public_dialog_tittle_notice).setMessage(R.string.DiyStepTwoActivity_notice_receive_error).setNegativeButton(IControlBaseActivity.okButtonText, null).create();
                        if (this.activity.app.isScreenOn()) {
                            dialog.show();
                        }
                        return;
                    }
                }
                return;
            } else if (msg.what == -1) {
                Logger.e("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................设置外设进入diy状态失败....");
                MessageDialog msgDlg = new MessageDialog(this.activity);
                // arg1: -1 no device, -2 wrong working mode, otherwise device unusable
                if (msg.arg1 == -1) {
                    Logger.w("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................没有设备...");
                    msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_connected);
                } else if (msg.arg1 == -2) {
                    Logger.w("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE.............................模式不对..");
                    // The device-type groups are tested in this order and the first match wins. A
                    // type outside every group falls through to DeviceChecker.isDeviceAvailable,
                    // which picks between two generic messages.
                    if (this.activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || this.activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || this.activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
                    } else if (this.activity.deviceManager.getDeviceType() == DeviceType.HTC || this.activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED || this.activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) {
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_htc_not_work);
                    } else if (this.activity.deviceManager.getDeviceType() == DeviceType.IE_UART || this.activity.deviceManager.getDeviceType() == DeviceType.IE_UART2) {
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart);
                    } else if (this.activity.deviceManager.getDeviceType() == DeviceType.HONOR7) {
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_work_honor7);
                    } else if (DeviceChecker.isDeviceAvailable()) {
                        VariableManager.getInstance().getPresetMessage(10006);
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_work);
                    } else {
                        msgDlg.setMessage(R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
                    }
                } else {
                    Logger.w("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE............................设备不可用..");
                    msgDlg.setMessage(R.string.DeviceWorkingModeManager_device_invalid);
                }
                // Each arg1 branch above sets exactly one message, and this dialog is created and
                // shown only when the screen is on.
                if (this.activity.app.isScreenOn()) {
                    msgDlg.create().show();
                }
            } else if (msg.what == 100) {
                if (msg.arg1 == 0) {
                    Logger.v("DiyStepTwoActivity", "接收到app切出广播.....isWaitingSignal=" + this.activity.listening);
                    if (this.activity.listening) {
                        Logger.d("DiyStepTwoActivity", "DIY处于等待信号状态，取消此状态.....");
                        this.activity.endListening();
                        this.activity.listening = false;
                        return;
                    }
                    return;
                } else if (msg.arg1 == 1) {
                    Logger.v("DiyStepTwoActivity", "接收到app切入广播.....");
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
