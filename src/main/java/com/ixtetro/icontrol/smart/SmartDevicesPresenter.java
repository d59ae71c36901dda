/*
 * Drives the smart-devices screen: it loads the top scenes and the user's family groups, Wi-Fi
 * plugs and RF sensors on a cached executor, hands each result back as an Event, and
 * onEventMainThread stores it and pushes it to the SmartView. plugs and smartScenes are filled
 * only from the 32007 and 33010 events those loaders post, so initData has to run before plug
 * actions do anything. Once a plug list arrives, controlAllPlugs walks it and starts a connection
 * task or family-group sync for each owner type. Those tasks, the port toggle and the scene run
 * report back through further events, most of which just redraw via showShop. Most user actions
 * share one logged-in check and otherwise fall back to view.openLogin.
 */
package com.ixtetro.icontrol.smart;

import android.content.Intent;
import android.view.View;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.SuperRemoteDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrDrive;
import com.elnotra.entity.UserType;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.SocketService;
import com.igenhao.wlokky.R;
import com.welraro.callback.ProgressListener;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.net.request.SceneRequest;
import com.ixtetro.net.request.SceneRunCallback;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.ixtetro.socket.connect.PlugConnector;
import com.ixtetro.socket.socketmain.PlugConnectTask;
import com.ixtetro.wifi.plug.DeviceOwnerItem;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartDevicesPresenter implements SmartPresenter {
    /**
     * Screen this presenter drives; every result, error and login prompt goes out through it.
     */
    private SmartView view;
    /**
     * Latest scene list received with event 33010; each load replaces it whole rather than merging
     * into it.
     */
    private List<SmartSceneState> smartScenes;
    /**
     * Latest owner list received with event 32007; it stays null until the first plug load
     * finishes, so controlAllPlugs does nothing before then.
     */
    private List<DeviceOwnerItem> plugs;
    /**
     * Last item passed to onPlugRefresh, kept so that events 11001 and 11002 can retry or reset
     * that same item.
     */
    private DeviceOwnerItem selectedPlug;
    /**
     * Set to true by loadPlugs when a plug has device type 0 or 2, and loadPlugs never sets it
     * back to false; both scene actions refuse to run while it is false.
     */
    boolean hasSocketDevice = false;


    /**
     * Keeps only the view; no data is loaded until initData is called.
     */
    public SmartDevicesPresenter(SmartView view) {
        this.view = view;
    }

    /**
     * 连接插座
     */
    private void startPlugSocket(String token, DeviceOwnerItem item) {
        WifiPlug wifiPlug = item.getDevice();
        // Connects only when WifiPlugManager reports that the plug needs it. The device gets state
        // 2 before PlugConnector is queued, so any redraw between the two already sees that value.
        if (WifiPlugManager.needsConnection(wifiPlug, IControlApplication.getAppContext())) {
            item.getDevice().setState(2);
            TaskExecutor.getInstance().getCachedExecutor().execute(new PlugConnector(token, item.getDevice()));
        }
    }

    @SuppressWarnings("unchecked")
    private void loadSmartScenes() {
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the cached executor; the result goes back through event 33010 instead of
                // touching the view from this thread.
                List<SmartScene> scenes = SceneManager.getSceneManager().getTopScenes();

                List<SmartSceneState> sceneStates = new ArrayList<>();
                // A null or empty scene list still posts an empty state list, so the view is
                // always handed a list.
                if (scenes != null && scenes.size() > 0) {
                    for (SmartScene smartScene : scenes) {
                        // Each scene is wrapped in a fresh SmartSceneState; onSceneActionSelected
                        // later sets it to 1 while a run is pending and back to 0 when the result
                        // arrives.
                        SmartSceneState state = new SmartSceneState();
                        state.setSmartScene(smartScene);
                        sceneStates.add(state);
                    }
                }
                new Event(33010, sceneStates).send();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadPlugs() {
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // One DeviceOwnerItem is built per family group and one per Wi-Fi plug. When the
                // user is not logged in the list stays empty but is still posted, and no user tags
                // are added.
                List<DeviceOwnerItem> deviceOwnerItems = new ArrayList<DeviceOwnerItem>();
                boolean showUnionPlug = false;
                boolean showSocket = false;
                // Tested in this order so that short-circuiting stops before getCurrentUser() or
                // getToken() is dereferenced when an earlier step is missing; the same three-part
                // test guards most actions below.
                if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {

                    List<ClientGroup> clientGroups = FamilyGroupRepo.getClientGroups();
                    List<WifiPlug> wifiPlugs = WifiPlugManager.getInstance().getPlugs();

                    List<String> deviceTokens = WifiPlugManager.getInstance().getDeviceTokens();
                    DeviceOwnerItem deviceOwnerItem;
                    for (ClientGroup clientGroup : clientGroups) {
                        deviceOwnerItem = new DeviceOwnerItem();
                        deviceOwnerItem.setClientGroup(clientGroup);
                        // The index is the item's position in the device token list, matched by
                        // the family id as a string, and indexOf gives -1 when the id is absent.
                        // Example: tokens ["a", "42"] and family id 42 give index 1.
                        deviceOwnerItem.setIndex(deviceTokens.indexOf(Long.toString(clientGroup.getFamilyid())));

                        // getSensorsByOwner must return a mutable list, because a placeholder
                        // sensor is inserted at position 0; the list passed on is therefore one
                        // longer than the real sensor count.
                        List<RfDoorSensor> rfDevices = RfDeviceManager.getInstance().getSensorsByOwner(String.valueOf(clientGroup.getFamilyid()));
                        rfDevices.add(0, new RfDoorSensor());//添加一个footview
                        deviceOwnerItem.setRfDevices(rfDevices);

                        deviceOwnerItems.add(deviceOwnerItem);

                        // Added once per group, so this tag is applied only when at least one
                        // group exists.
                        UserTags.INSTANCE.addUserTag(UserType.EDA_USER.value());

                    }


                    for (WifiPlug wifiPlug : wifiPlugs) {
                        deviceOwnerItem = new DeviceOwnerItem();
                        deviceOwnerItem.setDevice(wifiPlug);
                        // Indexed the same way as groups, but keyed by the plug's own token.
                        deviceOwnerItem.setIndex(deviceTokens.indexOf(wifiPlug.getToken()));

                        // 设置关联的射频探测设备列表
                        List<RfDoorSensor> rfDevices = RfDeviceManager.getInstance().getSensorsByOwner(wifiPlug.getToken());
                        rfDevices.add(0, new RfDoorSensor());//添加一个footview
                        deviceOwnerItem.setRfDevices(rfDevices);

                        deviceOwnerItems.add(deviceOwnerItem);
                        // Device type 2 marks a union-plug user, and any other type marks a socket
                        // user; only types 0 and 2 enable scenes through hasSocketDevice. Example:
                        // plugs of types 0 and 5 give showSocket true, hasSocketDevice true and
                        // showUnionPlug false.
                        if (wifiPlug.getDevice_type() == 2) {
                            hasSocketDevice = true;
                            showUnionPlug = true;
                        } else {
                            if (wifiPlug.getDevice_type() == 0) {
                                hasSocketDevice = true;
                            }
                            showSocket = true;
                        }
                    }

                    // 排序
                    Collections.sort(deviceOwnerItems);
                    // Runs after both loops, so groups and plugs are sorted together;
                    // DeviceOwnerItem has to be Comparable for the sort above. The sorted list is
                    // stored here and also posted below.
                    WifiPlugManager.getInstance().setDeviceItems(deviceOwnerItems);

                }
                // Applied after the loops so that each tag is added once rather than once per
                // plug.
                if (showUnionPlug) {
                    UserTags.INSTANCE.addUserTag(UserType.UBANG_USER.value());
                }
                if (showSocket)
                    UserTags.INSTANCE.addUserTag(UserType.SOCKET_USER.value());


                // Handled under 32007 in onEventMainThread, which stores the list, shows it and
                // starts connections through controlAllPlugs.
                new Event(32007, deviceOwnerItems).send();
            }
        });
    }

    /**
     * 连接主控。
     */
    private void startSocketMain(String token, DeviceOwnerItem item) {
        // Same flow as startPlugSocket but queues PlugConnectTask; used for owner types 3 and 4.
        WifiPlug wifiPlug = item.getDevice();
        if (WifiPlugManager.needsConnection(wifiPlug, IControlApplication.getAppContext())) {
            item.getDevice().setState(2);
            TaskExecutor.getInstance().getCachedExecutor().execute(new PlugConnectTask(token, item.getDevice()));
        }
    }

    /**
     * 同步家庭共享群组
     */
    private void syncFamilyGroup(String token, final DeviceOwnerItem item) {
        // Groups already in state 1 are skipped; any other group is set to state 2 before its type
        // is checked.
        if (item.getClientGroup().getState() != 1) {
            item.getClientGroup().setState(2);
            ClientGroup clientGroup = item.getClientGroup();
            // Only type 1 groups are synced; any other type drops to state 0 and reports 12002.
            if (clientGroup.getType() == 1) {
                // If the client user's IM token is not registered for this group, the item gets
                // state 3 and the sync stops with event 12002.
                if (!FamilyMemberRepo.isGroupAdded(clientGroup.getGroupId(), FamilyManager.getInstance().getClientUser().getIm_token())) {
                    item.getClientGroup().setState(3);
                    new Event(12002).send();
                } else {
                    item.getClientGroup().setState(2);
                    // A null or failed connection only starts FamilyManager.init() and sends
                    // nothing, leaving the group in state 2. A connection state other than null,
                    // failed or success also sends nothing.
                    if (FamilyManager.getInstance().getConnectState() == null || FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {//初始化
                        FamilyManager.getInstance().init();
                    } else if (FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
                        // The envelope id is the current time in milliseconds and is reused as the
                        // command id. The command goes from the client user's IM token to the
                        // group owner.
                        MessageEnvelope messageEnvelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, String.valueOf(System.currentTimeMillis()));
                        ControlCommand command = new ControlCommand(messageEnvelope.getCommandId(), 0, 0, null);
                        MessageSender.getInstance().sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(), item.getClientGroup().getOwner(), messageEnvelope, command, new CommandResultListener() {

                            // Timeout and failure both reset the group to state 0 and post 12002.
                            // Success sets state 1 and posts 12001, and state 1 makes later syncs
                            // skip this group; both events only redraw through showShop.
                            @Override
                            public void onSendTimeout(ECMessage msg) {
                                item.getClientGroup().setState(0);
                                new Event(12002).send();
                            }

                            @Override
                            public void onSendSuccess(ECMessage msg) {
                                item.getClientGroup().setState(1);
                                new Event(12001).send();
                            }

                            @Override
                            public void onSendFailed(ECMessage msg) {
                                item.getClientGroup().setState(0);
                                new Event(12002).send();
                            }
                        });
                    }

                }
            } else {
                item.getClientGroup().setState(0);
                new Event(12002).send();
            }
        }
    }

    @Override
    public void togglePlugPort(final com.ixtetro.plug.type.DeviceType type, final WifiPlug plug) {
        // 通知开启/关闭插座
        final boolean wasOn;
        // The value 2 is written to the port before the request, so the redraw from showShop below
        // already shows that pending value.
        WifiPlugApi api = WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), plug, IControlApplication.getAppContext());
        if (type == com.ixtetro.plug.type.DeviceType.STRONGCURRENT) {
            // A port counts as on only when its value is exactly 1; a 0 or a pending 2 counts as
            // off, and ON is requested. Example: power 1 gives wasOn true, so OFF is sent; success
            // stores 0 and failure restores 1.
            wasOn = (plug.getPower() == 1) ? true : false;
            plug.setPower(2);
        } else if (type == com.ixtetro.plug.type.DeviceType.USB) {
            wasOn = (plug.getUsb() == 1) ? true : false;
            plug.setUsb(2);
        } else
            wasOn = true;
        view.showShop();
        api.sendSwitch(type, wasOn ? PlugCode.OFF : PlugCode.ON, new ProgressListener() {


            @Override
            public void onErrorCode(int errorCode) {
                // Error code 0 means success: the port is flipped and 33011 triggers a redraw. Any
                // other code restores the previous value and passes the code on with 33012.
                if (errorCode == 0) {//成功
                    if (type == com.ixtetro.plug.type.DeviceType.STRONGCURRENT) {
                        plug.setPower(wasOn ? 0 : 1);
                    } else {
                        plug.setUsb(wasOn ? 0 : 1);
                    }
                    new Event(33011, type).send();
                } else {
                    if (type == com.ixtetro.plug.type.DeviceType.STRONGCURRENT) {
                        plug.setPower(wasOn ? 1 : 0);
                    } else {
                        plug.setUsb(wasOn ? 1 : 0);
                    }
                    new Event(33012, type, errorCode).send();
                }
            }
        });

    }

    @Override
    public void onSceneSelected(SmartScene smartScene) {
        // Scene detail is shown only to a logged-in user who has at least one plug of type 0 or 2
        // loaded; everyone else gets the unavailable view.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            if (!hasSocketDevice) {
                view.showSceneUnavailable();
            } else
                view.showSceneDetail(smartScene);
        } else {
            view.showSceneUnavailable();
        }
    }

    @Override
    public void onSceneActionSelected(final SmartSceneState sceneState) {

        // Same gate as onSceneSelected, with hasSocketDevice tested first.
        if (!hasSocketDevice || !VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            view.showSceneUnavailable();
        } else {
            UserTags.INSTANCE.addUserTag(UserType.SMART_SCENE.value());
            SceneRequest sceneRequest = new SceneRequest(IControlApplication.getAppContext());
            // The scene is marked 1 before the request and reset to 0 in the callback whatever the
            // result. Result code 10000 posts 32121, and anything else posts 32122; the handler
            // shows the matching toast.
            sceneState.setState(1);
            view.showNoDevices();
            sceneRequest.startScene(VariableManager.getInstance().getCurrentUser().getToken(), sceneState.getSmartScene().getId(), new SceneRunCallback() {
                @Override
                public void onStartSceneResult(int resultcode) {
                    sceneState.setState(0);
                    if (resultcode == 10000) {
                        new Event(32121).send();
                    } else
                        new Event(32122).send();
                }
            });
        }
    }

    @Override
    public void onPlugSelected(DeviceOwnerItem item) {
        // For owner type 2, a device-check broadcast asking for TQ_SUPER is sent unless the
        // current IR device is a TQ_SUPER remote whose group id equals the current group's. Any
        // other owner type makes this plug's token the IR socket device for the displayed scene
        // and sets it as the current plug.
        if (item.getOwnerType() == 2) {

            DeviceType deviceType = IrDeviceManager.getInstance().getDeviceType();
            if (deviceType == DeviceType.TQ_SUPER) {
                SuperRemoteDevice superRemoteDevice = (SuperRemoteDevice) IrDeviceManager.getInstance().getDevice();
                // A super remote with no group or no group id gets no broadcast, whereas a device
                // that is not TQ_SUPER always gets one.
                if (superRemoteDevice != null && superRemoteDevice.getGroup() != null
                        && superRemoteDevice.getGroup().getGroupId() != null) {
                    if (!DeviceManager.getInstance().getCurrentGroup().getGroupId().equals(
                            superRemoteDevice.getGroup().getGroupId())) {
                        Intent intent = new Intent("intent_action_check_devices_user_select");
                        intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_SUPER.value());
                        IControlApplication.getAppContext().sendBroadcast(intent);
                    }
                }
            } else {
                Intent intent = new Intent("intent_action_check_devices_user_select");
                intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_SUPER.value());
                IControlApplication.getAppContext().sendBroadcast(intent);
            }
        } else {
            IrDrive irDrive = new IrDrive();
            irDrive.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
            irDrive.setDevice_Token(item.getDevice().getToken());
            IrDeviceManager.getInstance().switchDevice(IControlApplication.getInstance().getDisplayedSceneId(), irDrive);
            WifiPlugManager.getInstance().setCurrentPlug(item.getDevice(), true);
        }


        // Posted for every selection, whichever branch ran.
        new Event(80001).send();
    }



    @Override
    public void onRefresh() {
        // Login request code 2111 is shared with onAddScene and onOpenShop; onAddDevice uses 2112.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {

            view.startRefresh();
        } else
            view.openLogin(2111);
    }

    @Override
    public void onAddDevice() {
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            view.refreshPage();
        } else
            view.openLogin(2112);
    }

    @Override
    public void onAddScene() {
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            // Shows a loading message, then syncs on the executor. Events 32217 and 32218 end that
            // loading, and 32217 also reloads all data.
            view.showLoading(R.string.smart_devices_sync_ing);
            TaskExecutor.getInstance().getCachedExecutor().execute(new DeviceSyncTask(false));
        } else
            view.openLogin(2111);
    }

    @Override
    public void onOpenShop() {
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            view.hideNoDevices();
        } else
            view.openLogin(2111);

    }

    @Override
    public void onOpenFamily() {
        view.showFamilyGroups();
    }

    public void controlAllPlugs() {
        // Needs the plug list from event 32007 and a logged-in user; without either it does
        // nothing, not even a redraw.
        if (plugs != null && !plugs.isEmpty() && VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            String token = VariableManager.getInstance().getCurrentUser().getToken();
            for (DeviceOwnerItem deviceOwnerItem : plugs) {
                // Owner types 3 and 4 connect through startSocketMain and type 1 through
                // startPlugSocket. Type 2 syncs its family group unless it is already in state 1,
                // and other types are ignored.
                if (deviceOwnerItem.getOwnerType() == 3) {
                    if (WifiPlugManager.needsConnection(deviceOwnerItem.getDevice(), IControlApplication.getAppContext())) {
                        startSocketMain(token, deviceOwnerItem);
                    }
                } else if (deviceOwnerItem.getOwnerType() == 4) {
                    if (WifiPlugManager.needsConnection(deviceOwnerItem.getDevice(), IControlApplication.getAppContext())) {
                        startSocketMain(token, deviceOwnerItem);
                    }
                } else if (deviceOwnerItem.getOwnerType() == 1) {
                    if (WifiPlugManager.needsConnection(deviceOwnerItem.getDevice(), IControlApplication.getAppContext())) {
                        startPlugSocket(token, deviceOwnerItem);
                    }
                } else if (deviceOwnerItem.getOwnerType() == 2) {
                    if (deviceOwnerItem.getClientGroup().getState() != 1) {
                        syncFamilyGroup(token, deviceOwnerItem);
                    }

                }

            }
            // One redraw after all connections are queued, so the state 2 markers set above appear
            // together.
            view.showShop();
        }
    }

    @Override
    public void onViewClicked(View view) {
        // The menu is anchored at the clicked view; the parameter shadows the field, which is why
        // the field is reached as this.view.
        List<RemoteMenuAction> remoteMenuActions = RemoteMenuAction.getDeviceMenuItems();
        this.view.showMenu(view, remoteMenuActions);
    }


    @Override
    public void onGroupSelected(ClientGroup clientGroup) {
        view.showGroup(clientGroup);
    }

    @Override
    public void onPlugLongClicked(final DeviceOwnerItem deviceOwnerItem) {
        // Owner type 2 opens the editor, and every other type opens the detail view.
        if (deviceOwnerItem.getOwnerType() == 2) {
            view.showPlugEditor(deviceOwnerItem);
        } else
            view.showPlugDetail(deviceOwnerItem);
    }

    @Override
    public void onPlugRefresh(DeviceOwnerItem plug) {
        // Stored even when the user is not logged in, so that a later 11001 event can retry this
        // item.
        selectedPlug = plug;
        // 进行同步设备
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            String token = VariableManager.getInstance().getCurrentUser().getToken();
            int type = plug.getOwnerType();

            // Same owner-type dispatch as controlAllPlugs, but for one item and without the
            // needsConnection pre-check or the state-1 skip made before calling syncFamilyGroup.
            if (type == 2) {
                syncFamilyGroup(token, plug);
            } else if (type == 1) {
                startPlugSocket(token, plug);
            } else if (type == 3 || type == 4) {
                startSocketMain(token, plug);
            }
            view.showShop();

        }
    }

    @Override
    public void initData() {
        // The two loaders are queued separately, so nothing here orders events 33010 and 32007.
        loadSmartScenes();
        loadPlugs();
    }

    @Override
    public void openPlugMain(WifiPlug plug) {
        view.openSocketMain(plug.getToken());
    }

    @Override
    public void openHubMain(WifiPlug plug) {
        view.openUbangMain(plug.getToken());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventMainThread(Event event) {
        // Routes the events posted by the loaders, the connection tasks and the callbacks above.
        switch (event.getId()) {

            // 11001 re-runs the sync for the last refreshed item. 11002 resets that item's group
            // to state 0 and then posts 12002, which only redraws.
            case 11001:
                if (selectedPlug != null)
                    onPlugRefresh(selectedPlug);
                break;
            case 11002:
                if (selectedPlug != null)
                    selectedPlug.getClientGroup().setState(0);
                new Event(12002).send();
                break;
            case 12001:
            case 12002:
                view.showShop();
                break;
            case 22001:
            case 22002:
                view.showShop();
                break;
            case 32007:
                // Replaces the plug list, shows it and starts connections, then starts
                // SocketService with the status action.
                plugs = (List<DeviceOwnerItem>) event.getObject();
                view.showPlugs(plugs);
                controlAllPlugs();
                Intent intent = new Intent(IControlApplication.getOrCreateInstance(), SocketService.class);
                intent.setAction("com.elnotra.socket.status");
                IControlApplication.getOrCreateInstance().startService(intent);
                break;
            case 32121:
                view.showNoDevices();
                view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug_plugs_control_ok));
                break;
            case 32122:
                view.showNoDevices();
                view.showToast(IControlApplication.getOrCreateInstance().getString(R.string.ixtetro_wifiplug_plugs_control_fail));
                break;
            case 32216:
                view.showShop();
                break;
            case 32217:
                // A successful sync reloads scenes and plugs through initData, while a failed one
                // only closes the loading message.
                view.finishLoading(R.string.smart_devices_sync_ok);
                initData();
                break;
            case 32218:
                view.finishLoading(R.string.smart_devices_sync_error);
                break;
            case 32219:
                // Reloads all data without touching the loading message.
                initData();
                break;
            case 33010:
                // 显示情景
                smartScenes = (List<SmartSceneState>) event.getObject();
                view.showScenes(smartScenes);
                break;
            case 33011:
                view.showShop();
                break;
            case 33012: {
                // Event 33012 always carries the error code as its extra, set in togglePlugPort.
                int errorCode = (Integer) event.getExtra();
                // Redraws first, then reports the code carried by the event.
                view.showShop();
                view.showPlugControlError(errorCode);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRfDeviceClicked(RfDevice device) {
        // RF device type 9 is removed from the view; any other type is updated in place.
        if (device.getType() == 9) {
            view.removeRfDevice(device);
        } else
            view.updateRfDevice(device);
    }
}
