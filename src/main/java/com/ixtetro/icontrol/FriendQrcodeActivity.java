/*
 * Drives adding the person behind a scanned code as a family friend, reading the code from the
 * "CODE" intent extra and moving through a chain of EventBus events. Each onResume registers for
 * events and calls startFamilyConnect, which starts the IM connection, fetches the member for the
 * code, or searches for the current user's IM account. Results come back to onEventMainThread
 * keyed by numeric ids: some move the flow on (store the chat user, ask for storage permission,
 * update the alias, build the friends group), others show the error panel through setViewState.
 * Events are handled only between onResume and onPause, and on final success the activity stack is
 * cleared and BaseRemoteActivity opens.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.model.AccountInfo;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FriendIdCache;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.FamilySyncManager;
import com.ixtetro.family.util.FamilyTokenHelper;
import com.ixtetro.remote.entity.User;
import com.yuntongxun.ecsdk.ECDevice;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FriendQrcodeActivity extends BaseActivity {
    private static final String TAG = FriendQrcodeActivity.class.getSimpleName();

    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayoutLoading;
    @BindView(R.id.imageview_load_error)
    ImageView imageviewLoadError;
    @BindView(R.id.text_error)
    TextView textError;
    @BindView(R.id.text_error_reson)
    TextView textErrorReson;
    @BindView(R.id.btn_scan_again)
    Button btnScanAgain;
    @BindView(R.id.rlayout_load_error)
    RelativeLayout rlayoutLoadError;
    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    /**
     * Read once in onCreate and passed to fetchMemberInfo; null when the intent carries no "CODE"
     * extra.
     */
    String code;

    int retryCount = 0;
    Animation mAnimation;
    /**
     * Set by event 31169 and read by event 31172, so the 31172 branch depends on 31169 having
     * arrived first in this instance.
     */
    AccountInfo member;

    /**
     * When it equals 4, the retry button closes the screen instead of restarting the flow.
     */
    private int errorState;

    private void startFamilyConnect() {
        /**
         * 1、判断IM账号数据库是否有数据，已有数据继续2，没有数据调取服务器同步获取IM账号。
         * 2、从服务器同步获取他人信息
         */
        setViewState(0);
        User user = VariableManager.getInstance().getCurrentUser();
        ChatUser chatUser = CameraPictureStore.getChatUser(String.valueOf(user.getId()));
        // A stored chat user means the IM account is known: connect if the state is null or
        // CONNECT_FAILED, otherwise fetch the friend's data directly. With no stored user the
        // account is searched on the server and the outcome arrives later as an event.
        if (chatUser != null) {
            if (FamilyManager.getInstance().getConnectState() == null || FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {
                FamilyManager.getInstance().init();
            } else {
                FamilySyncManager.getInstance().fetchMemberInfo(code);
            }
        } else {
            FamilySyncManager.searchMember(user.getId(), user.getName());
        }
    }


    /**
     * States 0 and 3 show the loading panel, 1 and 4 the error panel with different reason text,
     * and 2 hides both; any other value changes nothing. State 3 also replaces the loading and
     * title texts.
     */
    private void setViewState(int state) {
        if (state == 2) {
            rlayoutLoading.setVisibility(View.GONE);
            rlayoutLoadError.setVisibility(View.GONE);
        } else if (state == 0) {
            rlayoutLoading.setVisibility(View.VISIBLE);
            rlayoutLoadError.setVisibility(View.GONE);
            // Loaded only on the first call and reused after that.
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_probe);
            }
        } else if (state == 1) {
            rlayoutLoading.setVisibility(View.GONE);
            rlayoutLoadError.setVisibility(View.VISIBLE);
            textErrorReson.setText(getString(R.string.super_add_superremote_error_reson));
        } else if (state == 3) {
            rlayoutLoading.setVisibility(View.VISIBLE);
            rlayoutLoadError.setVisibility(View.GONE);
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(this, R.anim.wifi_probe);
            }
            textLoading.setText(getString(R.string.super_add_superremote_connect_ing));
            txtviewTitle.setText(getString(R.string.super_add_superremote_tip));
        } else if (state == 4) {
            rlayoutLoading.setVisibility(View.GONE);
            rlayoutLoadError.setVisibility(View.VISIBLE);
            textErrorReson.setText(getString(R.string.super_add_superremote_error_reson_code));
        }
    }

    void showStoragePermissionDialog() {
        // A dialog cannot be attached to a destroyed activity, so the method returns without
        // showing anything.
        if (isDestroyed()) return;
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_extenal_storage_denied);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system details page, where the user can grant storage access by
                // hand.
                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    void showPermissionDeniedToast() {
        Toast.makeText(FriendQrcodeActivity.this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same connection check as startFamilyConnect, but it never fetches member data or changes the
     * view state.
     */
    public void ensureImConnected() {
        if (FamilyManager.getInstance().getConnectState() == null || FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {
            FamilyManager.getInstance().init();
        }
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_scan_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_again:
                if (errorState == 4) {
                    FriendQrcodeActivity.this.finish();
                    break;
                }
                // Resets the counter and restarts the whole flow from the loading state.
                retryCount = 0;
                startFamilyConnect();
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_qrcode);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        txtviewTitle.setText(getString(R.string.super_add_superremote));
        code = getIntent().getStringExtra("CODE");
    }

    /**
     * greenrobot EventBus delivers to this method on the main thread, so views can be changed here
     * directly.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 11001:
                // Reruns the connect flow, which picks its branch again from the stored chat user
                // and the current IM state.
                startFamilyConnect();
                break;
            case 11002:
                setViewState(1);
                break;
            case 31101:
                // The chat user built here is the one startFamilyConnect later finds through
                // getChatUser, so the next pass takes the stored-user branch.
                FriendInfo friendInfo = (FriendInfo) event.getObject();
                ChatUser chatUser = new ChatUser(VariableManager.getInstance().getCurrentUser().getId(),
                        friendInfo.getId(), friendInfo.getIm_token(),
                        VariableManager.getInstance().getCurrentUser().getName(),
                        getString(R.string.chat_app_id), getString(R.string.chat_app_token));
                CameraPictureStore.saveChatUser(chatUser);
                FamilyManager.getInstance().setClientUser(chatUser);
                // An app-op denial can't be solved by a runtime request, so the user is sent to
                // settings; any other result goes through FriendQrcodePermissions, whose answer
                // returns through onRequestPermissionsResult.
                if (PermissionChecker.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                    showStoragePermissionDialog();
                } else {
                    FriendQrcodePermissions.requestStoragePermission(FriendQrcodeActivity.this);
                }
                break;
            case 31102:
                setViewState(1);
                break;
            case 31169:
                List<ClientGroup> groupList = FamilyGroupRepo.getGroups();
                // With no stored groups the screen shows a notice and closes; otherwise it keeps
                // the member and updates the alias from the client user's member id to the
                // member's id.
                if (groupList == null || groupList.size() == 0) {
                    // The application context keeps the toast alive after finish() closes this
                    // activity.
                    Toast.makeText(IControlApplication.getOrCreateInstance(), getString(R.string.ixtetro_family_no_groups), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    member = (AccountInfo) event.getObject();
                    FamilySyncManager.getInstance().updateMemberAlias(FamilyManager.getInstance().getClientUser().getMemberid(), member.getId());
                }
                break;
            case 31170:
                setViewState(1);
                break;
            case 31171:
                setViewState(1);
                break;
            case 31172: {

                // Stores the token, builds the friends group, saves the member into it and adds
                // the member to the contact cache.
                FamilyTokenHelper.saveToken(member.getIm_token());

                ClientGroup group = FamilySyncManager.getInstance().createFriendsGroup();

                FamilyMemberRepo.saveGroupMember(FamilySyncManager.getInstance().toGroupMember(group, member));

                FriendIdCache.getInstance().addContact(member.getIm_token());

                // Saves the group only when its id is not already stored, so repeated runs don't
                // add it twice.
                if (!FamilyGroupRepo.containsGroup(group.getGroupId())) {
                    FamilyGroupRepo.saveGroup(group, true, false);
                }
                // Clearing the stack before starting BaseRemoteActivity, then finishing, leaves no
                // earlier screen for Back to return to.
                IControlApplication.getOrCreateInstance().finishStackActivities();
                startActivity(new Intent(this, BaseRemoteActivity.class));

                finish();
            }
            break;
            case 31173:
                setViewState(1);
                break;
            case 31176:
                Toast.makeText(IControlApplication.getOrCreateInstance(), getString(R.string.ixtetro_family_friend_no_allow_icontrol), Toast.LENGTH_SHORT).show();
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume and keeps the two balanced over repeated pause
        // and resume cycles.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the storage permission, the first grant result decides: granted starts the IM
        // connection, otherwise a toast explains that access was refused.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ensureImConnected();
                } else {
                    Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The helper gets the result in every case, whatever permissions were listed.
        FriendQrcodePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Runs on every resume, including the return from the settings page, so the flow always
        // restarts from the loading state.
        startFamilyConnect();
    }
}
