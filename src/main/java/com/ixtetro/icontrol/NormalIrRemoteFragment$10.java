/*
 * Handler, bound to the looper given at construction, that turns message codes into fragment
 * actions: dialogs, infrared key sends, toasts and activity launches. Messages that carry a key
 * pass the RemoteKey serialized under "msg_params_key" in the message bundle. Codes 101, 1111113,
 * 210001 and 210002 are only forwarded to the fragment's own handler, and only when that handler
 * exists. Any code without a branch is ignored after the log line.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.AudioPlayer;
import com.elnotra.util.DialogHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class NormalIrRemoteFragment$10 extends android.os.Handler {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$10(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        RemoteKey key = null;
        Log.e("112", "MSG_NO_IR_TIP dialog  normalIr");
        if (msg.what == 1111101) {
            fragment.showFavoriteChannelDialog();
        } else if (msg.what == 1111114) {
            fragment.showNoDeviceNotice();
        } else if (msg.what == 1111105) {
            // Vibration feedback comes before the send, and only when the user setting allows it.
            if (VariableManager.getInstance().isVibratable())
                DeviceUtil.vibrate(fragment.getActivity());
            // A message without a bundle passes a null key to sendKey.
            if (msg.getData() == null)
                key = null;
            else
                key = (RemoteKey) msg.getData().getSerializable("msg_params_key");
            InfraredSender.getInstance().sendKey(fragment.remote, key);
        } else if (msg.what == 1111102) {
            fragment.showRemoteOptionsDialog();
        } else if (msg.what == 1111103) {
            fragment.showCustomKeysDialog(false);
        } else if (msg.what == 1111104) {
            Logger.w("NormalIrRemoteFragment", (new StringBuilder()).append("mFeatureKeyHandler..........handleMessage....msg = ").append(msg).append("......mRemoteLayout = ").append(String.valueOf(fragment.remoteLayout)).toString());
            // The dialog needs the activity for its inflater and builder, so nothing is shown once
            // the fragment is detached. Nothing is shown either when there is no air-conditioner
            // state for the remote.
            if (fragment.getActivity() != null) {
                Remote remote = fragment.remoteLayout.getRemote();
                AcState acState = RemoteStateManager.getInstance().getAirState(remote);
                if (acState != null) {
                    android.view.View viewPowerOn = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_air_remote_time_setting_dialog_input, null);
                    final UpDownEditText text = (UpDownEditText) viewPowerOn.findViewById(R.id.updownEdittext_input_time);
                    // The timer input spans 30 to 900 minutes and starts at 30.
                    text.setRange(30, 900);
                    text.refresh();
                    text.setValue(30);
                    SheetDialogBuilder builder = new SheetDialogBuilder(fragment.getActivity());
                    builder.setCustomView(viewPowerOn);
                    builder.setTitle(R.string.public_dialog_tittle_notice);
                    // The button label names what the timer will do: power on when the unit is
                    // currently off, power off otherwise.
                    int btnName = acState.getPower() == PowerState.POWER_OFF ? R.string.air_time_power_on : R.string.air_time_power_off;
                    if (msg.getData() != null)
                        key = (RemoteKey) msg.getData().getSerializable("msg_params_key");
                    // The key is read now, so the button listener holds it. If the bundle is null
                    // the key stays null.
                    builder.setPositiveButton(btnName, new NormalIrRemoteFragment$10$1(this, text, key));
                    builder.create().show();
                }
            }
        } else if (msg.what == 1111117) {
            Log.e("112", "MSG_NO_IR_TIP dialog");
            // The no-infrared dialog is shown for every system language. The audio prompt is added
            // only for simplified or traditional Chinese, and is skipped while another clip is
            // playing.
            DialogHelper.showNoIrDialog(fragment.getActivity(), "点击遥控按钮");
            Language language = Language.getSystemDefault();
            switch (language) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE: {
                AudioPlayer audioPlayer = AudioPlayer.getInstance();
                if (!audioPlayer.isPlaying()) {
                    try {
                        audioPlayer.play(fragment.getActivity(), "no_ir.mp3");
                    }
                    catch (java.io.IOException e) {
                        // A failed playback is only logged, since the dialog is already on screen.
                        Log.e("NormalIrRemoteFragment", e.getMessage());
                    }
                }
                break;
            }
            default:
                break;
            }
        } else if (msg.what == 1111118) {
            // The remote to confirm arrives as the message object, not in the bundle. A null
            // object shows nothing.
            Remote remote = (Remote) msg.obj;
            if (remote != null) {
                fragment.showNoIrConfirmDialog(fragment.getActivity(), remote);
            }
        } else if (msg.what == 1111106) {
            // makeText throws when getActivity() is null after detach, and this catch absorbs
            // that.
            try {
                Toast.makeText(fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1111107) {
            Toast.makeText(fragment.getActivity(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 101) {
            // Forwarded codes are re-sent on the fragment's handler and are skipped when that
            // handler is null.
            if (fragment.handler != null)
                fragment.handler.sendEmptyMessage(101);
        } else if (msg.what == 1111113) {
            if (fragment.handler != null)
                fragment.handler.sendEmptyMessage(1111113);
        } else if (msg.what == 11112011) {
            // The add-key screen starts with request code 10000, so its result comes back through
            // the fragment's onActivityResult.
            android.content.Intent intent = new Intent(fragment.getActivity(), AddKeyActivity_.class);
            fragment.startActivityForResult(intent, 10000);
        } else if (msg.what == 210002) {
            // obtainMessage takes a pooled Message with the same code, so the effect matches
            // sendEmptyMessage above.
            if (fragment.handler != null)
                fragment.handler.sendMessage(fragment.handler.obtainMessage(210002));
        } else if (msg.what == 210001 && fragment.handler != null) {
            fragment.handler.sendMessage(fragment.handler.obtainMessage(210001));
        }
    }
}
