/*
 * Message handler for RemoteFragment, running on the looper passed to its constructor. Listeners
 * and runnables post integer codes, and handleMessage maps each code to a UI action on the host.
 * These actions include refreshing remotes, updating the header title, showing the no-IR dialog,
 * moving the drawer and locking controls. Codes it does not list, and 1111108, only close the
 * progress dialog.
 */
package com.ixtetro.icontrol.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.DialogHelper;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.igenhao.wlokky.R;
import com.ixtetro.family.util.VoiceTips;
import com.ixtetro.icontrol.AddKeyActivity_;
import com.ixtetro.icontrol.entity.Language;

import java.io.IOException;
import com.ixtetro.icontrol.fragment.RemoteFragment;

public class RemoteHandler extends Handler {
    final RemoteFragment host;

    public RemoteHandler(RemoteFragment fragment, Looper looper){
        super(looper);
        host = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive while the fragment is not added, or is detached, are dropped whole,
        // since every branch uses its activity or views.
        if (host.isAdded() && !host.isDetached()) {
            // The progress dialog is closed for any handled code before the branch runs, so
            // whatever message comes next ends a progress display.
            if (host.progressDialog != null && host.progressDialog.isShowing()) {
                host.progressDialog.dismiss();
            }
            if (msg.what == 1111114) {
                // RemoteReceiverRunnable posts 1111114 when no device is connected. It and 1111117
                // show the same no-IR dialog and differ only in the label string passed.
                DialogHelper.showNoIrDialog(host.getActivity(), "自动弹出");
            } else if (msg.what == 1111120) {
                host.refreshRemotes();
            } else if (msg.what == 1111117) {
                DialogHelper.showNoIrDialog(host.getActivity(), "点击遥控按钮");

                Language language = Language.getSystemDefault();
                switch (language) {
                    case SIMPLIFIED_CHINESE:
                    case TRADITIONAL_CHINESE:
                        // the voice prompt is only played for Chinese
                        if (!VoiceTips.getInstance().isPlaying()) {
                            try {
                                // The isPlaying check above keeps a second playback from starting
                                // over one already in progress.
                                VoiceTips.play(host.getActivity(), "no_ir.mp3");
                            } catch (IOException e) {
                                // A failure to play the sound file is only logged; the dialog
                                // already shown stays up.
                                Log.e(RemoteFragment.TAG, e.getMessage());
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (msg.what == 1111106) {
                if (null != host.alertDialog && host.alertDialog.isShowing()) {
                    host.alertDialog.dismiss();
                }
                // Both 1111106 and 1111107 close the upload alert, but only this success branch
                // clears uploadingRemote, so after a failure the remote stays set.
                Toast.makeText(IControlApplication.getAppContext(), R.string.UploadDiyActivity_notice_upload_reult_ok, Toast.LENGTH_SHORT).show();
                host.uploadingRemote = null;
            } else if (msg.what == 1111107) {
                if (null != host.alertDialog && host.alertDialog.isShowing()) {
                    host.alertDialog.dismiss();
                }
                Toast.makeText(IControlApplication.getAppContext(), R.string.UploadDiyActivity_notice_upload_failure, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1111108) {

            } else if (msg.what == 101) {

                // 101 deletes the remote shown, through the left menu.
                host.leftMenuController.removeRemote(true, host.currentRemote);
            } else if (msg.what == 1111113) {

                if (null != host.leftMenuLayout) {
                    // The true argument makes closeDrawer animate the close.
                    host.mDrawerLayout.closeDrawer(host.leftMenuLayout, true);
                }

            } else if (msg.what == 1111124) {

                if (null != host.leftMenuLayout) {
                    host.mDrawerLayout.openDrawer(host.leftMenuLayout);
                }
                // Setting the first-run extra to false on the activity's own intent means later
                // reads of that intent no longer see a first run.
                host.getActivity().getIntent().putExtra("intent_params_first_run", false);

            } else if (msg.what == 11112011) {
                if (msg.obj != null) {
                    // msg.obj may carry the RemoteLayout to add a key to; without it the previous
                    // remoteLayout is kept. AddKeyActivity_ then returns its result under request
                    // code 10000.
                    host.remoteLayout = (RemoteLayout) msg.obj;
                }
                Intent intent = new Intent(host.getActivity(), AddKeyActivity_.class);
                host.startActivityForResult(intent, 10000);

            } else if (msg.what == 0) {

                // Codes 0 and 11112012 both refresh the remotes and the title, in opposite orders;
                // 1002 instead hands the empty case to onNoRemote.
                host.refreshRemotes();
                host.showHeaderTitle();
            } else if (msg.what == 1000) {

                host.showHeaderTitle();
            } else if (msg.what == 1001) {

                host.refreshRemotes();
            } else if (msg.what == 1002) {
                host.onNoRemote();
            } else if (msg.what == 1003) {
                host.refreshRemotes();
            } else if (msg.what == 111) {
                host.showHeaderTitle();
            } else if (msg.what == 1010) {
                // arg1 == 0 locks the buttons, the menu and the drawer
                if (0 == msg.arg1) {
                    host.rlayout_left_btn.setEnabled(false);
                    host.rlayout_right_btn.setEnabled(false);

                    if (null != host.topMenu) {
                        host.topMenu.setMenuEnabled(false);
                    }
                    // LOCK_MODE_LOCKED_CLOSED holds the drawer shut and stops swipes from opening
                    // it.
                    host.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                } else {
                    // Any arg1 other than 0, not just 1, takes this branch and undoes each of the
                    // locks set above.
                    host.rlayout_left_btn.setEnabled(true);
                    host.rlayout_right_btn.setEnabled(true);
                    if (null != host.topMenu) {
                        host.topMenu.setMenuEnabled(true);
                    }
                    host.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            } else if (msg.what == 112) {

                host.refreshRemotes();
            } else if (msg.what == 113) {

                host.refreshRemotes();
            } else if (msg.what == 11112012) {
                host.showHeaderTitle();
                host.refreshRemotes();
            } else if (msg.what == 210001) {
                // Codes 210001 and 210002 switch only the top menu, unlike 1010, which also covers
                // the two header buttons and the drawer.
                if (null != host.topMenu) {
                    host.topMenu.setMenuEnabled(false);
                }
            } else if (msg.what == 210002) {
                if (null != host.topMenu) {
                    host.topMenu.setMenuEnabled(true);
                }
            }
        }
    }
}
