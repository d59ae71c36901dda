/*
 * Keeps the app's locally stored family groups, their members and a friends list in step with the
 * remote family service, and reports each outcome as an EventBus Event whose id tells success from
 * failure. Static helpers wrap FamilyClient requests, most on a new thread, and map the server's
 * integer result code to one of two or three event ids. loadGroups and refreshGroups share the
 * static syncing flag. They rewrite every returned family into FamilyGroupRepo and
 * FamilyMemberRepo, drop local groups the server no longer lists, then call syncMembers on the
 * singleton. syncMembers is throttled by shouldSync and retried through retryCount, and
 * onMessageReceived routes incoming IM messages to camera storage or alarm handling.
 */
package com.ixtetro.family.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.family.callback.FamiliesCallback;
import com.ixtetro.family.callback.FamilyCallback;
import com.ixtetro.family.callback.JoinCallback;
import com.ixtetro.family.callback.MemberCallback;
import com.ixtetro.family.callback.MembersCallback;
import com.ixtetro.family.callback.PeekCallback;
import com.ixtetro.family.callback.ResultCallback;
import com.ixtetro.family.callback.SignUpCallback;
import com.ixtetro.family.callback.api.FamilyClient;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyMessageRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.CameraRecord;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.entity.ClientGroupMember;
import com.ixtetro.family.model.AccountInfo;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyInfo;
import com.ixtetro.family.model.FamilyMemberInfo;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.yuntongxun.ecsdk.ECChatManager.OnSendMessageListener;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FamilySyncManager {
    public static final String TAG = FamilySyncManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused. The instance methods keep their state
     * (retryCount, familyApi) on this one object, which is why the static loaders reach
     * syncMembers through getInstance.
     */
    public static FamilySyncManager instance;
    /**
     * Guard shared by loadGroups and refreshGroups. Each sets it before starting its thread and
     * clears it only as the first step of its FamiliesCallback. While a request from either is
     * outstanding, further calls to both return at once without posting any event.
     */
    public static boolean syncing = false;
    private int unusedCounter = 0;
    /**
     * Time in milliseconds of the last call shouldSync accepted. It starts at 0, so the first call
     * in the process is accepted.
     */
    private static long lastSyncTime;

    public static FamilySyncManager getInstance() {
        if (instance == null) {
            instance = new FamilySyncManager();
        }
        return instance;
    }

    /**
     * Accepts a sync when more than 10,000 ms have passed since the last accepted one, or when the
     * clock reads earlier than the stored stamp; only an accepted call moves the stamp. Example:
     * with stamp 50,000, a call at 58,000 gives a gap of 8,000 and is refused, and the stamp is
     * kept. At 61,000 the gap is 11,000, so it returns true and the stamp becomes 61,000. If the
     * clock is set back to 40,000, the gap is negative and the call is accepted too.
     */
    static boolean shouldSync() {
        long time = System.currentTimeMillis();
        if (time - lastSyncTime > 1000 * 10 || time - lastSyncTime < 0/*防止时间错乱问题*/) {
            lastSyncTime = time;
            return true;
        }
        return false;
    }

    /**
     * Counts consecutive failed getFriends attempts in the current syncMembers run. Zero marks a
     * fresh call, and only fresh calls are held back by the shouldSync throttle.
     */
    int retryCount = 0;

    /**
     * Unlike exitGroup, this starts no thread: joinFamily is invoked on the caller's thread.
     * Result 10000 posts event 31091 and any other result posts 31092. Neither event carries an
     * object, and nothing is written to the local store.
     */
    public static void createFamily(long id, long memberId, String familyName, String groupName, String portraitUrl) {
        new FamilyClient().joinFamily(id, memberId, familyName, groupName, portraitUrl, 0d, 0d, new JoinCallback() {
            @Override
            public void onJoined(int i) {
                Event event = new Event();
                if (i == 10000) {
                    event.setId(31091);
                } else {
                    event.setId(31092);
                }
                EventBus.getDefault()
                        .post(event);
            }
        });
    }

    /**
     * Runs quitFamily on a new thread using the group's familyid. On result 10000, the group and
     * its conversation are removed locally before event 31141 is posted, so listeners see the
     * store already updated. On any other result, 31142 is posted and local data is kept. Both
     * events carry the group passed in.
     */
    public static void exitGroup(final ClientGroup group, final long memberId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().quitFamily(memberId, group.getFamilyid(), new JoinCallback() {
                    @Override
                    public void onJoined(int i) {
                        Event event = new Event();
                        if (i == 10000) {
                            event.setId(31141);
                            event.setObject(group);
                            FamilyGroupRepo.removeGroup(group.getGroupId());
                            FamilyMessageRepo.deleteConversation(group.getGroupId());
                        } else {
                            event.setId(31142);
                            event.setObject(group);
                        }
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();
    }


    /**
     * Image messages become a CameraRecord built from the envelope's command id, the message time
     * and the image's remote URL; every other message is treated as a text command. The envelope
     * is parsed from the user data before the type is checked, though only the image branch reads
     * it.
     */
    public static void onMessageReceived(ECMessage message, OnSendMessageListener listener) {
        MessageEnvelope envelope = JSON.parseObject(message.getUserData(), MessageEnvelope.class);

        if (message.getType() == ECMessage.Type.IMAGE) {
            String groupIdImCmd = envelope.getCommandId();
            long timestamp = message.getMsgTime();
            ECImageMessageBody body = (ECImageMessageBody) message.getBody();
            String cameraUrl = body.getRemoteUrl();
            CameraRecord cameraRecord = new CameraRecord(groupIdImCmd, cameraUrl, false, timestamp);
            // The record is stored under the current client user's im_token joined directly to the
            // current group's id. Example: token "u1" and group "g7" give the key "u1g7". Both
            // FamilyManager's client user and DeviceManager's current group must already be set,
            // as loadGroups and refreshGroups arrange when they find the user; if either is null
            // this line throws.
            CameraPictureStore.saveRecord(FamilyManager.getInstance().getClientUser().getIm_token() + DeviceManager.getInstance().getCurrentGroup().getGroupId(), cameraRecord);
            MessageSender.getInstance().notifyMessage(message);
        } else {
            // The cast assumes every non-image message carries an ECTextMessageBody; a message
            // with any other body type throws ClassCastException here.
            String cmdBody = ((ECTextMessageBody) message.getBody()).getMessage();
            ControlCommand cmd = JSON.parseObject(cmdBody, ControlCommand.class);
            Log.e(TAG, cmdBody);
            if (cmd != null) {
                // Only task type 9 is acted on: its taskObj is turned back into a string with
                // toString, reparsed as an AlarmMessage and passed to
                // RfSecurityHelper.processAlarm. Every other type hits default and does nothing
                // beyond the notify below. Listing the default label first does not change which
                // case matches.
                switch (cmd.getTaskType()) {
                    default:
                        break;
                    case 9:
                        AlarmMessage alarmMessage = JSON.parseObject(cmd.getTaskObj()
                                .toString(), AlarmMessage.class);
                        RfSecurityHelper.processAlarm(alarmMessage);
                        break;

                }
                // Reached only when the body parsed to a non-null command. A text message whose
                // body yields null is neither handled nor forwarded to MessageSender.
                MessageSender.getInstance().notifyMessage(message);
            }
        }
    }

    /**
     * id is compared against each member's member_id below, so it identifies the current user by
     * member id; refreshGroups uses the user id instead. Codes 10000 and 12000 both take the
     * storing path and post 31031. Any other code posts 31032 and leaves the local store
     * untouched.
     */
    public static void loadGroups(final long id) {
        if (syncing) {
            return;
        }
        syncing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().loadFamilies(id, new FamiliesCallback() {

                    @Override
                    public void onFamilies(int code, List<Family> list) {
                        // Cleared before anything else, on both the success and failure branches,
                        // so a later loadGroups or refreshGroups can run even if the processing
                        // below throws.
                        FamilySyncManager.syncing = false;

                        Event event = new Event();
                        if (code == 10000 || code == 12000) {
                            event.setId(31031);
                            if (list != null && list.size() > 0) {
                                event.setObject(list);
                                // Local ids are read before any group is saved. The clean-up after
                                // the loop then compares the store as it was before this sync
                                // against the ids the server returned.
                                List<String> localGroupIds = FamilyGroupRepo.getGroupIds();
                                List<String> remoteGroupIds = new ArrayList<>();
                                for (Family family : list) {
                                    remoteGroupIds.add(family.getIm_token());
                                    ClientGroup newGroup = new ClientGroup();
                                    // A family's im_token serves as both the group id and the
                                    // group's im_token, and it is what the stale-group check below
                                    // matches on.
                                    newGroup.setGroupId(family.getIm_token());
                                    newGroup.setName(family.getName());
                                    newGroup.setCount(family.getMembers()
                                            .size());
                                    newGroup.setHost_id(family.getHost_id());
                                    newGroup.setFamilyid(family.getId());
                                    newGroup.setIm_token(family.getIm_token());
                                    newGroup.setPortrait(family.getPortrait_url());
                                    newGroup.setType(family.getType());
                                    newGroup.setFoundation_id(family.getFoundation_id());

                                    List<FamilyMemberInfo> members = family.getMembers();
                                    List<ClientGroupMember> voipAccounts = new ArrayList<>();
                                    for (FamilyMemberInfo c : members) {
                                        ClientGroupMember member = new ClientGroupMember();
                                        member.setDisplayName(c.getName());
                                        member.setVoipAccount(c.getIm_token());
                                        member.setBelong(family.getIm_token());
                                        member.setPortraitUrl(c.getPortrait_url());
                                        member.setFamilyid(c.getFamily_id());
                                        member.setImAccount(c.getIm_token());
                                        member.setMemberid(c.getMember_id());
                                        // An alias that is null or only whitespace falls back to
                                        // the family name. Example: alias "  " trims to "" and
                                        // gives the family name, while alias "Home" is kept.
                                        member.setGroupName((c.getFamily_alias() == null || c.getFamily_alias()
                                                .trim()
                                                .equals("")) ? family.getName() : c.getFamily_alias());

                                        // Only the member whose member_id equals the family's
                                        // host_id fills in the owner and owner name; if no member
                                        // matches, both stay unset.
                                        if (c.getMember_id() == newGroup.getHost_id()) {
                                            newGroup.setOwner(c.getIm_token());
                                            newGroup.setOwnerName(c.getName());
                                        }

                                        // For the current user's own entry, the group is renamed
                                        // to that member's alias, or to the member's name when the
                                        // alias is null or empty. TextUtils.isEmpty does not trim,
                                        // so a whitespace-only alias becomes the group name here
                                        // even though groupName above fell back to the family
                                        // name. A ChatUser built from this entry replaces
                                        // FamilyManager's client user and is saved. When the user
                                        // belongs to several families, the last one in the list
                                        // wins.
                                        if (id == c.getMember_id()) {
                                            //设置默认家庭名称为当前用户的家庭别名
                                            newGroup.setName(TextUtils.isEmpty(c.getFamily_alias()) ? c.getName() : c.getFamily_alias());
                                            ChatUser clientUser = new ChatUser(c.getUser_id(), member.getMemberid(), member.getImAccount(), member.getDisplayName(), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_id), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_token));
                                            FamilyManager.getInstance().setClientUser(clientUser);
                                            CameraPictureStore.saveChatUser(clientUser);
                                        }

                                        voipAccounts.add(member);
                                    }
                                    // Members are cleared before the new list is saved, so members
                                    // the server dropped disappear; swapping the two calls would
                                    // erase the fresh list.
                                    FamilyMemberRepo.clearMembers(newGroup.getGroupId());
                                    FamilyMemberRepo.saveMembers(voipAccounts);
                                    FamilyGroupRepo.saveGroup(newGroup, true, false);
                                    // The current group is filled only when none is set. With no
                                    // prior selection, the first family in the server's list
                                    // becomes current and later families leave it alone.
                                    if (DeviceManager.getInstance().getCurrentGroup() == null) {
                                        DeviceManager.getInstance()
                                                .setCurrentGroup(newGroup);
                                    }
                                }

                                // Any local group whose id is not among the returned im_tokens is
                                // deleted. Example: local [g1, g2] and server [g2, g3] delete g1,
                                // while g3 was just saved in the loop.
                                if (!localGroupIds.isEmpty()) {
                                    for (String localGroupId : localGroupIds) {
                                        if (!remoteGroupIds.contains(localGroupId)) {
                                            FamilyGroupRepo.deleteGroup(localGroupId);
                                        }
                                    }
                                }
                            } else {
                                // An empty or null list on a success code is taken as the user
                                // having no families. The ids are read first because clearGroups
                                // would leave nothing to iterate; then every group's members are
                                // cleared and all groups are removed.
                                List<String> localGroupIds = FamilyGroupRepo.getGroupIds();
                                for (String localGroupId : localGroupIds) {
                                    FamilyMemberRepo.clearMembers(localGroupId);
                                }
                                FamilyGroupRepo.clearGroups();
                            }

                            // Friend sync starts after the group store is rewritten, on both list
                            // branches but only for success codes. It still passes through
                            // syncMembers' ten-second throttle and its client-user check.
                            FamilySyncManager.getInstance()
                                    .syncMembers();
                        } else {
                            event.setId(31032);
                        }
                        // Posted after the local writes above, so a listener reacting to 31031
                        // reads groups that are already updated. The success event carries the
                        // family list only when it was non-empty.
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();

    }

    /**
     * Follows the same flow as loadGroups with two differences. Families are fetched by user id
     * and the current user's entry is matched on user_id, and a successful load also sets
     * RfDeviceManager's busy flag. Because it shares the syncing flag with loadGroups, a call made
     * while either is outstanding returns without a request.
     */
    public static void refreshGroups(final long userId) {
        if (syncing) {
            return;
        }
        syncing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().loadFamiliesByUserId(userId, new FamiliesCallback() {

                    @Override
                    public void onFamilies(int code, List<Family> list) {
                        FamilySyncManager.syncing = false;

                        Event event = new Event();
                        if (code == 10000 || code == 12000) {
                            event.setId(31031);
                            if (list != null && list.size() > 0) {
                                event.setObject(list);
                                List<String> localGroupIds = FamilyGroupRepo.getGroupIds();
                                List<String> remoteGroupIds = new ArrayList<>();
                                for (Family family : list) {
                                    remoteGroupIds.add(family.getIm_token());
                                    ClientGroup newGroup = new ClientGroup();
                                    newGroup.setGroupId(family.getIm_token());
                                    newGroup.setName(family.getName());
                                    newGroup.setCount(family.getMembers()
                                            .size());
                                    newGroup.setHost_id(family.getHost_id());
                                    newGroup.setFamilyid(family.getId());
                                    newGroup.setIm_token(family.getIm_token());
                                    newGroup.setPortrait(family.getPortrait_url());
                                    newGroup.setType(family.getType());
                                    newGroup.setFoundation_id(family.getFoundation_id());
                                    List<FamilyMemberInfo> members = family.getMembers();
                                    List<ClientGroupMember> voipAccounts = new ArrayList<>();
                                    for (FamilyMemberInfo c : members) {
                                        ClientGroupMember member = new ClientGroupMember();
                                        member.setDisplayName(c.getName());
                                        member.setVoipAccount(c.getIm_token());
                                        member.setBelong(family.getIm_token());
                                        member.setPortraitUrl(c.getPortrait_url());
                                        member.setFamilyid(c.getFamily_id());
                                        member.setImAccount(c.getIm_token());
                                        member.setMemberid(c.getMember_id());
                                        member.setGroupName((c.getFamily_alias() == null || c.getFamily_alias()
                                                .trim()
                                                .equals("")) ? family.getName() : c.getFamily_alias());

                                        if (c.getMember_id() == newGroup.getHost_id()) {
                                            newGroup.setOwner(c.getIm_token());
                                            newGroup.setOwnerName(c.getName());
                                        }

                                        if (userId == c.getUser_id()) {
                                            //设置默认家庭名称为当前用户的家庭别名
                                            newGroup.setName(TextUtils.isEmpty(c.getFamily_alias()) ? c.getName() : c.getFamily_alias());
                                            // The ChatUser takes its user id from the argument
                                            // rather than from the member entry, since the two
                                            // were just found equal.
                                            ChatUser clientUser = new ChatUser(userId, member.getMemberid(), member.getImAccount(), member.getDisplayName(), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_id), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_token));
                                            FamilyManager.getInstance().setClientUser(clientUser);
                                            CameraPictureStore.saveChatUser(clientUser);
                                        }

                                        voipAccounts.add(member);
                                    }

                                    FamilyMemberRepo.clearMembers(newGroup.getGroupId());
                                    FamilyMemberRepo.saveMembers(voipAccounts);
                                    FamilyGroupRepo.saveGroup(newGroup, true, false);
                                    if (DeviceManager.getInstance().getCurrentGroup() == null) {
                                        DeviceManager.getInstance()
                                                .setCurrentGroup(newGroup);
                                    }
                                }

                                if (!localGroupIds.isEmpty()) {
                                    for (String localGroupId : localGroupIds) {
                                        if (!remoteGroupIds.contains(localGroupId)) {
                                            FamilyGroupRepo.deleteGroup(localGroupId);
                                        }
                                    }
                                }
                            } else {
                                List<String> localGroupIds = FamilyGroupRepo.getGroupIds();
                                for (String localGroupId : localGroupIds) {
                                    FamilyMemberRepo.clearMembers(localGroupId);
                                }
                                FamilyGroupRepo.clearGroups();
                            }

                            FamilySyncManager.getInstance()
                                    .syncMembers();
                            // Set only on the success codes, after syncMembers has been called;
                            // the failure branch leaves the flag unchanged.
                            RfDeviceManager.getInstance().busy = true;
                        } else {
                            event.setId(31032);
                        }
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();

    }

    /**
     * Sends the code through FamilyClient.signUp with an empty third argument on a new thread.
     * Results 10000 and 12011 both post 31101 carrying the returned FriendInfo, and any other
     * result posts 31102 without an object. Nothing is stored locally.
     */
    public static void searchMember(final long id, String memberCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().signUp(id, memberCode, "", new SignUpCallback() {
                    @Override
                    public void onSignUp(int i, FriendInfo friendInfo) {
                        Event event = new Event();
                        if (i == 10000 || i == 12011) {
                            event.setId(31101);
                            event.setObject(friendInfo);
                        } else {
                            event.setId(31102);
                        }
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up a family by code on a new thread without touching local storage. Result 10000 posts
     * 31071 with the FamilyInfo, 12012 posts 31073 and any other result posts 31072; the last two
     * carry no object.
     */
    public static void queryFamilyInfo(String familyCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().peekFamily(familyCode, new PeekCallback() {
                    @Override
                    public void onPeek(int code, FamilyInfo familyInfo) {
                        Event event = new Event();
                        if (code == 10000) {
                            event.setId(31071);
                            event.setObject(familyInfo);
                        } else if (code == 12012) {
                            event.setId(31073);
                        } else {
                            event.setId(31072);
                        }
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();
    }

    /**
     * Client shared by the instance methods. Each method recreates it if it is null before use.
     */
    public FamilyClient familyApi = new FamilyClient();

    //获取联系人列表
    public void syncMembers() {
        // The retry budget: a fresh call plus up to three retries. Exceeding 3 here resets the
        // counter so the next fresh call starts over, and returns without posting any event.
        if (retryCount > 3) {
            retryCount = 0;
            return;
        }
        // Only fresh calls (retryCount 0) are throttled. Retries come straight from the failure
        // callback inside the ten-second window, so honouring shouldSync for them would cancel
        // every retry. shouldSync is still evaluated on every pass, so retries also push the stamp
        // forward. A throttled call returns without posting an event. The stamp is also recorded
        // before the client-user check below, so a call that then stops for lack of a client user
        // still blocks fresh calls for ten seconds.
        if (!shouldSync() && retryCount == 0) {
            return;
        }
        if (familyApi == null) {
            familyApi = new FamilyClient();
        }
        // Without a client user there is no member id to query, so the call ends with no request
        // and no event. loadGroups and refreshGroups set the client user when they find the
        // current user among a family's members.
        if (FamilyManager.getInstance()
                .getClientUser() == null) {
            return;
        }

        familyApi.getFriends(FamilyManager.getInstance()
                .getClientUser()
                .getMemberid(), new MembersCallback() {
            @Override
            public void onMembers(int code, List<AccountInfo> members) {
                Event event = new Event();
                // Success clears the retry count. A null member list changes nothing locally but
                // still posts 31166.
                if (code == 10000) {
                    retryCount = 0;
                    if (members != null) {
                        ClientGroup group = createFriendsGroup();
                        List<ClientGroupMember> groupMembers = new ArrayList<>();
                        List<String> voipAccounts = new ArrayList<>();
                        // Holds the accounts already stored for the friends group. Each account
                        // the server returns is removed from this list, leaving only friends no
                        // longer returned. Example: stored [a, b, c] and returned [b, c, d] leave
                        // [a]; a's conversation and member row are deleted below, while b, c and d
                        // are saved.
                        List<String> memberVoipAccounts = FamilyMemberRepo.getMemberAccounts(group.getGroupId());
                        for (AccountInfo member : members) {
                            ClientGroupMember gm = toGroupMember(group, member);
                            groupMembers.add(gm);
                            voipAccounts.add(member.getIm_token());
                            if (memberVoipAccounts != null && memberVoipAccounts.contains(member.getIm_token())) {
                                memberVoipAccounts.remove(member.getIm_token());
                            }
                        }
                        group.setCount(groupMembers.size());

                        // The cache receives the full list of returned accounts, including an
                        // empty list when the server returns no friends.
                        FriendIdCache.getInstance()
                                .saveFriends(voipAccounts);
                        // With no friends returned nothing is saved, but stale members are still
                        // removed below, so an empty server list empties the friends group.
                        if (groupMembers.size() > 0) {
                            FamilyMemberRepo.saveMembers(groupMembers);
                        }

                        if (memberVoipAccounts != null && memberVoipAccounts.size() > 0) {
                            // The array is sized to the remaining list, so toArray fills it in
                            // place. Conversations are deleted one account at a time before the
                            // member rows are removed in a single call.
                            String[] voipAccountStr = new String[memberVoipAccounts.size()];
                            for (String vcc : memberVoipAccounts) {
                                FamilyMessageRepo.deleteConversation(vcc);
                            }
                            memberVoipAccounts.toArray(voipAccountStr);
                            FamilyMemberRepo.removeMembers(group.getGroupId(), voipAccountStr);
                        }

                        // The group row is saved only when absent. An existing friends group keeps
                        // its stored row, so this method does not write the count set above for
                        // it.
                        if (!FamilyGroupRepo.hasGroup(group.getGroupId())) {
                            FamilyGroupRepo.saveGroup(group, true, false);
                        }
                    }
                    event.setId(31166);
                    EventBus.getDefault()
                            .post(event);
                } else {
                    // Each failure bumps retryCount and calls syncMembers again at once, with no
                    // delay. The failure event 31167 is posted once the budget is spent.
                    if (retryCount < 3) {
                        retryCount++;
                        syncMembers();
                    } else {
                        // Resetting here means the next call starts fresh and is again subject to
                        // shouldSync.
                        retryCount = 0;
                        event.setId(31167);
                        EventBus.getDefault()
                                .post(event);
                    }
                }
            }
        });
    }

    /**
     * Builds the fixed friends group with id and im_token "gfriends" and type 2. Its familyid is
     * never set, so members made by toGroupMember copy whatever ClientGroup holds by default.
     */
    public ClientGroup createFriendsGroup() {
        ClientGroup group = new ClientGroup();
        group.setGroupId("gfriends");
        group.setName("friends");
        group.setIm_token("gfriends");
        group.setType(2);
        return group;
    }

    /**
     * Maps one server account into a row of the given group. belong and groupName come from the
     * group, display name and remark both come from the account name, and the member id comes from
     * the account's id.
     */
    public ClientGroupMember toGroupMember(ClientGroup group, AccountInfo member) {
        ClientGroupMember groupMember = new ClientGroupMember();
        groupMember.setDisplayName(member.getName());
        groupMember.setVoipAccount(member.getIm_token());
        groupMember.setBelong(group.getGroupId());
        groupMember.setEmail(member.getPortrait_url());
        groupMember.setRemark(member.getName());
        groupMember.setPortraitUrl(member.getPortrait_url());
        groupMember.setFamilyid(group.getFamilyid());
        groupMember.setImAccount(member.getIm_token());
        groupMember.setMemberid(member.getId());
        groupMember.setGroupName(group.getName());
        return groupMember;
    }


    /**
     * Reloads a single family by id on a new thread and rewrites that group and its members as
     * loadGroups does. Unlike loadGroups, it touches no other groups, builds no ChatUser and
     * ignores the syncing flag. The member loop reads FamilyManager's client user for every
     * member, so a client user must already be set. syncMembers below runs on the calling thread
     * right after the thread starts, so the friend request is not ordered after the family load.
     */
    public void startSync(final long id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FamilyClient().loadFamily(id, new FamilyCallback() {
                    @Override
                    public void onFamily(int i, Family family) {
                        Event event = new Event();
                        if (i == 10000) {
                            event.setId(31131);
                            event.setObject(family);

                            List<FamilyMemberInfo> members = family.getMembers();
                            List<ClientGroupMember> voipAccounts = new ArrayList<>();
                            ClientGroup newGroup = new ClientGroup();
                            // Unlike in the loaders, each member here also gets its name as
                            // remark.
                            newGroup.setCount(family.getMembers()
                                    .size());
                            newGroup.setGroupId(family.getIm_token());
                            newGroup.setName(family.getName());
                            newGroup.setFamilyid(family.getId());
                            newGroup.setHost_id(family.getHost_id());
                            newGroup.setIm_token(family.getIm_token());
                            newGroup.setPortrait(family.getPortrait_url());
                            newGroup.setType(family.getType());
                            newGroup.setFoundation_id(family.getFoundation_id());
                            for (FamilyMemberInfo c : members) {
                                ClientGroupMember member = new ClientGroupMember();
                                member.setDisplayName(c.getName());
                                member.setVoipAccount(c.getIm_token());
                                member.setBelong(family.getIm_token());
                                member.setRemark(c.getName());
                                member.setPortraitUrl(c.getPortrait_url());
                                member.setFamilyid(c.getFamily_id());
                                member.setImAccount(c.getIm_token());
                                member.setMemberid(c.getMember_id());
                                member.setGroupName((c.getFamily_alias() == null || c.getFamily_alias()
                                        .trim()
                                        .equals("")) ? family.getName() : c.getFamily_alias());

                                // Compared against the family's host_id directly; newGroup holds
                                // the same value from the setter above.
                                if (c.getMember_id() == family.getHost_id()) {
                                    newGroup.setOwner(c.getIm_token());
                                    newGroup.setOwnerName(c.getName());
                                }

                                if (FamilyManager.getInstance()
                                        .getClientUser()
                                        .getMemberid() == c.getMember_id()) {
                                    //设置默认家庭名称为当前用户的家庭别名
                                    newGroup.setName(TextUtils.isEmpty(c.getFamily_alias()) ? c.getName() : c.getFamily_alias());
                                }
                                voipAccounts.add(member);
                            }

                            FamilyMemberRepo.clearMembers(newGroup.getGroupId());
                            FamilyMemberRepo.saveMembers(voipAccounts);
                            FamilyGroupRepo.saveGroup(newGroup, true, false);
                            // A family of type 1 becomes the current group, replacing any
                            // selection. Other types become current only when none is set, so the
                            // check below has no effect after a type 1 family.
                            if (newGroup.getType() == 1) {
                                DeviceManager.getInstance().setCurrentGroup(newGroup);
                            }

                            if (DeviceManager.getInstance().getCurrentGroup() == null) {
                                DeviceManager.getInstance().setCurrentGroup(newGroup);
                            }
                        } else {
                            // On failure nothing is written, and 31132 is posted without an
                            // object.
                            event.setId(31132);
                        }
                        EventBus.getDefault()
                                .post(event);
                    }
                });
            }
        }).start();
        FamilySyncManager.getInstance()
                .syncMembers();
    }

    /**
     * Sends FamilyClient.addFriend for the two member ids on the caller's thread. Result 10000
     * posts 31172, 12024 posts 31176 and any other result posts 31173. No event carries an object,
     * and nothing is stored.
     */
    public void updateMemberAlias(long memberId, long friendMemberId) {
        if (familyApi == null) {
            familyApi = new FamilyClient();
        }
        familyApi.addFriend(memberId, friendMemberId, new ResultCallback() {
            @Override
            public void onResult(int result) {
                Event event = new Event();
                if (result == 10000) {
                    event.setId(31172);
                } else if (result == 12024) {
                    event.setId(31176);
                } else {
                    event.setId(31173);
                }
                EventBus.getDefault()
                        .post(event);
            }
        });
    }

    /**
     * Resolves a member code through getFriendIdByCode on the caller's thread. Result 10000 posts
     * 31169 carrying the AccountInfo, 12022 posts 31171 and any other result posts 31170. The
     * friends group is not updated here; that happens in syncMembers.
     */
    public void fetchMemberInfo(String memberCode) {
        if (familyApi == null) {
            familyApi = new FamilyClient();
        }
        familyApi.getFriendIdByCode(memberCode, new MemberCallback() {
            @Override
            public void onMember(int code, AccountInfo friendInfo) {
                Event event = new Event();
                if (code == 10000) {
                    event.setId(31169);
                    event.setObject(friendInfo);
                } else if (code == 12022) {
                    event.setId(31171);
                } else {
                    event.setId(31170);
                }
                EventBus.getDefault()
                        .post(event);
            }
        });
    }
}
