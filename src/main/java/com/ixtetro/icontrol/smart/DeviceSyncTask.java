/*
 * Pulls the current user's smart devices and families from the server and rebuilds local state to
 * match. run() calls PlugClient.getSmartDevices with the user's token. On code 10000 it runs
 * syncPlugs and then syncFamilyGroups on a cached executor thread, sets
 * RfDeviceManager.syncFinished and sends event 32217; any other code only sends event 32218.
 * syncPlugs replaces the Wi-Fi plug list and each plug's RF devices. syncFamilyGroups rewrites
 * groups and members in the repos and starts one background RF search per family, which writes its
 * results to RfDeviceManager later.
 */
package com.ixtetro.icontrol.smart;

import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.SuperRemoteDevice;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.SocketService;
import com.igenhao.wlokky.R;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.entity.ClientGroupMember;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.model.FamilyMemberInfo;
import com.ixtetro.family.util.CameraPictureStore;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.SmartDevicesCallback;
import com.ixtetro.plug.bean.PlugCode;
import com.ixtetro.plug.bean.PlugDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceSyncTask implements Runnable {

    /**
     * When true, run() lowers the thread it runs on to background priority before the request;
     * when false, the thread's priority is left unchanged.
     */
    boolean highPriority;

    public DeviceSyncTask(boolean highPriority) {
        this.highPriority = highPriority;
    }

    /**
     * Replaces all local Wi-Fi plugs and their RF devices with the server list.
     */
    final void syncPlugs(final List<PlugDeviceInfo> plugs) {
        // Both managers are cleared before the null check, so a null or empty server list leaves
        // no plugs and no RF devices behind.
        WifiPlugManager.getInstance().clearPlugs();

        RfDeviceManager.getInstance().clearAll();
        if (plugs != null && plugs.size() > 0) {
            for (PlugDeviceInfo plugInfo : plugs) {
                WifiPlug wifiPlug = new WifiPlug();
                wifiPlug.setGroup(plugInfo.getGroup());
                wifiPlug.setToken(plugInfo.getDevice_token());
                wifiPlug.setRemote_id(plugInfo.getRemote_id());
                wifiPlug.setWifissid(plugInfo.getWifi_name());
                wifiPlug.setSub_type(plugInfo.getSub_type());
                // Every rebuilt plug starts at state 0; updatePlugs at the end of the loop is then
                // handed the original server list.
                wifiPlug.setState(0);
                // Device type 2 gets the ubang_menu default name; any other type gets the
                // ixtetro_wifiplug name when the server name is null or empty.
                if (plugInfo.getDevice_type() == 2) {
                    wifiPlug.setName(plugInfo.getDevice_name() == null || plugInfo.getDevice_name().equals("") ? IControlApplication.getOrCreateInstance().getString(R.string.ubang_menu) : plugInfo.getDevice_name());
                } else {
                    wifiPlug.setName(plugInfo.getDevice_name() == null || plugInfo.getDevice_name().equals("") ? IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug) : plugInfo.getDevice_name());
                }

                // Plugs built from the server list are flagged as uploaded, name included.
                wifiPlug.setUpload(true);
                wifiPlug.setNameUploaded(true);
                wifiPlug.setDevice_type(plugInfo.getDevice_type());
                WifiPlugManager.getInstance().addPlug(wifiPlug);

                // The list is passed to syncDevices even when it is empty, so syncDevices runs
                // once per plug whether or not it has RF codes.
                List<RfDevice> rfDevices = new ArrayList<>();
                if (plugInfo.getRf_devices() != null && plugInfo.getRf_devices().size() > 0) {
                    for (PlugCode plugCode : plugInfo.getRf_devices()) {
                        RfDevice rfDevice = new RfDevice();
                        rfDevice.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
                        rfDevice.setType(plugCode.getType());
                        rfDevice.setAddress(plugCode.getDevice());
                        // Each RF device is tied to its plug through the plug token, with owner
                        // type USB stick.
                        rfDevice.setOwnerId(wifiPlug.getToken());
                        rfDevice.setModel(plugCode.getName());
                        rfDevice.setUpLoad(true);
                        rfDevice.setFreq(plugCode.getFreq());
                        rfDevices.add(rfDevice);
                    }
                }
                // This call passes 1 as the second argument; the family RF sync below passes 0,
                // with the family id as owner.
                RfDeviceManager.getInstance().syncDevices(rfDevices, 1, wifiPlug.getToken(), wifiPlug.getName());
            }
            WifiPlugManager.getInstance().updatePlugs(plugs, 0, IControlApplication.getOrCreateInstance());
        } else {
            // An empty list is set on purpose, so readers of the plug list get an empty list.
            WifiPlugManager.getInstance().setPlugs(new ArrayList<>());
        }

    }

    /**
     * For a non-empty list, each family becomes a ClientGroup keyed by its im_token, its members
     * are replaced, and local groups whose ids are missing from the server list are deleted. For
     * null or empty input, every group and its members are removed. family.getMembers() must be
     * non-null, since both the count and the member loop call it.
     */
    final void syncFamilyGroups(final List<Family> families) {
        if (families != null && families.size() > 0) {
            // Local ids are read before any save, so the stale-group check only sees groups that
            // existed before this sync.
            List<String> localTokens = FamilyGroupRepo.getGroupIds();
            List<String> tokens = new ArrayList<>();
            for (Family family : families) {
                tokens.add(family.getIm_token());
                final ClientGroup group = new ClientGroup();
                group.setGroupId(family.getIm_token());
                group.setName(family.getName());
                group.setCount(family.getMembers().size());
                group.setHost_id(family.getHost_id());
                group.setFamilyid(family.getId());
                group.setIm_token(family.getIm_token());
                group.setPortrait(family.getPortrait_url());
                group.setType(family.getType());
                group.setFoundation_id(family.getFoundation_id());
                List<FamilyMemberInfo> members = family.getMembers();
                List<ClientGroupMember> groupMembers = new ArrayList<>();

                for (FamilyMemberInfo memberInfo : members) {
                    ClientGroupMember member = new ClientGroupMember();
                    member.setDisplayName(memberInfo.getName());
                    member.setVoipAccount(memberInfo.getIm_token());
                    member.setBelong(family.getIm_token());
                    member.setPortraitUrl(memberInfo.getPortrait_url());
                    member.setFamilyid(memberInfo.getFamily_id());
                    member.setImToken(memberInfo.getIm_token());
                    member.setMemberid(memberInfo.getMember_id());
                    // A blank alias falls back to the family name, and trim() makes an alias of "
                    // " count as blank too.
                    member.setFamilyAlias(memberInfo.getFamily_alias() == null || memberInfo.getFamily_alias().trim().equals("") ? family.getName() : memberInfo.getFamily_alias());
                    // Owner fields are set only when a member's id matches the host id; if no
                    // member matches, they are left unset.
                    if (memberInfo.getMember_id() == group.getHost_id()) {
                        group.setOwner(memberInfo.getIm_token());
                        group.setOwnerName(memberInfo.getName());
                    }
                    // The current user's own membership decides the group's display name and chat login
                    if (VariableManager.getInstance().getCurrentUser().getId() == memberInfo.getUser_id()) {
                        // TextUtils.isEmpty does not trim, so here an alias of "  " is kept as the
                        // name, while the member alias rule above would replace it. This also
                        // overrides the family name set earlier.
                        group.setName(TextUtils.isEmpty(memberInfo.getFamily_alias()) ? memberInfo.getName() : memberInfo.getFamily_alias());
                        ChatUser chatUser = new ChatUser(VariableManager.getInstance().getCurrentUser().getId(), member.getMemberid(), member.getImToken(), member.getDisplayName(), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_id), IControlApplication.getOrCreateInstance().getString(R.string.chat_app_token));
                        FamilyManager.getInstance().setClientUser(chatUser);
                        CameraPictureStore.saveChatUser(chatUser);
                    }
                    groupMembers.add(member);
                }
                // Delete then save: members are replaced, not merged, so anyone dropped on the
                // server disappears locally.
                FamilyMemberRepo.deleteGroupMembers(group.getGroupId());
                FamilyMemberRepo.saveGroupMembers(groupMembers);
                FamilyGroupRepo.saveGroup(group, true, false);
                // Only the first group saved in a sync with no current group becomes the current
                // group; an existing current group is kept.
                if (DeviceManager.getInstance().getCurrentGroup() == null) {
                    DeviceManager.getInstance().setCurrentGroup(group);
                }

                // One thread starts per family inside the loop, so the searches run alongside the
                // rest of the sync and may finish after run()'s executor task has already set
                // syncFinished and sent 32217.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        SuperRemoteDevice.getOrCreate(IControlApplication.getAppContext(), group).searchRfDevices(0, 0, new RfSearchCallback() {
                            @Override
                            public void onSearchResult(int resultCode, List<RfDevice> rfDevices) {
                                // A null or empty result changes nothing: no RF devices are saved,
                                // the flag is left as it is, and no events are sent.
                                if (rfDevices != null && rfDevices.size() > 0) {
                                    // Flag drops back to false while family RF devices are
                                    // saved and is set true again once they are written.
                                    RfDeviceManager.getInstance().syncFinished = false;
                                    for (RfDevice rfDevice : rfDevices) {
                                        rfDevice.setOwnerType(RfDevice.OWNER_TYPE_EDA);
                                        // The owner id is the family id as a decimal string, for
                                        // example family id 42 gives "42".
                                        rfDevice.setOwnerId(Long.toString(group.getFamilyid()));
                                    }
                                    RfDeviceManager.getInstance().syncDevices(rfDevices, 0, Long.toString(group.getFamilyid()), group.getName());
                                    RfDeviceManager.getInstance().syncFinished = true;
                                    // Events 50001 and then 32219 are sent only after the family's
                                    // RF devices are saved.
                                    new Event(50001).send();
                                    new Event(32219).send();
                                }
                            }
                        });
                    }
                }).start();
            }
            // Drop local groups that are no longer present on the server
            if (!localTokens.isEmpty()) {
                for (String token : localTokens) {
                    if (!tokens.contains(token)) {
                        FamilyGroupRepo.deleteGroup(token);
                    }
                }
            }
        } else {
            // Members are deleted per group id first, while the ids can still be read, and then
            // all groups are dropped.
            for (String token : FamilyGroupRepo.getGroupIds()) {
                FamilyMemberRepo.deleteGroupMembers(token);
            }
            FamilyGroupRepo.deleteAllGroups();
        }
    }

    @Override
    public void run() {
        if (highPriority) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        // VariableManager must hold a current user, since its token is read without a check.
        new PlugClient(IControlApplication.getAppContext()).getSmartDevices(VariableManager.getInstance().getCurrentUser().getToken(), new SmartDevicesCallback() {
            @Override
            public void onSmartDevicesLoaded(int code, List<PlugDeviceInfo> plugs, List<Family> families) {
                if (code == 10000) {
                    // Both syncs run in turn on a cached executor thread; the flag and the event
                    // follow them, so the smart tab reads the rebuilt lists.
                    TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            syncPlugs(plugs);
                            syncFamilyGroups(families);
                            // The flag and event 32217 come after both syncs, so they are reached
                            // only once the plug and group rebuild has returned.
                            RfDeviceManager.getInstance().syncFinished = true;
                            new Event(32217).send();
                        }
                    });
                    // The socket service check runs at once on the callback thread; it does not
                    // wait for the sync task queued above.
                    if (!WifiPlugManager.getInstance().isSocketConnected()) {
                        Intent intent = new Intent(IControlApplication.getOrCreateInstance(), SocketService.class);
                        intent.setAction("com.elnotra.socket.status");
                        IControlApplication.getOrCreateInstance().startService(intent);
                    }
                } else {
                    new Event(32218).send();
                }
            }
        });
    }
}
