/*
 * Base fragment for a sync bar that reflects the shared sync state held by RemoteEventTracker and
 * starts a sync or an upload. Subclasses assign the layouts and texts in bindView. Until the four
 * main layouts are set, the bar methods do nothing. refreshSyncState turns the tracker's numeric
 * state into which child layout shows. syncRemoteConfig picks one of four actions: retry the sync,
 * retry the upload, ask through a dialog, or send the user to login. onResume redraws the bar and
 * resumes a sync left pending while the user was logged out.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.config.SyncConfig;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;

/**
 * 同步Fragment
 */
public abstract class RemoteSyncFragment extends Fragment {
    /**
     * Container of the whole bar. The three child layouts below it are toggled so that at most one
     * of them is visible at a time.
     */
    public LinearLayout syncLayout;
    /**
     * Not part of areViewsReady, so the progress methods guard it separately.
     */
    public RelativeLayout progressLayout;
    public RelativeLayout needSyncLayout;
    public RelativeLayout syncingLayout;
    public RelativeLayout errorLayout;

    public TextView needSyncTipText;
    public TextView syncButtonText;
    public TextView syncingText;
    public TextView errorText;
    public ImageView syncIcon;
    public ImageView closeIcon;

    /**
     * Holds the most recent confirm dialog; each showUploadSettingDialog call replaces it.
     */
    public Dialog uploadDialog;

    /**
     * Stored for subclasses; nothing in this class reads userInfo, remoteConfig or handler.
     */
    protected Room userInfo;
    protected RemoteCategoryBase remoteConfig;
    public Handler handler;

    /**
     * Asks for confirmation before uploading. OK clears the pending flag, switches the bar to the
     * syncing view and sets tracker state 2. It then uploads with settings when the box is
     * checked, or without them otherwise. Cancel only closes the dialog.
     */
    private void showUploadSettingDialog() {

        SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());

        builder.setTitle(R.string.public_dialog_tittle_notice);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notice_upload_setting, null);

        ((TextView) dialogView.findViewById(R.id.text_notice)).setText(R.string.confirm_upload_remote_setting);

        // Declared final so the OK listener can read the box's state at the moment it is clicked.
        final CheckBox box = (CheckBox) dialogView.findViewById(R.id.check_box);

        builder.setCustomView(dialogView);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                RemoteEventTracker.INSTANCE.setPendingSync(false);
                needSyncLayout.setVisibility(View.GONE);
                syncingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // State 2 is the one refreshSyncState draws as the uploading message, so a redraw
                // during the upload keeps the syncing view.
                RemoteEventTracker.INSTANCE.getSyncConfig().setSyncConfigState(2);
                if (box.isChecked()) {
                    RemoteEventTracker.INSTANCE.uploadConfigWithSettings();
                } else {
                    RemoteEventTracker.INSTANCE.uploadConfig();
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        uploadDialog = builder.create();
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    /**
     * Subclasses must assign the layout and text fields here. syncRemoteConfig, hideSyncBar and
     * refreshSyncState stay no-ops until syncLayout, errorLayout, syncingLayout and needSyncLayout
     * are all non-null.
     */
    public abstract void bindView(View view);

    private boolean areViewsReady() {
        return syncLayout != null && errorLayout != null && syncingLayout != null && needSyncLayout != null;
    }

    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logged-in users get an action chosen by tracker state. State 4 restarts the sync as state 5.
     * State -1 restarts the upload with settings as state 2. Any other state goes through the
     * confirm dialog.
     */
    public void syncRemoteConfig() {
        if (areViewsReady()) {
            if (isLogin()) {
                if (RemoteEventTracker.INSTANCE.getSyncConfig().getSyncConfigState() == 4) {
                    needSyncLayout.setVisibility(View.GONE);
                    syncingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // The pending flag is cleared before the request starts, so a later onResume
                    // does not start it again.
                    RemoteEventTracker.INSTANCE.setPendingSync(false);
                    RemoteEventTracker.INSTANCE.getSyncConfig().setSyncConfigState(5);
                    RemoteEventTracker.INSTANCE.syncConfig();
                } else if (RemoteEventTracker.INSTANCE.getSyncConfig().getSyncConfigState() == -1) {
                    RemoteEventTracker.INSTANCE.setPendingSync(false);
                    needSyncLayout.setVisibility(View.GONE);
                    syncingLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    RemoteEventTracker.INSTANCE.getSyncConfig().setSyncConfigState(2);
                    RemoteEventTracker.INSTANCE.uploadConfigWithSettings();
                } else {
                    showUploadSettingDialog();
                }
            } else {
                // Set so that onResume restarts this sync once the user comes back logged in.
                RemoteEventTracker.INSTANCE.setPendingSync(true);
                Intent intent = new Intent(getActivity(), TiQiaLoginActivity_.class);
                intent.putExtra("where_going_after_login", 2111);
                startActivity(intent);
            }
        }

    }

    /**
     * Besides hiding the bar, resets the tracker's prompt state to 0.
     */
    public void hideSyncBar() {
        if (areViewsReady()) {
            syncLayout.setVisibility(View.GONE);
            RemoteEventTracker.INSTANCE.setPromptState(0);
        }
    }

    /**
     * Hides all three child layouts first and then shows at most one, so a view from an earlier
     * state never lingers. For example, state 4 shows errorLayout with the sync error text. States
     * 1 and 3 hide the whole bar even though needShowSyncBar returned true.
     */
    public void refreshSyncState() {
        if (areViewsReady()) {
            if (RemoteEventTracker.INSTANCE.needShowSyncBar()) {
                syncLayout.setVisibility(View.VISIBLE);
                needSyncLayout.setVisibility(View.GONE);
                syncingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                switch (RemoteEventTracker.INSTANCE.getSyncConfig().getSyncConfigState()) {
                    case -1:
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.config_tip_error);
                        break;
                    case 0:
                        needSyncLayout.setVisibility(View.VISIBLE);
                        // The same button reads either sync or log in, matching the login branch
                        // in syncRemoteConfig.
                        syncButtonText.setText(isLogin() ? R.string.public_sync : R.string.layout_txtview_tiqia_login_tittle);
                        SyncConfig changeConfig = RemoteEventTracker.INSTANCE.getSyncConfig();
                        // The change state picks the changed, deleted or added tip, each in a
                        // logged-in and a logged-out wording. Any other value leaves the previous
                        // tip text in place.
                        if (changeConfig.getChangeState() == 1) {
                            needSyncTipText.setText(isLogin() ? R.string.config_tip_login_change : R.string.config_tip_unlogin_change);
                        } else if (changeConfig.getChangeState() == 3) {
                            needSyncTipText.setText(isLogin() ? R.string.config_tip_login_delete : R.string.config_tip_unlogin_delete);
                        } else if (changeConfig.getChangeState() == 2) {
                            needSyncTipText.setText(isLogin() ? R.string.config_tip_login_add : R.string.config_tip_unlogin_add);
                        }
                        break;
                    case 1:
                        syncLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        syncingLayout.setVisibility(View.VISIBLE);
                        syncingText.setText(R.string.config_tip_ing);
                        break;
                    case 3:
                        syncLayout.setVisibility(View.GONE);
                        break;
                    case 4:
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.config_tip_sync_error);
                        break;
                    case 5:
                        syncingLayout.setVisibility(View.VISIBLE);
                        syncingText.setText(R.string.config_tip_sync_ing);
                        break;
                    default:
                        break;
                }
            } else {
                syncLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setRemoteConfig(RemoteCategoryBase bg) {
        remoteConfig = bg;
    }

    /**
     * Hook for subclasses; the base version only writes a log line.
     */
    public void onLoginChanged(boolean isLogin) {

        Log.v("12345", "父类");

    }

    /**
     * Empty hook for subclasses.
     */
    public void onSyncChanged(boolean isSync) {

    }

    /**
     * Needs both the login flag and a current user, so a login flag left set without a user counts
     * as logged out.
     */
    public boolean isLogin() {
        return VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is redrawn first, and a pending sync then switches it to the syncing view.
        refreshSyncState();
        if (RemoteEventTracker.INSTANCE.isPendingSync() && isLogin()) {
            syncRemoteConfig();
        }
    }

    public void setUserInfo(Room asSceneInfo) {
        this.userInfo = asSceneInfo;
    }

    public void setHandler(Handler activity_handler) {
        this.handler = activity_handler;
    }


}
