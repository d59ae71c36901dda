/*
 * Shows a user's remote-control setup, either as stored on the device or as kept in the cloud, and
 * moves it in one direction: scenes with their remotes, channel settings, Wi-Fi plugs and family
 * groups. settingSource picks the side. loadSettings fills the shared lists on worker threads, and
 * the handler's code 5 or -1 then makes updateViewState bind those lists or show the no-data view.
 * The right button uploads local data or downloads cloud data. Downloads walk id lists one item at
 * a time, each step starting the next from a callback or a posted runnable, and the remote chain
 * ends in reloadSettings, which rewrites the local scenes.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.control.UploadRemote;
import com.elnotra.tv.model.ChannelSetting;
import com.elnotra.util.RemoteSettingsUploader;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.OnRemoteClickListener;
import com.elnotra.view.OnSyncRetryListener;
import com.elnotra.view.SceneRemoteExpandableAdapter;
import com.elnotra.view.SettingSyncEdaSettingAdapter;
import com.elnotra.view.SettingSyncSocketSettingAdapter;
import com.elnotra.view.SyncChannelAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.ixtetro.callback.RemoteListCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.client.impl.RemoteDownloadClient;
import com.ixtetro.client.impl.RoomConfigClient;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.entity.ClientGroupMember;
import com.ixtetro.family.entity.EdaEntity;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyMemberInfo;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.User;
import com.ixtetro.remote.sync.RemoteEventTracker;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 遥控器配置（情景及遥控器）的上传与下载窗口
 **/
@EActivity(R.layout.ixtetro_cloud_sync_layout)
public class SceneRemoteSettingSyncActivity extends IControlBaseActivity implements OnRemoteClickListener, OnSyncRetryListener {

    private static final String LOG_TAG = "SceneRmtSetSyncActivity";

    /**
     * Which side is shown and acted on. onCreate sets LOCAL and the two tabs switch it. It decides
     * whether the right button uploads or downloads, what a remote click or a retry does, and
     * which lists updateViewState binds.
     */
    StorageMode settingSource;
    /**
     * 云测存储的遥控器情景、云测存储的空调、插座等遥控器、云测存储的插座
     */
    List<Room> cloudScenes;
    /**
     * Set in the plug callback to the same list object as wifiPlugs, so both names see later
     * changes to it. updateViewState binds it in cloud mode, and a null list there becomes an
     * empty one.
     */
    List<WifiPlugUploadInfo> cloudPlugs;
    /**
     * Channel settings converted from the cloud's RoomConfig list. A reload rewrites the database
     * from it, and reloadSettings takes its first enabled entry as the remote to keep in the
     * current scene.
     */
    List<ChannelSetting> remoteItems;
    List<WifiPlugUploadInfo> wifiPlugs;
    /**
     * Created together with wifiPlugs when that list is null, and cleared together with it on a
     * plain cloud load.
     */
    List<WifiPlugUploadInfo> wifiPlugsOffline;
    List<WifiPlugUploadInfo> wifiPlugsPending;
    /**
     * Starts empty on the first call to syncFamilyGroups. On a reload, every Family inside each
     * entry is written to the local group and member stores.
     */
    List<EdaEntity> familyGroups;
    /**
     * 配置列表的ListView、遥控器列表的标签及列表
     */
    @ViewById(R.id.listview_settings_sync_channel_setting)
    ListView channelSettingList;
    @ViewById(R.id.rlayout_settings_sync_channel_setting)
    RelativeLayout channelSettingLayout;
    @ViewById(R.id.imgview_settings_channel_setting_expanded_tag)
    ImageView channelSettingArrow;
    /**
     * Starts expanded, and the header click toggles it. updateViewState reads it when rebinding,
     * so a collapsed channel list stays collapsed after a reload. socketExpanded works the same
     * way for the plug list.
     */
    boolean channelExpanded = true;
    @ViewById(R.id.rlayout_settings_sync_scene_setting)
    RelativeLayout sceneSettingLayout;
    @ViewById(R.id.imgview_settings_scene_setting_expanded_tag)
    ImageView sceneSettingArrow;
    boolean sceneExpanded = true;
    @ViewById(R.id.listview_settings_sync_socket_setting)
    ListView socketSettingList;
    @ViewById(R.id.rlayout_settings_sync_socket_setting)
    RelativeLayout socketSettingLayout;
    @ViewById(R.id.imgview_settings_socket_setting_expanded_tag)
    ImageView socketSettingArrow;
    boolean socketExpanded = true;
    @ViewById(R.id.listview_settings_sync_mb_socket_setting)
    ListView mbSocketSettingList;
    @ViewById(R.id.rlayout_settings_sync_mb_socket_setting)
    RelativeLayout mbSocketSettingLayout;
    @ViewById(R.id.imgview_settings_mb_socket_setting_expanded_tag)
    ImageView mbSocketSettingArrow;
    boolean mbSocketExpanded = true;

    @ViewById(R.id.listview_settings_sync_eda_setting)
    ListView edaSettingList;
    @ViewById(R.id.rlayout_settings_sync_eda_setting)
    RelativeLayout edaSettingLayout;
    @ViewById(R.id.imgview_settings_eda_setting_expanded_tag)
    ImageView edaSettingArrow;

    /**
     * Rebuilt on every updateViewState(true), each time with the plug list of the side in view.
     */
    SettingSyncSocketSettingAdapter socketAdapter;
    SettingSyncSocketSettingAdapter mbSocketAdapter;

    SettingSyncEdaSettingAdapter edaAdapter;

    /**
     * 分享按钮
     */
    @ViewById(R.id.imgbtn_share)
    ImageView shareButton;
    /**
     * 右上角菜单按钮
     */
    @ViewById(R.id.imgbtn_right)
    ImageView rightButton;
    /**
     * 遥控器ListView、遥控器列表为空提示、加载遥控器发生异常提示
     */
    @ViewById(R.id.explv_scene_remote_settings)
    ExpandableListView sceneRemoteList;
    @ViewById(R.id.text_no_remotes)
    TextView noRemotesText;
    @ViewById(R.id.laytout_load_data_error)
    RelativeLayout loadErrorLayout;
    @ViewById(R.id.text_error)
    TextView errorText;
    /**
     * 云端、本地切换标签
     */
    @ViewById(R.id.txt_cloud)
    TextView cloudText;
    @ViewById(R.id.txt_cloud_line)
    TextView cloudLine;
    @ViewById(R.id.txt_local)
    TextView localText;
    @ViewById(R.id.txt_local_line)
    TextView localLine;
    /**
     * 用于展示遥控器情景的Adapter
     */
    SceneRemoteExpandableAdapter syncDialogHelper;
    /**
     * Each of these flags starts true. Its loader sets it to false on entry and back to true when
     * its work ends. remoteDownloadRunning is set to false at every step of downloadRemotes and to
     * true by reloadSettings.
     */
    boolean remoteItemsLoaded = true;
    boolean cloudSettingsLoaded = true;
    boolean remoteDownloadRunning = true;
    boolean wifiPlugsLoaded = true;
    boolean plugUploadDone = true;
    boolean familyLoaded = true;

    @ViewById(R.id.linearlayout_back)
    LinearLayout backLayout;
    @ViewById(R.id.iv_back)
    ImageView backImage;

    /**
     * Filled by loadLocalSettings from app.getScenes(), never null after it runs. It is passed
     * with its copy to the uploader, and uploadLocalSettings does nothing while it is still null.
     */
    List<Room> localScenes;
    /**
     * 本地遥控器情景的克隆对象
     */
    List<Room> localScenesCopy;
    /**
     * The copy of cloudScenes that the cloud view shows and that reloadSettings saves locally. It
     * holds only rooms that have remotes, so it can be empty while cloudScenes is not.
     */
    List<Room> cloudScenesToSave;
    /**
     * 本地遥控器列表
     */
    List<ChannelSetting> localRemoteItems;
    /**
     * 本地插座列表
     */
    List<WifiPlugUploadInfo> localPlugs;
    /**
     * 本地Wifi插座的克隆对象
     */
    List<WifiPlugUploadInfo> localPlugsCopy;
    /**
     * plugsType0 and plugsType1 are declared here.
     */
    List<WifiPlugUploadInfo> plugsType0, plugsType1;
    /**
     * 是否下载已购买的遥控器
     */
    @ViewById(R.id.rlayout_select_downlaod_buyed_remotes)
    View downloadBoughtLayout;
    @ViewById(R.id.checkbox_download_buyed_remotes)
    CheckBox downloadBoughtCheckBox;
    /**
     * Extra remote ids. When the download checkbox is ticked, each non-null id that is not already
     * listed is appended after the scene remotes, in this order.
     */
    List<String> boughtRemoteIds;
    /**
     * 载入遥控器列表的Adapter
     */
    SyncChannelAdapter sceneSettingAdapter;
    CustomDialog uploadFinishedDialog;
    CustomDialog downloadFinishedDialog;
    /**
     * 执行Loading的状态
     */
    boolean remoteUploadDone = true;
    boolean tvUploadDone = true;
    /**
     * 记录本地配置加载异常的日志
     */
    StringBuilder uploadLog = new StringBuilder();
    StringBuilder downloadLog = new StringBuilder();
    StringBuilder uploadSuccessMessage, syncSuccessMessage;
    boolean returnToMainOnFinish;

    boolean syncFlag = true;
    /**
     * Remote ids whose key download failed during the current cloud download. It is cleared at the
     * start of downloadCloudSettings, and reloadSettings leaves these ids out of the saved scene
     * remote_ids. add and remove keep at most one copy of each id.
     */
    List<String> skippedRemoteIds = new ArrayList<>();

    /**
     * Created in initViews with the no-argument constructor, so it runs on the looper of the
     * thread that calls initViews. Worker threads and callbacks report to the UI only through it,
     * by message code.
     */
    Handler mHandler;

    /**
     * Sends code 0, which the handler built in initViews passes to its default branch.
     */
    final void sendResetMessage() {
        Message message = new Message();
        message.what = 0;
        mHandler.sendMessage(message);
    }

    /**
     * Wires the error view, the two tabs and the right button. Each tab click sets settingSource
     * before it calls loadSettings, so the load and the later view binding both use the new side.
     */
    private void setClickListeners() {
        loadErrorLayout.setOnClickListener(v -> loadSettings());
        cloudText.setOnClickListener(v -> {
            settingSource = StorageMode.CLOUD;
            // The bought-remotes option is shown only on the cloud tab, and there only when
            // VariableManager reports the official package. The local tab always hides it.
            downloadBoughtLayout.setVisibility(VariableManager.isOfficialPackage() ? View.VISIBLE : View.GONE);
            cloudText.setTextColor(getResources().getColor(R.color.orange));
            cloudLine.setVisibility(View.VISIBLE);
            localText.setTextColor(getResources().getColor(R.color.divider_grey));
            localLine.setVisibility(View.INVISIBLE);
            loadSettings();
        });
        localText.setOnClickListener(v -> {
            settingSource = StorageMode.LOCAL;
            downloadBoughtLayout.setVisibility(View.GONE);
            localText.setTextColor(getResources().getColor(R.color.orange));
            localLine.setVisibility(View.VISIBLE);
            cloudText.setTextColor(getResources().getColor(R.color.divider_grey));
            cloudLine.setVisibility(View.INVISIBLE);
            loadSettings();
        });
        // Read when the click happens, so the button follows whichever tab was chosen last.
        rightButton.setOnClickListener(v -> {
            if (settingSource == StorageMode.LOCAL) {
                uploadLocalSettings();
            } else {
                downloadCloudSettings();
            }
        });
        shareButton.setOnClickListener(new SceneRemoteSettingSyncActivity$5(this));
    }

    /**
     * Queries the state of the plug at index; each answer goes on with the next one.
     */
    static void syncPlugDevices(SceneRemoteSettingSyncActivity activity, String token, List group, int index) {
        // A null group or an index outside 0..size-1 starts nothing, which is how the chain of
        // queries stops after the last plug.
        if (group != null && index >= 0 && index < group.size()) {
            new Thread(new SceneRemoteSettingSyncActivity$9(activity, token, group, index, index + 1)).start();
        }
    }

    /**
     * 判断遥控器个数有无变化
     */
    final boolean hasRemoteCountChanged() {
        // Compares total remote counts, not which remotes they are. Local rooms with 2 and 3
        // remotes (5) against one cloud room with 5 gives false. No local scenes gives false.
        // Local scenes with an empty or null cloud list gives true.
        boolean result = false;
        if (localScenes != null && localScenes.size() != 0) {
            if (cloudScenes == null || cloudScenes.size() == 0)
                return true;
            int localCount = 0;
            for (Room r : localScenes) {
                // A room whose remote list is null adds 0 to the count.
                localCount = (r.getRemotes() != null ? r.getRemotes().size() + localCount : localCount);
            }
            int cloudCount = 0;
            for (Room r : cloudScenes) {
                cloudCount = (r.getRemotes() != null ? r.getRemotes().size() + cloudCount : cloudCount);
            }
            if (localCount != cloudCount) {
                return true;
            }
        }
        return result;
    }

    /**
     * The only dispatch between the two loaders, used by onCreate, by the error view and by both
     * tabs.
     */
    final void loadSettings() {
        Logger.d(LOG_TAG, "syncLoadSettings..........mSettingSource = " + settingSource);
        if (settingSource == StorageMode.LOCAL) {
            loadLocalSettings();
        } else {
            loadCloudSettings();
        }
    }

    private void loadLocalSettings() {
        Logger.d(LOG_TAG, "loadLocalSettings.........异步加载本地配置");
        // popupView is created once and reused, and each load shows it only if it is not already
        // showing. updateViewState dismisses it.
        if (popupView == null) {
            popupView = new LoadingDialog(this, R.style.CustomProgressDialog);
            popupView.setMessageResId(R.string.sync_scene_remote_settings_loading_settings);
        }
        if (!popupView.isShowing()) {
            popupView.show();
        }
        // Runs on a cached worker thread. The UI learns of the result only through code 5.
        TaskExecutor.getInstance().getCachedExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        localScenes = app.getScenes();
                        // A null result becomes an empty list, so later steps always get a list.
                        // An empty list is also logged into uploadLog.
                        if (localScenes == null) {
                            localScenes = new ArrayList<Room>();
                        }
                        if (localScenes.size() == 0) {
                            Logger.e(LOG_TAG, "异步加载本地配置....!!!!localScenes.size() == 0");
                            uploadLog.append("异步加载本地配置....!!!!localScenes.size() == 0").append("\n");
                        }
                        // The copy keeps only rooms with remotes, wrapped as UploadRemote. This is
                        // what the local view shows, and it is also handed to the uploader next to
                        // the originals.
                        localScenesCopy = cloneRemoteScenes(localScenes);
                        // convertRoomConfigs turns a null config list into an empty one, so
                        // localRemoteItems is never null here.
                        localRemoteItems = convertRoomConfigs(DataBaseManager.getInstance().getRoomConfigs());
                        localPlugs = WifiPlugManager.getInstance().getPlugStates();
                        if (localPlugs == null) {
                            localPlugs = new ArrayList<WifiPlugUploadInfo>();
                        }
                        // A second getPlugStates call. Unlike localPlugs, this result is not
                        // replaced by an empty list when it is null.
                        localPlugsCopy = WifiPlugManager.getInstance().getPlugStates();
                        // Code 5 makes the handler call updateViewState(true), which binds the
                        // three local lists just set.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(5);
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    final void loadCloudSettings() {
        if (popupView == null) {
            popupView = new LoadingDialog(this, R.style.CustomProgressDialog);
            popupView.setMessageResId(R.string.sync_scene_remote_settings_loading_settings);
        }
        if (!popupView.isShowing()) {
            popupView.show();
        }
        // Hides the scene, channel and plug sections and the error view first, so data from the
        // other tab is not visible while the cloud answers. updateViewState shows them again.
        sceneSettingLayout.setVisibility(View.INVISIBLE);
        sceneRemoteList.setVisibility(View.GONE);
        channelSettingLayout.setVisibility(View.GONE);
        channelSettingList.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        socketSettingLayout.setVisibility(View.INVISIBLE);
        socketSettingList.setVisibility(View.GONE);
        // All four loaders start in order on one worker thread, and each may finish later through
        // its own callback. Only loadCloudScenes sends the -1 or 5 that switches the view. With
        // false, each clears its list and fetches again instead of reusing it.
        TaskExecutor.getInstance().getCachedExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        loadCloudScenes();
                        syncRemoteItems(false);
                        uploadWifiPlugs(false);
                        syncFamilyGroups(false);
                    }
                });
    }

    /**
     * Fetches the scenes and remotes the account keeps in the cloud. Code 5 shows them; without a
     * user, network or stored scenes code -1 shows the no-data view.
     */
    final void loadCloudScenes() {
        User user = VariableManager.getInstance().getCurrentUser();
        if (user == null || !DeviceUtil.isNetworkAvailable()) {
            mHandler.sendEmptyMessage(-1);
            return;
        }
        new UserDataUploader(this).downloadSceneRemoteSettings(user.getId(), new RemoteListCallback() {
            @Override
            public void onRooms(int errcode, List<Room> rooms) {
                // A non-zero errcode becomes null, and cloneRemoteScenes turns null into an empty
                // list. A cloud list made only of rooms without remotes still sends code 5; the
                // view then shows the empty-remotes text.
                cloudScenes = errcode == 0 ? rooms : null;
                cloudScenesToSave = cloneRemoteScenes(cloudScenes);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(cloudScenes == null || cloudScenes.isEmpty() ? -1 : 5);
                }
            }
        });
    }

    final void uploadLocalSettings() {
        Logger.d(LOG_TAG, "uploadLocalSettings........................");
        // Does nothing until loadLocalSettings has set localScenes. Both flags go false to mark
        // the scene remote and TV channel uploads as running, and plugs start from index 0.
        if (localScenes != null) {
            remoteUploadDone = false;
            tvUploadDone = false;
            // The uploader gets the original rooms, the channel items, the handler and the copies
            // the adapter shows.
            RemoteSettingsUploader.getInstance(getApplicationContext())
                    .uploadLocalSettings(localScenes, localRemoteItems, mHandler, localScenesCopy);
            // The plug chain starts right after the uploader call returns, always from index 0 of
            // localPlugs.
            uploadWifiPlugAt(localPlugs, 0);
        }
    }

    /**
     * 下载云端配置
     */
    @Background
    void downloadCloudSettings() {
        // @Background makes AndroidAnnotations run this method on a background thread. The method
        // builds an ordered list of unique remote ids and an id-to-Remote map, then starts the
        // download chain and the three reloads.
        Logger.d(LOG_TAG, "downloadCloudSettings........................");
        if (!DeviceUtil.isNetworkAvailable()) {
            Message message = new Message();
            // Without a network, code -1 switches to the no-data view and nothing is downloaded.
            message.what = -1;
            mHandler.sendMessage(message);
            return;
        } else {
            if (cloudScenes == null) {
                cloudScenes = new ArrayList<Room>();
            }
            TipPreferences.clearAllIrTips();
            List<String> remoteIds = new ArrayList<String>();
            Map<String, Remote> remotes = new HashMap<String, Remote>();
            for (Room r : cloudScenes) {
                if (r.getRemotes() != null && r.getRemotes().size() > 0) {
                    for (Remote remote : r.getRemotes()) {
                        if (remote.getId() != null) {
                            // An id found in several rooms is listed once, at its first position.
                            // The map keeps the Remote of the last room seen. For example, a
                            // remote with id a in rooms 1 and 2 gives [a], with a mapped to the
                            // remote from room 2.
                            if (!remoteIds.contains(remote.getId())) {
                                remoteIds.add(remote.getId());
                            }
                            // Remote states in this flow: 3 while queued, 2 when its turn comes, 1
                            // when done or when no download is needed, 0 after a failed download.
                            if (remote instanceof UploadRemote) {
                                ((UploadRemote) remote).setState(3);
                            }
                            remotes.put(remote.getId(), remote);
                        }
                    }
                }
            }
            // Code 8 is sent after each state change. The handler built in initViews passes it to
            // its default branch.
            if (mHandler != null) {
                Message message = new Message();
                message.what = 8;
                mHandler.sendMessage(message);
            }

            // Bought ids have no entry in the map, so their download steps find no Remote and
            // update no state.
            if (downloadBoughtCheckBox.isChecked()) {
                if (boughtRemoteIds != null) {
                    for (String id : boughtRemoteIds) {
                        if (id != null && !remoteIds.contains(id)) {
                            remoteIds.add(id);
                        }
                    }
                }
            }
            // Cleared before the chain starts, so failures from an earlier download do not drop
            // remotes from this save.
            skippedRemoteIds.clear();
            // When the list is empty, reloadSettings runs inside this call. Otherwise the call can
            // return before the chain ends, because later steps run from download callbacks or
            // posted runnables. The three reloads below therefore do not wait for it.
            downloadRemotes(remoteIds, 0, remotes);

            // With true, each loader that already holds items rebuilds the local data from them
            // instead of fetching again.
            syncRemoteItems(true);
            uploadWifiPlugs(true);
            syncFamilyGroups(true);
        }
    }

    /**
     * 载入家庭组配置
     *
     * @param reload 是否重新下载
     */
    final void syncFamilyGroups(boolean reload) {
        // familyLoaded is false while this runs and true once it is done. A reload with groups
        // rewrites the local family data from familyGroups and returns here. Every other path
        // (first call, plain load, reload on an empty list) ends in the worker thread below.
        familyLoaded = false;
        if (familyGroups == null) {
            familyGroups = new ArrayList<>();
        } else {
            if (reload) {
                if (familyGroups.size() > 0) {
                    ArrayList<String> imgIds = new ArrayList<>();
                    for (EdaEntity edaItem : familyGroups) {
                        // Every group first shows state 3. Each one then gets state 2 after 200 ms
                        // and state 1 after 400 ms, with code 24 sent at each stage.
                        edaItem.setLoadState(3);
                    }
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(24);
                        mHandler.sendMessageDelayed(message, 500);
                        // Read before any group is saved, so it lists the groups stored before
                        // this pass. Those left out of downloadIds are deleted below.
                        List<String> groupIds = FamilyGroupRepo.getGroupIds();
                        ArrayList<String> downloadIds = new ArrayList<>();
                        for (EdaEntity entity : familyGroups) {
                            List<Family> families = entity.getFamilies();
                            for (Family f : families) {
                                // The family's im_token is used as the local group id and also as
                                // the member's belong value.
                                String groupId = f.getIm_token();
                                downloadIds.add(groupId);
                                ClientGroup group = new ClientGroup();
                                group.setGroupId(groupId);
                                group.setName(f.getName());
                                group.setCount(f.getMembers().size());
                                group.setHost_id(f.getHost_id());
                                group.setFamilyid(f.getId());
                                group.setIm_token(f.getIm_token());
                                group.setPortrait(f.getPortrait_url());
                                group.setType(f.getType());
                                group.setFoundation_id(f.getFoundation_id());
                                List<FamilyMemberInfo> memberInfo = f.getMembers();
                                List<ClientGroupMember> member = new ArrayList<>();
                                for (FamilyMemberInfo fm : memberInfo) {
                                    ClientGroupMember mem = new ClientGroupMember();
                                    mem.setDisplayName(fm.getName());
                                    mem.setVoipAccount(fm.getIm_token());
                                    mem.setBelong(f.getIm_token());
                                    mem.setPortraitUrl(fm.getPortrait_url());
                                    mem.setFamilyid(fm.getFamily_id());
                                    mem.setImToken(fm.getIm_token());
                                    mem.setMemberid(fm.getMember_id());
                                    String familyAlias;
                                    // A null or blank alias falls back to the family name. For
                                    // example, an alias of "  " gives the family's name.
                                    if (fm.getFamily_alias() == null || fm.getFamily_alias().trim().equals("")) {
                                        familyAlias = f.getName();
                                    } else {
                                        familyAlias = fm.getFamily_alias();
                                    }
                                    mem.setFamilyAlias(familyAlias);
                                    // The member whose member id equals the family's host id
                                    // becomes the group owner.
                                    if (fm.getMember_id() == group.getHost_id()) {
                                        group.setOwner(fm.getIm_token());
                                        group.setOwnerName(fm.getName());
                                    }
                                    // For the row of the signed-in user, the group takes that
                                    // user's alias or, if the alias is empty, their name. A
                                    // ChatUser is built with the app's chat id and token, then set
                                    // on FamilyManager and saved.
                                    if (VariableManager.getInstance().getCurrentUser().getId() == fm.getUser_id()) {

                                        group.setName(TextUtils.isEmpty(fm.getFamily_alias()) ? fm.getName() : fm.getFamily_alias());
                                        ChatUser chatUser = new ChatUser(VariableManager.getInstance().getCurrentUser().getId(),
                                                mem.getMemberid(),
                                                mem.getImToken(),
                                                mem.getDisplayName(),
                                                IControlApplication.getOrCreateInstance().getString(R.string.chat_app_id),
                                                IControlApplication.getOrCreateInstance().getString(R.string.chat_app_token));
                                        FamilyManager.getInstance().setClientUser(chatUser);
                                        CameraPictureStore.saveChatUser(chatUser);
                                    }
                                    member.add(mem);
                                }
                                // Deleting first and then saving replaces the group's whole member
                                // set, so members removed in the cloud do not remain.
                                FamilyMemberRepo.deleteGroupMembers(group.getGroupId());
                                FamilyMemberRepo.saveGroupMembers(member);
                                FamilyGroupRepo.saveGroup(group, true, false);
                            }
                        }
                        // 删除云端已不存在的本地家庭组
                        if (!groupIds.isEmpty()) {
                            // Deletes every previously stored group whose id did not come in this
                            // pass.
                            for (String id : groupIds) {
                                if (!downloadIds.contains(id)) FamilyGroupRepo.deleteGroup(id);
                            }
                        }

                        for (EdaEntity edaItem : familyGroups) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edaItem.setLoadState(2);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(24));
                                    }
                                }
                            }, 200);

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    edaItem.setLoadState(1);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(24));
                                    }
                                }
                            }, 400);
                        }
                    }
                    return;
                } else {
                    // A reload on an empty list marks the load as done and falls through to the
                    // thread below, which sets it again and sends code 24.
                    familyLoaded = true;
                }
            } else {
                familyGroups.clear();
            }
        }

        // This thread makes no request. It only marks family loading as done and sends code 24.
        new Thread(new Runnable() {

            @Override
            public void run() {
                familyLoaded = true;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(24);
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    final void syncRemoteItems(final boolean reload) {
        // remoteItemsLoaded is false while loading and true once the cloud answers. A reload with
        // items refreshes the remotes of the current list, writes the list to the database, posts
        // event 30002 and returns without a cloud request. A plain load clears the list first,
        // then asks the cloud for the current user's configs.
        remoteItemsLoaded = false;
        if (remoteItems == null) {
            remoteItems = new ArrayList<ChannelSetting>();
        } else {
            if (reload) {
                if (remoteItems.size() > 0) {
                    // Marks every item as 3 and collects each remote id once, in list order, for
                    // the downloadRemoteIds chain that then walks it.
                    ArrayList<String> imgIds = new ArrayList<>();
                    for (ChannelSetting roomConfig : remoteItems) {
                        roomConfig.setState(3);
                        if (!imgIds.contains(roomConfig.getRemote_id())) {
                            imgIds.add(roomConfig.getRemote_id());
                        }
                    }

                    downloadRemoteIds(imgIds, 0);

                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(17);
                        mHandler.sendMessageDelayed(message, 500);
                        for (ChannelSetting roomConfig : remoteItems) {
                            if (!imgIds.contains(roomConfig.getRemote_id())) {
                                imgIds.add(roomConfig.getRemote_id());
                            }

                            // Each item gets state 2 after 200 ms and state 1 after 400 ms, with
                            // code 17 sent each time, and code 17 is also sent once after 500 ms.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    roomConfig.setState(2);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(17));
                                    }
                                }
                            }, 200);

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    roomConfig.setState(1);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(17));
                                    }
                                }
                            }, 400);
                        }
                    }
                    // Writes the current items to the database and posts event 30002 on the
                    // EventBus. This runs whether or not the handler exists.
                    dataManager.resetRoomConfigs(remoteItems);
                    Event event = new Event();
                    event.setId(30002);
                    EventBus.getDefault().post(event);
                    return;
                }
            } else {
                remoteItems.clear();
            }
        }
        User currentUser = VariableManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            // With no signed-in user, nothing is fetched and remoteItemsLoaded stays false.
            return;
        }
        RoomConfigClient roomConfigClient = new RoomConfigClient(app);
        roomConfigClient.loadRoomConfigs(currentUser.getId(), new RoomConfigClient.RoomConfigCallback() {

            @Override
            public void onRoomConfigsLoaded(int errcode, List<RoomConfig> configs) {
                Logger.i(LOG_TAG, "syncRemoteItems......cloud roomConfig counts = " + (configs == null ? 0 : configs.size()));
                if (errcode == 0) {
                    // Only a zero errcode replaces the list. On failure the previous list stays as
                    // it was, which is empty after a plain load.
                    remoteItems = convertRoomConfigs(configs);
                    // A reload that reached this point had an empty list, so the cloud result is
                    // written to the database here instead.
                    if (reload) {
                        dataManager.resetRoomConfigs(remoteItems);
                    }
                }
                remoteItemsLoaded = true;
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.what = 2;//从云端获取完毕
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 载入插座配置
     *
     * @param reload 是重新载入，还是增量载入
     */
    final void uploadWifiPlugs(boolean reload) {
        // wifiPlugsLoaded is false while loading and true when the plug callback runs. A
        // reload with plugs rebuilds WifiPlugManager from wifiPlugs and refreshes their remotes
        // without a cloud request. A reload on an empty list saves an empty plug list and then
        // loads from the cloud.
        wifiPlugsLoaded = false;
        if (wifiPlugs == null) {
            wifiPlugs = new ArrayList<WifiPlugUploadInfo>();
            wifiPlugsPending = new ArrayList<WifiPlugUploadInfo>();
            wifiPlugsOffline = new ArrayList<WifiPlugUploadInfo>();
        } else {
            if (reload) {
                if (wifiPlugs.size() > 0) {
                    /**
                     * 先重新加载插座遥控器指令码
                     */
                    ArrayList<String> remoteIds = new ArrayList<>();
                    List<WifiPlug> plugsPending = new ArrayList<>();
                    // Empties WifiPlugManager, then adds one WifiPlug rebuilt from each entry,
                    // with both upload flags set to true.
                    WifiPlugManager.getInstance().clearPlugs();
                    for (WifiPlugUploadInfo plug : wifiPlugs) {
                        plug.setLoadState(3);
                        if (!remoteIds.contains(plug.getRemote_id())) {
                            remoteIds.add(plug.getRemote_id());
                        }
                        WifiPlug wifiPlug = new WifiPlug();
                        wifiPlug.setGroup(plug.getGroup());
                        wifiPlug.setToken(plug.getToken());
                        wifiPlug.setRemote_id(plug.getRemote_id());
                        wifiPlug.setWifissid(plug.getWifissid());
                        wifiPlug.setName(plug.getName());
                        wifiPlug.setUpload(true);
                        wifiPlug.setNameUploaded(true);
                        wifiPlug.setDevice_type(plug.getDevice_type());
                        WifiPlugManager.getInstance().addPlug(wifiPlug);
                    }
                    // Walks the plug remote ids collected above, each id once.
                    downloadRemoteIds(remoteIds, 0);

                    if (mHandler != null) {
                        // Code 20 is sent after 500 ms. Each plug gets state 2 after 200 ms and
                        // state 1 after 400 ms, with code 22 sent at each stage.
                        Message message = mHandler.obtainMessage(20);
                        mHandler.sendMessageDelayed(message, 500);
                        for (WifiPlugUploadInfo info : wifiPlugs) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    info.setLoadState(2);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(22));
                                    }
                                }
                            }, 200);

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    info.setLoadState(1);
                                    if (mHandler != null) {
                                        mHandler.sendMessage(mHandler.obtainMessage(22));
                                    }
                                }
                            }, 400);
                        }
                    }
                    return;
                }
                // Saves an empty plug list to WifiPlugManager before fetching from the cloud.
                WifiPlugManager.getInstance().savePlugs(new ArrayList<>());
            } else {
                wifiPlugs.clear();
                wifiPlugsOffline.clear();
                wifiPlugsPending.clear();
            }
        }
        PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
        User user = VariableManager.getInstance().getCurrentUser();
        // Without a signed-in user token no request is made. wifiPlugsLoaded then stays false
        // and code 15 is never sent.
        if (user != null && user.getToken() != null) {
            plugClient.loadAuthedPlugs(-1, VariableManager.getInstance().getCurrentUser().getToken(),
                    new PlugClient.PlugsCallback() {
                        @Override
                        public void onPlugsLoaded(int errcode, List<WifiPlug> plugs) {
                            // Results are appended to wifiPlugs. That list is new on the first
                            // call, cleared on a plain load and still empty on a reload that
                            // reached this point. A failure adds nothing but still sends code 15.
                            if (errcode == 0 && plugs != null) {
                                for (WifiPlug plug : plugs) {
                                    WifiPlugUploadInfo info = new WifiPlugUploadInfo();
                                    info.setName(plug.getName());
                                    info.setDevice_type(plug.getDevice_type());
                                    info.setRemote_id(plug.getRemote_id());
                                    info.setToken(plug.getToken());
                                    info.setGroup(plug.getGroup());
                                    info.setWifissid(plug.getWifissid());
                                    wifiPlugs.add(info);
                                }
                            }
                            cloudPlugs = wifiPlugs;
                            wifiPlugsLoaded = true;
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 15;
                                mHandler.sendMessage(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Walks the plugs from index, one new thread per plug. Each thread marks its plug as 1, sends
     * code 22 and starts the next, so three plugs from index 0 take three threads and the call at
     * index 3 returns. remote_id is only passed along.
     */
    private void downloadWifiPlug(final String remote_id, final List<WifiPlugUploadInfo> wifiPlugs, final int index) {
        if (wifiPlugs == null || wifiPlugs.size() <= 0 || index < 0
                || index >= wifiPlugs.size()) {
            return;
        } else {
            final int nextIdx = index + 1;
            Thread downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    wifiPlugs.get(index).setLoadState(1);
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(22));
                    }
                    String nextRemoteId = nextIdx < wifiPlugs.size() ? wifiPlugs.get(nextIdx).getRemote_id() : remote_id;
                    downloadWifiPlug(nextRemoteId, wifiPlugs, nextIdx);
                }
            });
            downloadThread.start();
        }
    }

    void downloadRemotes(final List<String> remoteIds,
                                 final int index, final Map<String, Remote> remotes) {
        Logger.w(LOG_TAG, "downloadRemotes.....############....remoteIds = " + remoteIds + " , index = " + index);
        // Cleared at every step. reloadSettings sets it to true again once the end is reached.
        remoteDownloadRunning = false;
        // Reached after the last id, or at once for a null or empty list. The local scenes are
        // then rewritten, event 32225 is sent and code 9 follows 250 ms later.
        if (remoteIds == null || remoteIds.size() == 0 || index < 0 || index >= remoteIds.size()) {//已下载完成
            Logger.e(LOG_TAG, "downloadRemotes....!!!!!!!!!!..remoteIds==null||remoteIds.size()==0||index<0||index>=remoteIds.size()");
            reloadSettings();
            new Event(32225).send();
            Message message = new Message();
            message.what = 9;
            mHandler.sendMessageDelayed(message, 250);
            return;
        } else {
            final int nextIdx = index + 1;
            final String remote_id = remoteIds.get(index);
            // A null or blank id is skipped with no state change, and the chain goes on at once.
            if (remote_id != null && !remote_id.trim().equals("")) {
                // Null for ids that came only from the bought list. The instanceof checks below
                // then skip every state update.
                final Remote remote = remotes.get(remote_id);

                /**
                 * ==========更新该遥控器的下载状态=============
                 */
                if (remote instanceof UploadRemote) {
                    ((UploadRemote) remote).setState(2);
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = 8;
                        mHandler.sendMessage(message);
                    }
                }

                // When dataManager reports the id as saved, the keys are fetched from the cloud.
                // The chain continues from the callback whether the fetch succeeds or fails.
                if (dataManager.isRemoteSaved(remote_id)) {//需要下载遥控器按键
                    new RemoteDownloadClient(this).loadRemote(remote_id, new RemoteDownloadClient.DownloadCallback() {
                        @Override
                        public void onDownloaded(int errcode, Remote downloaded) {
                            if (errcode == 0) {
                                // Success takes the id out of skippedRemoteIds. Failure adds it,
                                // so reloadSettings leaves it out of the saved scenes.
                                removeSkippedId(remote_id);
                                if (remote instanceof UploadRemote) {
                                    ((UploadRemote) remote).setState(1);
                                }
                            } else {
                                Logger.i(LOG_TAG, "onRequestFailure.........downloadRemoteKeys.failed!");
                                addSkippedId(remote_id);
                                if (remote instanceof UploadRemote) {
                                    ((UploadRemote) remote).setState(0);
                                }
                            }
                            if (mHandler != null) {
                                Message message = new Message();
                                message.what = 8;
                                mHandler.sendMessage(message);
                            }
                            downloadRemotes(remoteIds, nextIdx, remotes);
                        }
                    });
                } else {    //遥控器按键不需要下载
                    Logger.i(LOG_TAG, "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + nextIdx);
                    if (mHandler != null) {
                        // Each remote that needs no download adds a 250 ms pause, so four of them
                        // in a row delay the end by about one second.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (remote instanceof UploadRemote) {
                                    ((UploadRemote) remote).setState(1);
                                    Logger.d(LOG_TAG, "不需下载遥控器:" + remote.getName() + "   一共完成" + nextIdx + "个");
                                    if (mHandler != null) {
                                        Message message = new Message();
                                        message.what = 8;
                                        mHandler.sendMessage(message);
                                    }
                                }
                                downloadRemotes(remoteIds, nextIdx, remotes);
                            }
                        }, 250);

                    } else {
                        // Without a handler, the next step runs at once in the same call stack.
                        if (remote instanceof UploadRemote) {
                            ((UploadRemote) remote).setState(1);
                        }
                        downloadRemotes(remoteIds, nextIdx, remotes);
                    }
                }

            } else {
                //id无效
                Logger.w(LOG_TAG, "downloadRemotes..........@@@@..remote_id = " + remote_id + " , id无效， 递归下载下一个遥控器....nextIdx = " + nextIdx);
                downloadRemotes(remoteIds, nextIdx, remotes);
            }
        }
    }

    /**
     * Handles one remote picked in the cloud list, with no chain. It leaves skippedRemoteIds alone
     * and does not call reloadSettings, so the local scenes are not rewritten.
     */
    private void downloadRemote(final Remote remote) {
        /**
         * ==========更新该遥控器的下载状态=============
         */
        if (remote instanceof UploadRemote) {
            ((UploadRemote) remote).setState(2);
            if (mHandler != null) {
                Message message = new Message();
                message.what = 8;
                mHandler.sendMessage(message);
            }
        }

        if (dataManager.isRemoteSaved(remote.getId())) {//需要下载遥控器按键
            new RemoteDownloadClient(this).loadRemote(remote.getId(), new RemoteDownloadClient.DownloadCallback() {
                @Override
                public void onDownloaded(int errcode, Remote downloaded) {
                    if (remote instanceof UploadRemote) {
                        ((UploadRemote) remote).setState(errcode == 0 ? 1 : 0);
                    }
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = 8;
                        mHandler.sendMessage(message);
                    }
                }
            });
        } else if (mHandler != null) {    //遥控器按键不需要下载
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (remote instanceof UploadRemote) {
                        ((UploadRemote) remote).setState(1);
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = 8;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }, 500);

            Message message = new Message();
            message.what = 8;
            mHandler.sendMessage(message);
        } else if (remote instanceof UploadRemote) {
            ((UploadRemote) remote).setState(1);
        }
    }

    /**
     * Returns a new list with one ChannelSetting per config. A null input gives an empty list.
     */
    final List<ChannelSetting> convertRoomConfigs(List<RoomConfig> configs) {
        List<ChannelSetting> senders = new ArrayList<>();
        if (configs != null) {
            for (RoomConfig config : configs) {
                senders.add(new ChannelSetting().cloneFromRoomConfig(config));
            }
        }
        return senders;
    }

    /**
     * 克隆含有遥控器的情景
     */
    final List<Room> cloneRemoteScenes(List<Room> scenes) {
        // Rooms with a null or empty remote list are left out, and so are null remotes. For
        // example, rooms A with 2 remotes, B with 0 and C with null give one copy of A holding 2
        // UploadRemote objects.
        List<Room> copies = new ArrayList<>();
        if (scenes != null) {
            for (Room scene : scenes) {
                if (scene.getRemotes() != null && scene.getRemotes().size() > 0) {
                    Room copy = new Room();
                    copy.setImg(scene.getImg());
                    copy.setRemote_ids(scene.getRemote_ids());
                    copy.setName(scene.getName());
                    copy.setNo(scene.getNo());
                    copy.setRemote_ids_json(scene.getRemote_ids_json());
                    for (Remote remote : scene.getRemotes()) {
                        if (remote != null) {
                            UploadRemote uploadRemote = new UploadRemote().cloneFromRemote(remote);
                            copy.getRemotes().add(uploadRemote);
                        }
                    }
                    copies.add(copy);
                }
            }
        }
        return copies;
    }

    /**
     * 根据是否有配置切换界面
     *
     * @param isCloudSetting 是否有可显示的配置
     */
    final void updateViewState(boolean isCloudSetting) {
        if (isCloudSetting) {
            sceneSettingLayout.setVisibility(View.VISIBLE);
            sceneRemoteList.setVisibility(View.VISIBLE);
            channelSettingLayout.setVisibility(View.VISIBLE);
            // Collapse states are kept across rebinds. The scene list itself is shown whatever
            // sceneExpanded holds.
            channelSettingList.setVisibility(channelExpanded ? View.VISIBLE : View.GONE);
            socketSettingLayout.setVisibility(View.VISIBLE);
            socketSettingList.setVisibility(socketExpanded ? View.VISIBLE : View.GONE);
            loadErrorLayout.setVisibility(View.INVISIBLE);
            rightButton.setEnabled(true);
            // The lists show the source in view: what is stored here, or what the cloud keeps, as
            // the copies whose remotes carry the upload and download states.
            boolean local = settingSource == StorageMode.LOCAL;
            // New adapters are built on every call, so they show the lists as they are at this
            // moment.
            List<Room> scenes = local ? localScenesCopy : cloudScenesToSave;
            syncDialogHelper = new SceneRemoteExpandableAdapter(scenes, settingSource, getApplicationContext());
            syncDialogHelper.setOnRemoteClickListener(this);
            sceneRemoteList.setAdapter(syncDialogHelper);
            // The empty-remotes text shows when the chosen list is null or empty, even though the
            // section itself is visible.
            noRemotesText.setVisibility(scenes == null || scenes.isEmpty() ? View.VISIBLE : View.GONE);
            // Expands every group so all remotes are visible without a tap.
            for (int i = 0; scenes != null && i < scenes.size(); i++) {
                sceneRemoteList.expandGroup(i);
            }
            sceneSettingAdapter = new SyncChannelAdapter(getApplicationContext(), local ? localRemoteItems : remoteItems, settingSource);
            sceneSettingAdapter.setOnSyncRetryListener(this);
            channelSettingList.setAdapter(sceneSettingAdapter);
            List<WifiPlugUploadInfo> plugs = local ? localPlugs : cloudPlugs;
            socketAdapter = new SettingSyncSocketSettingAdapter(getApplicationContext(), plugs != null ? plugs : new ArrayList<WifiPlugUploadInfo>(), settingSource);
            socketSettingList.setAdapter(socketAdapter);
        } else {
            sceneSettingLayout.setVisibility(View.GONE);
            sceneRemoteList.setVisibility(View.GONE);
            loadErrorLayout.setVisibility(View.VISIBLE);
            // Disabling the right button stops an upload or download from starting when there is
            // nothing to show.
            rightButton.setEnabled(false);
            errorText.setText(getResources().getString(R.string.down_load_no_data));
            socketSettingLayout.setVisibility(View.GONE);
            channelSettingLayout.setVisibility(View.GONE);
            socketSettingList.setVisibility(View.GONE);
            channelSettingList.setVisibility(View.GONE);
        }
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
        }
    }

    /**
     * 逐个上传插座配置
     *
     * @param list  插座
     * @param index 当前插座的索引
     */
    final void uploadWifiPlugAt(final List<WifiPlugUploadInfo> list, final int index) {
        // Handles one plug per call, then continues with index + 1. A null or empty list, or an
        // index past the end, sends code 23. plugUploadDone is set false here; the handler sets
        // it back to true on code 23, once the last plug is done.
        plugUploadDone = false;
        if (list != null && list.size() > 0 && index >= 0 && index < list.size()) {
            // Every call moves each plug that is not in state 1 to state 2. Earlier plugs keep
            // state 1: with three plugs, after index 0 the states are 1, 2, 2, and after index 1
            // they are 1, 1, 2.
            for (WifiPlugUploadInfo info : list) {
                if (info.getLoadState() != 1) {
                    info.setLoadState(2);
                }
            }
            final int nextIdx = index + 1;
            // Both branches mark the plug as 1 and go on. A plug whose isUpload() is false
            // continues the chain on a new thread; one whose isUpload() is true continues it on
            // the current thread.
            if (!list.get(index).isUpload()) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        list.get(index).setLoadState(1);
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(22));
                        }
                        uploadWifiPlugAt(list, nextIdx);
                    }
                });
                thread.start();
            } else {
                list.get(index).setLoadState(1);
                if (mHandler != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(22));
                }
                uploadWifiPlugAt(list, nextIdx);
            }

        } else {
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(23));
            }
        }
    }

    /**
     * 逐个下载遥控器，全部完成后刷新当前情景
     *
     * @param list  遥控器ID列表
     * @param index 当前遥控器的索引
     */
    final void downloadRemoteIds(final List<String> list, final int index) {
        // The end of the list, or an empty or null list. The current scene's states are made sure,
        // remote status is cleared, the scene's remote ids are saved for the widget, and code 16
        // is sent.
        if (list == null || list.size() == 0 || index < 0 || index >= list.size()) {
            RemoteStateManager.getInstance().ensureStatesLoaded();
            IControlApplication.getOrCreateInstance().clearRemoteStatus();
            List<String> widgetRemoteIds = RemoteStateManager.getInstance().getCurrentScene().getRemote_ids();
            if (widgetRemoteIds != null) {
                VariableManager.getInstance().saveWidgetRemoteIds(widgetRemoteIds);
            }
            if (mHandler != null) {
                Message message = new Message();
                message.what = 16;
                mHandler.sendMessage(message);
            }
        } else {
            final int nextIndex = index + 1;
            String id = list.get(index);
            if (id != null && !id.trim().equals("")) {
                // For a saved id, the remote is fetched and the chain continues from the callback,
                // whatever the errcode.
                if (DataBaseManager.getInstance().isRemoteSaved(id)) {
                    RemoteDownloadClient client = new RemoteDownloadClient(IControlApplication.getOrCreateInstance());
                    client.loadRemote(id, new RemoteDownloadClient.DownloadCallback() {
                        @Override
                        public void onDownloaded(int errcode, Remote downloaded) {
                            downloadRemoteIds(list, nextIndex);
                        }
                    });
                } else {
                    // Otherwise, the stored remote is added to the current scene if it is not
                    // there yet. Every channel item with this remote id then gets that Remote
                    // attached.
                    if (!RemoteStateManager.getInstance().hasRemoteWithId(id)) {
                        Remote remote = DataBaseManager.getInstance().getRemoteById(id);
                        DataBaseManager.getInstance().fillKeyPositions(remote);
                        DataBaseManager.getInstance().fillDefaultPositions(remote);
                        RemoteStateManager.getInstance().addRemoteToCurrentScene(remote);
                    }
                    if (remoteItems != null) {
                        for (ChannelSetting rfSender : remoteItems) {
                            if (rfSender.getRemote_id().equals(id)) {
                                rfSender.setRemote(DataBaseManager.getInstance().getRemoteById(id));
                            }
                        }
                    }
                    Logger.i(LOG_TAG, "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + nextIndex);
                    downloadRemoteIds(list, nextIndex);
                }
            } else {
                downloadRemoteIds(list, nextIndex);
            }
        }
    }

    /**
     * Local mode uploads only this remote. Cloud mode downloads only this remote through
     * downloadRemote.
     */
    @Override
    public void onRemoteSelected(Remote remote) {
        if (settingSource == StorageMode.LOCAL) {
            RemoteSettingsUploader.getInstance(getApplicationContext()).uploadRemote(remote, mHandler);
        } else {
            downloadRemote(remote);
        }
    }

    /**
     * Local mode uploads the given channel items. Cloud mode ignores them and runs syncRemoteItems
     * as a reload over the whole current list.
     */
    @Override
    public void onRetry(List<ChannelSetting> syncItems) {
        if (settingSource == StorageMode.LOCAL) {
            RemoteSettingsUploader.getInstance(getApplicationContext()).uploadLocalTvChannels(syncItems, mHandler);
        } else {
            syncRemoteItems(true);
        }
    }

    protected void removeSkippedId(String remote_id) {
        if (skippedRemoteIds.size() > 0) {
            if (skippedRemoteIds.contains(remote_id)) {
                skippedRemoteIds.remove(remote_id);
            }
        }
    }

    protected void addSkippedId(String remote_id) {
        if (!skippedRemoteIds.contains(remote_id)) {
            skippedRemoteIds.add(remote_id);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        StatusBarHelper.init(this);
        sceneRemoteList.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        sceneRemoteList.setDividerHeight(1);
        sceneRemoteList.setChildDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        channelSettingList.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        channelSettingList.setDividerHeight(1);
        // Swaps the back icon on press and release. Returning false lets the click listener below
        // still receive the tap.
        backImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backImage.setImageResource(R.drawable.back_orange);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    backImage.setImageResource(R.drawable.back);
                }

                return false;
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backImage.setImageResource(R.drawable.back);
                onBackPressed();
            }
        });
        sceneRemoteList.setGroupIndicator(null);
        channelSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channelExpanded) {
                    channelSettingList.setVisibility(View.GONE);
                    channelSettingArrow.setImageResource(R.drawable.sel_expanded_tag);
                } else {
                    channelSettingList.setVisibility(View.VISIBLE);
                    channelSettingArrow.setImageResource(R.drawable.expand_list_arrow);
                }
                channelExpanded = !channelExpanded;
            }
        });
        sceneSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sceneExpanded) {
                    sceneRemoteList.setVisibility(View.GONE);
                    sceneSettingArrow.setImageResource(R.drawable.sel_expanded_tag);
                } else {
                    sceneRemoteList.setVisibility(View.VISIBLE);
                    sceneSettingArrow.setImageResource(R.drawable.expand_list_arrow);
                }
                sceneExpanded = !sceneExpanded;
            }
        });
        socketSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (socketExpanded) {
                    socketSettingList.setVisibility(View.GONE);
                    socketSettingArrow.setImageResource(R.drawable.sel_expanded_tag);
                } else {
                    socketSettingList.setVisibility(View.VISIBLE);
                    socketSettingArrow.setImageResource(R.drawable.expand_list_arrow);
                }
                socketExpanded = !socketExpanded;
            }
        });

        mbSocketSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mbSocketExpanded) {
                    mbSocketSettingList.setVisibility(View.GONE);
                    mbSocketSettingArrow.setImageResource(R.drawable.sel_expanded_tag);
                } else {
                    mbSocketSettingList.setVisibility(View.VISIBLE);
                    mbSocketSettingArrow.setImageResource(R.drawable.expand_list_arrow);
                }
                mbSocketExpanded = !mbSocketExpanded;
            }
        });
        // The bought-remotes row is hidden unless this is the official package and the cloud side
        // is selected.
        if (!VariableManager.isOfficialPackage() || settingSource != StorageMode.CLOUD) {
            downloadBoughtLayout.setVisibility(View.GONE);
        }
        setClickListeners();
        // This handler acts only on -1, which shows the no-data view, and on 5, which binds the
        // lists. Every other code the class sends, such as 2, 8, 15 or 24, reaches the default
        // branch.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        updateViewState(false);
                        break;
                    case 5:
                        updateViewState(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().getIntExtra("intent_params_key_where_from", 201) == 101) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every visit starts on the local side.
        settingSource = StorageMode.LOCAL;

        // loadSettings runs 100 ms later on the main thread, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSettings();
            }
        }, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs at the end of the cloud remote chain. It replaces the local scenes with
     * cloudScenesToSave, then reloads the app's remote data and the widget's id list.
     */
    void reloadSettings() {
        RemoteEventTracker.INSTANCE.setSyncState(0);
        remoteDownloadRunning = true;
        String currentRemoteId = null;
        /**
         * 删除本地遥控器配置，重新加载
         */
        if (remoteItems != null && remoteItems.size() > 0) {
            for (ChannelSetting item : remoteItems) {
                if (item == null || item.getRemote_id() == null)
                    continue;
                if (item.isEnable()) {
                    currentRemoteId = item.getRemote_id();
                    break;
                }
            }
        } else {
            List<RoomConfig> cnfList = DataBaseManager.getInstance().getRoomConfigs();
            if (cnfList != null) {
                for (RoomConfig cnf : cnfList) {
                    DataBaseManager.getInstance().deleteRoomConfigDb(cnf);
                }
            }
        }
        // With no cloud rooms holding remotes, the local scenes are left untouched and only the
        // reload below runs.
        if (cloudScenesToSave != null && cloudScenesToSave.size() > 0) {

            Logger.w(LOG_TAG, "downloadCloudSettings....@@@@@@@@@@@@.............删除本地配置");

            dataManager.clearScenes();

            /*
             * 保存云测配置
             */
            Logger.i(LOG_TAG, "downloadCloudSettings....############............保存云测配置");
            for (Room s : cloudScenesToSave) {
                if (s.getRemotes() != null && s.getRemotes().size() > 0) {
                    if (s.getRemote_ids() == null) {
                        s.setRemote_ids(new ArrayList<String>());
                    }
                    // remote_ids is rebuilt from the room's remotes, minus the skipped ids. For
                    // example, remotes a, b and c with b skipped give [a, c].
                    s.getRemote_ids().clear();
                    for (Remote r : s.getRemotes()) {
                        if (skippedRemoteIds.size() == 0)
                            s.getRemote_ids().add(r.getId());
                        else {
                            if (skippedRemoteIds.contains(r.getId())) {
                                continue;
                            } else {
                                s.getRemote_ids().add(r.getId());
                            }
                        }
                    }
                }
            }
            // The rooms with their rebuilt id lists are passed to dataManager.clearSceneRemotes.
            dataManager.clearSceneRemotes(cloudScenesToSave);
        }

        Logger.i(LOG_TAG, "downloadCloudSettings....############............重新加载");
        RemoteStateManager.getInstance().clearPendingIds();
        app.refreshRemoteData();
        app.loadRemoteStatus();
        app.clearRemoteStatus();
        // If the remote of the enabled channel item is missing from the current scene after the
        // refresh, it is loaded, its key and default positions are filled, and it is added back.
        if (currentRemoteId != null && !RemoteStateManager.getInstance().hasRemoteWithId(currentRemoteId)) {
            Remote remote = dataManager.getRemoteById(currentRemoteId);
            if (remote != null) {
                dataManager.fillKeyPositions(remote);
                dataManager.fillDefaultPositions(remote);
                RemoteStateManager.getInstance().addRemoteToCurrentScene(remote);
            }
        }

        List<String> widgetRemoteIds = RemoteStateManager.getInstance().getCurrentScene().getRemote_ids();
        if (widgetRemoteIds != null) {
            VariableManager.getInstance().saveWidgetRemoteIds(widgetRemoteIds);
        }
    }
}
