/*
 * Drives the chat SDK for the family feature through one lazily created shared instance. init()
 * starts or reuses SDK initialization, onInitialized logs in with the stored chat user, and the
 * connection callbacks update connectState and post EventBus events. sendMessage hands messages to
 * the SDK with a MessageSendCallback and stores those that are not commands. Incoming online and
 * offline messages are checked for command texts and envelope types before being routed to
 * FamilySyncManager. Media downloads are tracked in a static msgId map, retried on failure and
 * announced once stored.
 */
package com.ixtetro.family.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.SuperRemoteDevice;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.util.VariableManager;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.family.database.FamilyDataCache;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyMessageRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.remote.entity.User;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.im.group.ECDismissGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;
import com.yuntongxun.ecsdk.im.group.ECJoinGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECQuitGroupMsg;
import com.yuntongxun.ecsdk.im.group.ECRemoveMemberMsg;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 家庭场景的 SDK 生命周期总入口。
 *
 * 持有 ECDevice SDK 初始化/登录控制权，管理连接状态、触发同步、
 * 面向 UI 层路由消息收发。由单例实现。
 */
public class FamilyManager implements ECChatManager.OnDownloadMessageListener, ECDevice.InitListener, ECDevice.OnECDeviceConnectListener, ECDevice.OnLogoutListener, OnChatReceiveListener {

    /**
     * Created on the first getInstance call; release() clears state but keeps this instance.
     */
    private static FamilyManager instance;

    /**
     * Rebuilt in onInitialized when null or empty and nulled by onLogout, so a login after logout
     * starts from fresh parameters.
     */
    private ECInitParams initParams;

    /**
     * Starts as CONNECT_FAILED, becomes CONNECTING in init, follows onConnectState and returns to
     * CONNECT_FAILED in onLogout; onConnect picks its event id from it.
     */
    private ECDevice.ECConnectState connectState = ECDevice.ECConnectState.CONNECT_FAILED;
    /**
     * Applied to every login attempt in onInitialized and not reassigned in this class.
     */
    private ECInitParams.LoginMode loginMode = ECInitParams.LoginMode.FORCE_LOGIN;

    private Context context;
    /**
     * Cached chat user; getClientUser and onInitialized reload it from CameraPictureStore using
     * the logged-in app user's id.
     */
    private ChatUser clientUser;
    private ClientGroup clientGroup;
    /**
     * Set to the most recent message given to sendMessage.
     */
    private ECMessage pendingMessage;
    private MessageSendCallback sendCallback;
    /**
     * Set by onReceiveOfflineMessage to the SDK's own list after envelope messages of type
     * TIQAAMESSAGE have been removed from it.
     */
    List<ECMessage> offlineMessages;
    /**
     * Set once any offline batch contains a command message; read when the offline batch
     * completes.
     */
    private boolean hasOfflineCommand = false;

    /**
     * Keyed by ECMessage msgId and static, so shared by every caller; each download attempt adds
     * an entry, and success or a retry removes it.
     */
    private static HashMap<String, DownloadTask> pendingDownloads = new HashMap<>();

    // ======================================================================
    // 单例
    // ======================================================================

    private FamilyManager() {
        // The application-wide context is kept and later passed to ECDevice.initial in init.
        context = IControlApplication.getOrCreateInstance().getApplicationContext();
        // One send listener is created here and reused for every sendMessage call.
        sendCallback = new MessageSendCallback(this);
    }

    public static FamilyManager getInstance() {
        if (instance == null) {
            instance = new FamilyManager();
        }
        return instance;
    }

    // ======================================================================
    // 生命周期
    // ======================================================================

    /**
     * 主动登出 SDK，断开连接并重置本地状态。
     */
    public static void logout() {
        try {
            // Registers this manager as the logout listener so onLogout resets connectState and
            // initParams; release() runs right after ECDevice.logout returns, whether or not
            // onLogout has fired yet. Exceptions from either call are swallowed, so callers get no
            // failure signal.
            ECDevice.logout(FamilyManager.getInstance());
            FamilyManager.release();
        } catch (Exception e) {
            // 忽略登出时抛出的异常
        }
    }

    public static boolean isSdkInitialized() {
        // Reports the SDK's own initialization flag, not this manager's connectState.
        return ECDevice.isInitialized();
    }

    // ======================================================================
    // 消息下载引擎
    // ======================================================================

    /**
     * 开始或重试下载任务，每个任务最多尝试 3 次。
     */
    private void startDownload(DownloadTask task) {
        // The map key is the message id, so a task without a message cannot be tracked.
        if (task == null || task.message == null) return;
        if (task.hasExceededRetries()) return;

        // Counting before the request means a new task attempts at counts 1, 2 and 3; a fourth
        // call finds retryCount 3 and returns at the check above.
        task.incrementRetry();
        if (ECDevice.getECChatManager() != null) {
            // thumbnail selects the thumbnail download, otherwise the full media body; this
            // manager is the listener, so results arrive in onDownloadMessageComplete.
            if (task.thumbnail) {
                ECDevice.getECChatManager().downloadThumbnailMessage(task.message, this);
            } else {
                ECDevice.getECChatManager().downloadMediaMessage(task.message, this);
            }
        }
        // Recorded after the request is issued; a later attempt for the same msgId replaces the
        // entry.
        pendingDownloads.put(task.message.getMsgId(), task);
    }

    // ======================================================================
    // 消息收发路由
    // ======================================================================

    /**
     * 发送一条消息。命令消息不入库，返回 0；
     * 其余消息写入本地存储并返回插入的行 ID。
     */
    public static long sendMessage(ECMessage message) {
        // Remembered before sending, whether or not the SDK is available.
        FamilyManager.getInstance().setPendingMessage(message);
        ECChatManager chatManager = ECDevice.getECChatManager();
        // Without a chat manager nothing is sent; the message is marked FAILED and still goes
        // through the storage step below, so a failed ordinary message is inserted with that
        // status.
        if (chatManager != null) {
            // Send time is stamped from the local clock just before handing off; the final status
            // arrives later in MessageSendCallback.
            message.setMsgTime(System.currentTimeMillis());
            chatManager.sendMessage(message, FamilyManager.getInstance().sendCallback);
        } else {
            message.setMsgStatus(ECMessage.MessageStatus.FAILED);
        }
        if (message.getType() == ECMessage.Type.TXT &&
                ((ECTextMessageBody) message.getBody()).getMessage().equals("MDIFYNAME")) {
            return 0;
        }
        // Command texts are signals rather than chat content and are never stored; e.g. a TXT body
        // FRIENDACTION returns 0, while a TXT body hello is inserted and its row id returned.
        if (isCommandMessage(message)) {
            return 0;
        }
        // The SEND direction is stored as its enum ordinal.
        return FamilyMessageRepo.insertMessage(message, ECMessage.Direction.SEND.ordinal());
    }

    /**
     * 命令消息指内容为 MDIFYNAME / FRIENDACTION 的 TXT 消息。
     */
    public static boolean isCommandMessage(ECMessage message) {
        // Only exact, case-sensitive matches count, so mdifyname or MDIFYNAME followed by a space
        // are ordinary text; non-TXT messages are never commands.
        if (message.getType() == ECMessage.Type.TXT) {
            String mMsg = ((ECTextMessageBody) message.getBody()).getMessage();
            if (mMsg.equals("MDIFYNAME")) return true;
            if (mMsg.equals("FRIENDACTION")) return true;
        }
        return false;
    }

    /**
     * 处理入站命令消息，由 OnReceivedMessage 回调分发：
     * MDIFYNAME    -> 刷新该会话对应家庭群组的信息
     * FRIENDACTION -> 刷新好友列表
     */
    public static boolean handleCommandMessage(ECMessage message) {
        if (message.getType() == ECMessage.Type.TXT) {
            String mMsg = ((ECTextMessageBody) message.getBody()).getMessage();
            if (mMsg.equals("MDIFYNAME")) {
                // The session id is used as the group id for the local lookup; an unknown group
                // skips the sync but the message still counts as handled.
                ClientGroup familyGroup = FamilyGroupRepo.getGroup(message.getSessionId());
                if (familyGroup != null)
                    FamilySyncManager.getInstance().startSync(familyGroup.getFamilyid());
                return true;
            } else if (mMsg.equals("FRIENDACTION")) {
                // FRIENDACTION is not tied to a session and always triggers a member sync.
                FamilySyncManager.getInstance().syncMembers();
                return true;
            }
        }
        // Returning false lets OnReceivedMessage go on to envelope parsing.
        return false;
    }

    /**
     * 当多媒体消息实体下载完成后被调用，负责补全语音时长、更新
     * 本地存储中的消息记录，并发送下载完成事件。
     */
    private synchronized void onMessageDownloaded(ECMessage message) {
        // Runs under this instance's lock, so two download completions cannot interleave in this
        // method.
        if (message == null) return;
        // The voice duration is recomputed from the downloaded local file so the stored record
        // carries it when updateMessage writes the row.
        if (message.getType() == ECMessage.Type.VOICE) {
            ECVoiceMessageBody voiceMessageBody = (ECVoiceMessageBody) message.getBody();
            voiceMessageBody.setDuration(TextUtil.getVoiceDuration(voiceMessageBody.getLocalUrl()));
        }
        // The task is removed and announced only when the update changed at least one row;
        // otherwise its entry stays in pendingDownloads.
        if (FamilyMessageRepo.updateMessage(message) > 0) {
            DownloadTask task = pendingDownloads.remove(message.getMsgId());
            if (task != null && task.message != null) {
                List<ECMessage> messageArrayList = new ArrayList<ECMessage>();
                messageArrayList.add(task.message);
                Event messageEvent = new Event();
                messageEvent.setId(31081);
                // The event, posted with id 31081, carries the message object stored in the task.
                messageEvent.setObject(task.message);
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    // ======================================================================
    // 重置 / 清理
    // ======================================================================

    /**
     * 重置当前用户、当前群组以及各本地缓存仓库。
     */
    public static void release() {
        // The user and group are cleared first, and getClientUser can later reload the user from
        // storage; connectState and initParams are left unchanged.
        FamilyManager.getInstance().setClientUser(null);
        FamilyManager.getInstance().setClientGroup(null);
        FamilyGroupRepo.reset();
        FamilyMemberRepo.reset();
        FamilyMessageRepo.reset();
        FamilyDataCache.reset();
    }

    // ======================================================================
    // SDK 回调
    // ======================================================================

    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage msg) {
        if (msg != null) {
            // Decides whether groups are refreshed at the end; it starts true and each branch may
            // clear it.
            boolean isUpdate = true;
            if (msg.getType() == ECGroupNoticeMessage.ECGroupMessageType.JOIN) {
                ECJoinGroupMsg joinGroupMsg = (ECJoinGroupMsg) msg;
                // A join by the local user, whose im token equals the member, triggers no refresh;
                // joins by others do.
                if (FamilyManager.getInstance().getClientUser().getIm_token().equals(joinGroupMsg.getMember()))
                    isUpdate = false;
            } else if (msg.getType() == ECGroupNoticeMessage.ECGroupMessageType.QUIT) {
                ECQuitGroupMsg quitGroupMsg = (ECQuitGroupMsg) msg;
                if (FamilyManager.getInstance().getClientUser().getIm_token().equals(quitGroupMsg.getMember()))
                    isUpdate = false;
                // When another member quits, the session keyed by that member is deleted and
                // groups refresh; the local user's own quit does neither.
                if (isUpdate) {
                    FamilyMessageRepo.deleteSession(quitGroupMsg.getMember());
                }
            } else if (msg.getType() == ECGroupNoticeMessage.ECGroupMessageType.REMOVE_MEMBER) {
                ECRemoveMemberMsg removeMemberMsg = (ECRemoveMemberMsg) msg;
                // When the local user is removed, the group session and the session with the
                // group's owner are deleted and groups refresh; removal of someone else only
                // refreshes.
                if (removeMemberMsg.getMember().equals(FamilyManager.getInstance().getClientUser().getIm_token())) {
                    ClientGroup familyGroup = FamilyGroupRepo.getGroup(removeMemberMsg.getGroupId());
                    FamilyMessageRepo.deleteSession(removeMemberMsg.getGroupId());
                    if (familyGroup != null && familyGroup.getOwner() != null)
                        FamilyMessageRepo.deleteSession(familyGroup.getOwner());
                }
            } else if (msg.getType() == ECGroupNoticeMessage.ECGroupMessageType.DISMISS) {
                isUpdate = false;
                ECDismissGroupMsg dismissGroupMsg = (ECDismissGroupMsg) msg;
                FamilyMessageRepo.deleteSession(dismissGroupMsg.getGroupId());
                // The group is looked up before deleteGroup so its owner is still known for
                // deleting the owner session; a dismissal triggers no refresh.
                ClientGroup familyGroup = FamilyGroupRepo.getGroup(dismissGroupMsg.getGroupId());
                if (familyGroup != null && familyGroup.getOwner() != null)
                    FamilyMessageRepo.deleteSession(familyGroup.getOwner());
                FamilyGroupRepo.deleteGroup(dismissGroupMsg.getGroupId());
            } else {
                // Any other notice type is ignored.
                isUpdate = false;
            }
            // The refresh also needs a client user, which getClientUser may reload from storage.
            if (isUpdate && FamilyManager.getInstance().getClientUser()!=null)
                FamilySyncManager.refreshGroups(FamilyManager.getInstance().getClientUser().getMemberid());
        }
    }

    /**
     * SDK 消息总回调（OnChatReceiveListener）。
     *
     * 好友/群组命令消息交由 handleCommandMessage 处理；
     * 其余消息仅在 userData 中 IxtetroMessageType == 1 时交由
     * FamilySyncManager 处理。
     */
    @Override
    public void OnReceivedMessage(ECMessage message) {
        // Command messages stop here; everything else is routed only through its userData.
        if (!handleCommandMessage(message)) {
            String userData = message.getUserData();
            if (userData != null && !TextUtils.isEmpty(userData)) {
                try {
                    // userData is parsed as a JSON MessageEnvelope; malformed JSON throws and the
                    // message is dropped in the empty catch.
                    MessageEnvelope messageUserData = JSON.parseObject(userData, MessageEnvelope.class);
                    if (messageUserData != null) {
                        // Only envelopes whose IxtetroMessageType equals TIQAAMESSAGE reach
                        // FamilySyncManager; other values are ignored.
                        if (messageUserData.getIxtetroMessageType() == MessageEnvelope.TIQAAMESSAGE) {
                            FamilySyncManager.onMessageReceived(message, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public ECDevice.ECConnectState getConnectState() {
        return connectState;
    }

    @Override
    public int onGetOfflineMessage() {
        return -1;
    }

    @Override
    public void onReceiveDeskMessage(ECMessage ecMessage) {

    }

    @Override
    public void onSoftVersion(String s, int i) {

    }

    @Override
    public void onServicePersonVersion(int i) {

    }

    @Override
    public void onOfflineMessageCount(int i) {

    }

    @Override
    public void onReceiveOfflineMessage(List<ECMessage> list) {
        // 命令消息只做标记；IxtetroMessageType 为 1 的消息从列表中移除
        Iterator<ECMessage> iterator = list.iterator();
        while (iterator.hasNext()){
            ECMessage message =iterator.next();
            // Command messages stay in the list and only set the flag, skipping envelope parsing.
            if (isCommandMessage(message)){
                hasOfflineCommand = true;
                continue;
            }
            String userData = message.getUserData();
            if (userData != null && !TextUtils.isEmpty(userData)) {
                try {
                    MessageEnvelope messageUserData = JSON.parseObject(userData, MessageEnvelope.class);
                    if (messageUserData != null && messageUserData.getIxtetroMessageType()==MessageEnvelope.TIQAAMESSAGE) {
                            // The SDK's list itself is changed through the iterator; e.g. a batch
                            // of plain text, FRIENDACTION and a TIQAAMESSAGE envelope leaves plain
                            // text and FRIENDACTION.
                            iterator.remove();
                    }
                } catch (Exception e) {
                    // On a parse failure the message is logged and kept in the list.
                    Log.e("ECChatManager",e.getMessage());
                }
            }
        }
        // The filtered list itself is kept, not a copy.
        offlineMessages = list;
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {
        // 离线消息中含有命令消息时，刷新群组与好友列表
        if (hasOfflineCommand && getClientUser() != null) {
            // Groups and members are refreshed once after the whole batch, instead of once per
            // command as online handling does.
            FamilySyncManager.refreshGroups(getClientUser().getMemberid());
            FamilySyncManager.getInstance().syncMembers();
        }
    }

    @Override
    public void onReceiveMessageNotify(ECMessageNotify notify) {
        if (notify != null){
            // The notification is serialized to JSON only for the log.
            Log.e("ECChatManager",JSON.toJSONString(notify));
        }
    }

    public void setPendingMessage(ECMessage pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    public void setClientGroup(ClientGroup clientGroup) {
        this.clientGroup = clientGroup;
    }

    public void setClientUser(ChatUser clientUser) {
        this.clientUser = clientUser;
    }
    public ChatUser getClientUser() {
        // 如果当前用户信息为空，尝试从存储中获取用户信息
        if (clientUser == null) {
            // 从变量管理器获取当前登录的用户信息
            User user = VariableManager.getInstance().getCurrentUser();
            // When nothing is cached, the logged-in app user's id selects the stored ChatUser; the
            // result is still null when no app user is logged in or none was stored.
            if (user != null) {
                // 从存储中获取之前存储的聊天用户信息
                clientUser = CameraPictureStore.getChatUser(String.valueOf(user.getId()));
            }
        }

        return clientUser;
    }

    public void init() {
        // Before initialization, state becomes CONNECTING and ECDevice.initial is started with
        // this as listener, so onInitialized or onError follows; otherwise onInitialized runs
        // directly to log in again.
        if (!ECDevice.isInitialized()) {
            // 正在连接
            connectState = ECDevice.ECConnectState.CONNECTING;
            // 初始化SDK
            ECDevice.initial(context, this);
            ECDevice.getECDeviceOnlineState();
        } else {
            // SDK已经初始化成功
            onInitialized();
        }
    }

    @Override
    public void onInitialized() {
        Log.e("ECChatManager", " onInitialized : sdk初始化成功");

        // Parameters are recreated when missing or emptied, as after onLogout; reset() then drops
        // earlier login values before they are set again.
        if (initParams == null || initParams.getInitParams() == null || initParams.getInitParams().isEmpty()) {
            // 重新创建并设置登录参数
            initParams = ECInitParams.createParams();
        }
        // 重设参数
        initParams.reset();
        User user = VariableManager.getInstance().getCurrentUser();
        // With an app user logged in, clientUser is replaced by the stored record, which may be
        // null, and login is skipped in that case.
        if (user != null) {
            clientUser = CameraPictureStore.getChatUser(String.valueOf(user.getId()));
            if (clientUser != null) {
                // 设置登录信息
                initParams.setUserid(String.valueOf(clientUser.getIm_token()));
                initParams.setAppKey(clientUser.getAppKey());
                initParams.setToken(clientUser.getAppToken());
                // 设置身份验证方式
                initParams.setMode(FamilyManager.getInstance().loginMode);
                // Login is attempted only when validate() accepts the parameters; listeners are
                // attached first so connection events and messages reach this manager. A login
                // exception is swallowed and connectState is left as it was.
                if (initParams.validate()) {
                    initParams.setOnChatReceiveListener(this);
                    initParams.setOnDeviceConnectListener(this);
                    try {
                        ECDevice.login(initParams);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception vExcetion) {
        Log.e("ECChatManager", " onError : " + vExcetion.toString());
    }


    @Override
    public void onConnect() {
        Log.e("ECChatManager", " onConnect : ");
        Event event = new Event();
        // Event 11002 is posted when connectState is CONNECT_FAILED; any other state, CONNECTING
        // included, posts 11001 and saves clientUser. The state itself is attached.
        if (connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
            event.setId(11002);
        } else {
            event.setId(11001);
            CameraPictureStore.saveChatUser(clientUser);
        }
        event.setObject(connectState);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        Log.e("ECChatManager", " onConnectState : " + state.toString());
        // Stored before the event is built, so listeners calling getConnectState see the new
        // value.
        this.connectState = state;
        Event event = new Event();
        // CONNECT_FAILED posts 11002 and CONNECT_SUCCESS posts 11001 after saving clientUser; any
        // other state posts the event without setting an id here.
        if (this.connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
            event.setId(11002);
        } else if (this.connectState == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            event.setId(11001);
            CameraPictureStore.saveChatUser(clientUser);

            // On success with RfDeviceManager's busy flag set, a background thread starts an RF
            // device search for every stored group and clears the flag after the loop.
            if (RfDeviceManager.getInstance().busy) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<ClientGroup> clientGroupList = FamilyGroupRepo.getAllGroups();
                        for (ClientGroup group : clientGroupList) {
                            // Copied into a final local so the anonymous callback refers to this
                            // loop's group.
                            final ClientGroup mgroup = group;
                            SuperRemoteDevice superRemoteDevice = SuperRemoteDevice.getOrCreate(IControlApplication.getAppContext(), group);

                            superRemoteDevice.searchRfDevices(0, 0, new RfSearchCallback() {
                                @Override
                                public void onSearchResult(int resultCode, List<RfDevice> devices) {
                                    // Null or empty results sync nothing; found devices are tagged
                                    // with the EDA owner type and the group's family id, synced
                                    // under that group, then event 50001 is sent.
                                    if (devices != null && devices.size() > 0) {
                                        for (RfDevice device : devices) {
                                            device.setOwnerType(RfDevice.OWNER_TYPE_EDA);
                                            device.setOwnerId(Long.toString(mgroup.getFamilyid()));
                                        }
                                        RfDeviceManager.getInstance().syncDevices(devices, 0, Long.toString(mgroup.getFamilyid()), mgroup.getName());
                                        new Event(50001).send();
                                    }
                                }
                            });
                        }
                        RfDeviceManager.getInstance().busy = false;
                    }
                }).start();
            }
        }
        event.setObject(this.connectState);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDisconnect(ECError error) {
        // Only logs; connectState keeps the value last set by onConnectState.
        if (error != null) {
            Log.e("ECChatManager", " onDisconnect : " + error.errorCode);
        }
    }

    @Override
    public void onLogout() {
        Log.e("ECChatManager", " onLogout ");
        // Set on the shared instance; the parameters are cleared and dropped so the next
        // onInitialized builds new ones.
        FamilyManager.getInstance().connectState = ECDevice.ECConnectState.CONNECT_FAILED;
        if (initParams != null && initParams.getInitParams() != null) {
            // 清除登录参数
            initParams.getInitParams().clear();
        }
        initParams = null;
    }

    @Override
    public void onProgress(String msgId, int totalByte, int progressByte) {
        // Progress is only logged and does not affect retries.
        String mMessage = "[IMChattingHelper - onProgress] msgId: " + msgId + " , totalByte: " + totalByte + " , progressByte:" + progressByte;
        Log.e("ECChatManager", mMessage);
    }

    /**
     * 消息下载完成后的回调，由 SDK 驱动
     *
     * @param error   错误信息
     * @param message 下载完成后的消息体
     */
    @Override
    public void onDownloadMessageComplete(ECError error, ECMessage message) {
        // Only errorCode 200 counts as success, and onMessageDownloaded then removes the task. Any
        // other code removes the task and calls startDownload again, which stops once three
        // attempts have started; a msgId with no tracked task is not retried.
        if (error.errorCode == 200) {
            if (message != null) {
                onMessageDownloaded(message);
            }
        } else {
            DownloadTask taskInfo = pendingDownloads.remove(message.getMsgId());
            if (taskInfo != null) {
                startDownload(taskInfo);
            }
        }
    }
}
