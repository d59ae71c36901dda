/*
 * Joins the user to a family from a scanned code, then searches the family's RF devices and opens
 * BaseRemoteActivity. connectFamily picks the next step from two things: whether a chat user is
 * stored for the current user, and the IM connection state. Each step's result comes back as an
 * Event on the main thread. Success IDs move the chain on, while several failure IDs retry with a
 * shared retryCount and show the error panel after the third failure. selectedFamily, memberId,
 * userName and clientGroup carry data from one event to the next. Events arrive only between
 * onResume and onPause, and every onResume restarts connectFamily.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igenhao.wlokky.R;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.SuperRemoteDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.entity.ClientGroupMember;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyInfo;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.FamilySyncManager;
import com.ixtetro.remote.entity.User;
import com.yuntongxun.ecsdk.ECDevice;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 扫描二维码后，连接家庭内遥控，以及家庭内的红外和射频设备（建立连接，接收或发送请求，对返回数据处理等）
 */
public class FamilyQrcodeActivity extends BaseActivity {

     private static final String TAG = FamilyQrcodeActivity.class.getSimpleName();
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
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.text_loading)
    TextView textLoading;
    @BindView(R.id.text_family_name)
    TextView textFamilyName;

    /**
     * Loaded lazily by showState for states 0 and 3 and reused afterwards.
     */
    Animation mAnimation;

    //当前正在发送请求的家庭
    FamilyInfo selectedFamily;

    /**
     * Text of the scanned code, read from the "CODE" extra in onCreate; getStringExtra gives null
     * when the extra is absent.
     */
    String code;
    /**
     * Copied, along with memberId, from the client chat user on event 31071 so that retries on
     * 31092 can resend createFamily with the same values.
     */
    String userName;
    long memberId;
    /**
     * One retry budget shared by the query, join, sync and RF search steps. Success resets it to 0
     * and failure increments it, so three failures in a row end the attempt: 31072 gives 1 and 2
     * (retry), then 3 (reset to 0, error panel).
     */
    int retryCount = 0;
    /**
     * Built on 31091 from the returned group id, then replaced on 31131 by the stored group for
     * the synced family; searchRfDevices reads it.
     */
    ClientGroup clientGroup;

    private int errorState;//错误状态，4-二维码错误，此时重新扫码直接关闭页面


    @OnClick({R.id.rlayout_left_btn, R.id.btn_scan_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_again:
                if (errorState == 4)
                    finish();
                else {
                    // A manual retry gets the full three attempts again instead of inheriting the
                    // count that caused the error.
                    retryCount = 0;
                    connectFamily();
                }
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * 设置加载界面的状态
     *
     * @param i
     */
    private void showState(int i) {
        // 0 and 3 show the loading panel, 1 and 4 the error panel with a general or a
        // code-specific reason; other values change nothing.
        if (i == 0) {
            rlayoutLoading.setVisibility(View.VISIBLE);
            rlayoutLoadError.setVisibility(View.GONE);
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(FamilyQrcodeActivity.this, R.anim.wifi_probe);
            }
        } else if (i == 1) {
            rlayoutLoading.setVisibility(View.GONE);
            rlayoutLoadError.setVisibility(View.VISIBLE);
            textErrorReson.setText(getString(R.string.super_add_superremote_error_reson));
        } else if (i == 3) {
            rlayoutLoading.setVisibility(View.VISIBLE);
            rlayoutLoadError.setVisibility(View.GONE);
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(FamilyQrcodeActivity.this, R.anim.wifi_probe);
            }
            textLoading.setText(getString(R.string.super_add_superremote_connect_ing));
            txtviewTitle.setText(getString(R.string.super_add_superremote_tip));
        } else if (i == 4) {
            rlayoutLoading.setVisibility(View.GONE);
            rlayoutLoadError.setVisibility(View.VISIBLE);
            textErrorReson.setText(getString(R.string.super_add_superremote_error_reson_code));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_qrcode);

        StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);

        txtviewTitle.setText(getString(R.string.super_add_superremote));
        code = getIntent().getStringExtra("CODE");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two balanced, so results
        // delivered while the page is paused are not handled.
        EventBus.getDefault().register(this);
        // Restarting the flow on every resume is also what continues it after returning from the
        // settings page or the permission prompt.
        connectFamily();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 连接家庭(登录socket以及登录IM)
     */
    private void connectFamily() {
        showState(0);
        // The current user is dereferenced without a check, so a logged-in user is a precondition.
        User currentUser = VariableManager.getInstance().getCurrentUser();
        // No stored chat user for this id means searchMember runs first; its result arrives as
        // 31101 or 31102.
        if (CameraPictureStore.getChatUser(String.valueOf(currentUser.getId())) != null) {//已经有session了？
            // With a session but no IM connection, or a failed one, init reconnects; success comes
            // back as 11001, which calls this method again.
            if ((FamilyManager.getInstance().getConnectState() == null) || (FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED))
                FamilyManager.getInstance().init();
            else
                if (selectedFamily == null)//还未获取到家庭，通过二维码请求
                    FamilySyncManager.queryFamilyInfo(code);
                else//已获取到家庭，同步家庭
                    FamilySyncManager.getInstance().startSync(selectedFamily.getFamily_id());
        } else {
            FamilySyncManager.searchMember(currentUser.getId(), currentUser.getName());
        }

    }


    /**
     * 事件一：11001，
     * 11002
     * <p>
     * 事件二：31071
     * 31072
     * 31073
     * <p>
     * 事件三：31091
     * 31092
     * <p>
     * 事件四：31101
     * 31102
     * <p>
     * 事件五：31131
     * 31132
     *
     * @param event
     */
    public void onEventMainThread(Event event) {

        // Success IDs end in 1 and move the flow forward; 11002 and 31102 go straight to the error
        // panel.
        switch (event.getId()) {
            case 11001://im登录成功
                connectFamily();
                break;
            case 11002:
                showState(1);
                break;
            case 31071:
                retryCount = 0;
                selectedFamily = (FamilyInfo) event.getObject();
                // Stored in fields so a 31092 retry can rebuild the same createFamily request.
                memberId = FamilyManager.getInstance().getClientUser().getMemberid();
                userName = FamilyManager.getInstance().getClientUser().getUserName();
                // The join result arrives as 31091 with the group id, or as 31092.
                FamilySyncManager.createFamily(memberId, selectedFamily.getFamily_id(), userName, "", selectedFamily.getName());
                break;
            case 31072:
                retryCount++;
                if (retryCount < 3) {
                    FamilySyncManager.queryFamilyInfo(code);
                } else {
                    retryCount = 0;
                    showState(1);
                }
                break;
            case 31091:
                retryCount = 0;
                // The group id is used both as the group id and as its IM token; 31131 later looks
                // the group up by family id.
                String groupId = (String) event.getObject();
                clientGroup = new ClientGroup();
                clientGroup.setGroupId(groupId);
                clientGroup.setIm_token(groupId);
                clientGroup.setType(1);
                clientGroup.setFoundation_id(selectedFamily.getFoundation_id());
                clientGroup.setFamilyid(selectedFamily.getFamily_id());
                clientGroup.setName(getString(R.string.ixtetro_eda));
                // The group and member records are saved before the family sync, which stores the
                // family's group with its owner; event 31131 hands that group to the RF search.
                FamilyGroupRepo.saveGroup(clientGroup, true, false);

                // Links the current chat user to the new group under the same family id, using its
                // IM token for both the VoIP and IM accounts.
                ClientGroupMember member = new ClientGroupMember();
                ChatUser chatUser = FamilyManager.getInstance().getClientUser();
                member.setBelong(groupId);
                member.setVoipAccount(chatUser.getIm_token());
                member.setDisplayName(chatUser.getUserName());
                member.setFamilyid(selectedFamily.getFamily_id());
                member.setImAccount(chatUser.getIm_token());
                member.setMemberid(chatUser.getMemberid());
                FamilyMemberRepo.saveMember(member);
                FamilySyncManager.getInstance().startSync(selectedFamily.getFamily_id());
                break;
            case 31092:
                // 登录家庭失败，重试
                retryCount++;
                if (retryCount < 3) {
                    FamilySyncManager.createFamily(memberId, selectedFamily.getFamily_id(), userName, "", selectedFamily.getName());
                } else {
                    retryCount = 0;
                    showState(1);
                }
                break;
            case 31073://家庭获取失败
                // Makes the scan-again button close the page instead of retrying, since the same
                // code would fail again.
                errorState = 4;
                showState(4);
                break;
            case 31131: {
                retryCount = 0;
                Family family = (Family) event.getObject();
                DeviceManager.getInstance().setCurrentMode(2);
                IControlApplication.getOrCreateInstance().finishStackActivities();
                retryCount = 0;
                // The search uses the group stored for the synced family's id rather than the
                // object built on 31091.
                clientGroup = FamilyGroupRepo.findGroupByFamilyId(family.getId());
                searchRfDevices();
            }
            break;
            case 31132:
                retryCount++;
                if (retryCount < 3) {
                    FamilySyncManager.getInstance().startSync(selectedFamily.getFamily_id());
                } else {
                    retryCount = 0;
                    showState(1);
                }
                break;
            case 31101:

                //首先保存到DB
                FriendInfo friendInfo = (FriendInfo) event.getObject();
                // Combines the current user's id and name with the member id and IM token from the
                // search result and the app's chat id and token strings.
                ChatUser user = new ChatUser(VariableManager.getInstance().getCurrentUser().getId(),
                        friendInfo.getId(), friendInfo.getIm_token(), VariableManager.getInstance().getCurrentUser().getName(),
                        FamilyQrcodeActivity.this.getString(R.string.chat_app_id),
                        FamilyQrcodeActivity.this.getString(R.string.chat_app_token));
                // Storing it means the next connectFamily call finds a session and takes the init
                // or query path.
                CameraPictureStore.saveChatUser(user);
                FamilyManager.getInstance().setClientUser(user);

                // Only an app-op denial leads to the settings dialog; a plain denial or a grant
                // both go through the normal permission request.
                if (PermissionChecker.checkSelfPermission(FamilyQrcodeActivity.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                    showStoragePermissionDialog();
                } else {
                    FamilyQrcodePermissions.requestStoragePermission(FamilyQrcodeActivity.this);
                }

                break;
            case 31102:
                showState(1);
                break;
        }
    }

    /**
     * 开始搜索射频设备
     */

    final void searchRfDevices() {
        // Each call builds a new device object for the current clientGroup, so recursive retries
        // reuse the same group.
        SuperRemoteDevice superRemoteDevice = new SuperRemoteDevice(this, clientGroup);
        superRemoteDevice.searchRfDevices(0, 0, new RfSearchCallback() {

            @Override
            public void onSearchResult(int state, List<RfDevice> devices) {
                // State 1 is treated as failure. With retryCount at 0 after 31131, three failures
                // call the search again twice, then give up.
                if (state == 1) {
                    retryCount++;
                    if (retryCount < 3) {
                        searchRfDevices();
                    } else {
                        // The remote page still opens, but without a session id, and the manager
                        // is flagged so that page can tell the list failed.
                        RfDeviceManager.getInstance().syncFailed = true;//遥控器列表获取失败，设置状态。
                        Intent intent = new Intent(FamilyQrcodeActivity.this, BaseRemoteActivity.class );
                        startActivity(intent);
                        FamilyQrcodeActivity.this.finish();
                    }
                } else {
                    RfDeviceManager.getInstance().syncFailed = false;//与获取遥控器失败相反，则说明遥控器列表数据存在。设置状态
                    // Stores the found devices under the family id as a string and the group's
                    // name before the remote page opens.
                    RfDeviceManager.getInstance().syncDevices(devices, 0, Long.toString(clientGroup.getFamilyid()), clientGroup.getName());
                    Intent intent = new Intent(FamilyQrcodeActivity.this, BaseRemoteActivity.class );
                    // Passes the group's IM token as the session id; this page then finishes so
                    // Back does not return to it.
                    intent.putExtra("intent_param_sessionid", clientGroup.getIm_token());
                    startActivity(intent);
                    FamilyQrcodeActivity.this.finish();
                }
            }

        });

    }

    void showPermissionDeniedToast() {
        Toast.makeText(this, R.string.permission_extenal_storage_never_askagain, Toast.LENGTH_SHORT).show();
    }

    void showStoragePermissionDialog() {

        // A dialog cannot be shown on a destroyed activity's window.
        if (isDestroyed())
            return;

        SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(FamilyQrcodeActivity.this);
        dialogBuilder.setTitle(R.string.public_dialog_tittle_notice);
        dialogBuilder.setMessage(R.string.permission_extenal_storage_denied);
        dialogBuilder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Opens this app's details page in system settings, where the user can grant the
                // permission by hand.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Starts IM init only when there is no connection state yet or the last attempt failed, so it
     * is harmless to call when already connected.
     */
    public void reconnectIfNeeded() {
        if ((FamilyManager.getInstance().getConnectState() == null) ||
                (FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED)) {
            FamilyManager.getInstance().init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A storage grant reconnects straight away; a refusal only shows a toast.
        for (String perm : permissions) {
            if (perm.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reconnectIfNeeded();
                } else {
                    Toast.makeText(this, getText(R.string.permission_extenal_storage_never_askagain), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The permission helper also gets the result, after this method's own handling.
        FamilyQrcodePermissions.onRequestPermissionsResult(FamilyQrcodeActivity.this, requestCode, grantResults);
    }
}
