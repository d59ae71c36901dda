/*
 * Lists the actions the app's menus can show and builds the menu for each kind of object: remotes,
 * RF devices and switches, Wi-Fi plugs, sockets, EPG screens, families and desktop items. Each
 * static factory returns a new ArrayList in the order its entries are added, choosing some entries
 * from the object's type, source, id or state, or from BLE support and the current plug config.
 * getTitle then turns any constant into its display text, mostly through string resources. The
 * lists share constants, so RENAME or DELETE is the same action with the same title wherever it
 * appears.
 */
package com.elnotra.widget;

import android.content.Context;

import com.elnotra.dev.BluetoothUtil;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单条目及其标题
 */
public enum RemoteMenuAction {
    /**
     * Declaration order fixes only ordinal() and values(); every list below adds entries
     * explicitly, so reordering constants does not change any menu.
     */
    EDIT_IR,
    RELAYOUT,

    /**
     * RENAME appears in the remote, family, RF device, switch and plug menus, always with the same
     * title.
     */
    RENAME,
    SKIN,
    COMMENT,
    ADD_WIDGET,
    REMOVE_WIDGET,
    UPLOAD,
    BOUND_TV,
    UNBOUND_TV,
    /**
     * DELETE serves the remote, desktop and RF device menus with the remote delete string;
     * DELETE_SOCKET, DELETE_MBSOCKET, DELETEUBANG and EPG_MENU_DELETE serve the other menus.
     */
    DELETE,
    SHARE,
    SUPER_AIR,
    STANDARD,
    QUITFAMILY,
    SHORTCUT,
    FRIEND,
    SCAN,
    SECURITY,
    RFSYNC,

    /**
     * UBANG_FW_UPDATE is used by getMbSocketItems and by getWifiPlugItems for networked group-1
     * plugs.
     */
    UBANG_FW_UPDATE,
    DELETEUBANG,

    RELEASEMAINCOUNT,
    TEMP,
    COMMONCOUNT,

    SELECTICON,

    DESKTOP,

    ALARMCONTENT,

    Help,
    BOARD,

    SYNC_DEVICES,
    ADD_SMART_SCENE,
    ADD_DEVICE,
    BIND_DRIVER,

    /**
     * getRfDeviceItems picks from these six; getRfDeviceMenuItems uses none of them and offers
     * RENAME, ALARMCONTENT, SELECTICON and DELETE instead.
     */
    RF_DEVICE_SET_ICON,
    RF_DEVICE_SET_WARNING_PUSH,
    RF_DEVICE_MATCHING_AIDED,
    RF_DEVICE_CLEAR_SWITCH_CONTROL,
    RF_DEVICE_SET_DEFAULT_POWER_STATUS,
    RF_DEVICE_SYNC_STATUS,

    DELETE_SOCKET,
    DELETE_MBSOCKET,

    /**
     * The first seven EPG constants form getEpgMenuItems and the last three getEpgChannelItems,
     * each list following declaration order.
     */
    EPG_MENU_CHANNEL_CONFIG,
    EPG_MENU_TIME_CHOOSE,
    EPG_MENU_SEARCH,
    EPG_MENU_PROGRAM,
    EPG_MENU_CHANGE_REMOTE,
    EPG_MENU_RENAME,
    EPG_MENU_DELETE,
    EPG_MENU_CHANNEL_RESTORE,   //恢复频道列表
    EPG_MENU_ADD_CHANNEL,       //添加频道
    EPG_MENU_CHANGE_OPERATOR,   //修改运营商

    AUTO_MATCH,
    DIY,

    MY_TICKETS,
    GET_TICKES,
    MY_FREE_GOODS,

    /**
     * Every constant has a case in getTitle; a constant added later without one would get an empty
     * title.
     */
    SCALE_FAMILY_MEMBER;


    public static List<RemoteMenuAction> getSocketItems() {
        List<RemoteMenuAction> items = new ArrayList<>();
        items.add(RemoteMenuAction.DELETE_SOCKET);

        return items;
    }

    /**
     * The delete entry comes before the firmware update entry.
     */
    public static List<RemoteMenuAction> getMbSocketItems() {
        List<RemoteMenuAction> items = new ArrayList<>();
        items.add(RemoteMenuAction.DELETE_MBSOCKET);
        // Unlike getSocketItems, this list also offers a firmware update.
        items.add(RemoteMenuAction.UBANG_FW_UPDATE);
        return items;
    }

    /**
     * The entries are returned in the order they are added here.
     */
    public static List<RemoteMenuAction> getEpgMenuItems() {
        List<RemoteMenuAction> menuItems = new ArrayList<>();
        menuItems.add(RemoteMenuAction.EPG_MENU_CHANNEL_CONFIG);
        menuItems.add(RemoteMenuAction.EPG_MENU_TIME_CHOOSE);
        menuItems.add(RemoteMenuAction.EPG_MENU_SEARCH);
        menuItems.add(RemoteMenuAction.EPG_MENU_PROGRAM);
        menuItems.add(RemoteMenuAction.EPG_MENU_CHANGE_REMOTE);
        menuItems.add(RemoteMenuAction.EPG_MENU_RENAME);
        menuItems.add(RemoteMenuAction.EPG_MENU_DELETE);
        return menuItems;
    }

    /**
     * These are the channel-list entries, kept apart from the main EPG menu entries.
     */
    public static List<RemoteMenuAction> getEpgChannelItems() {

        List<RemoteMenuAction> menuItems = new ArrayList<>();
        menuItems.add(RemoteMenuAction.EPG_MENU_CHANNEL_RESTORE);
        menuItems.add(RemoteMenuAction.EPG_MENU_ADD_CHANNEL);
        menuItems.add(RemoteMenuAction.EPG_MENU_CHANGE_OPERATOR);
        return menuItems;
    }

    /**
     * RELEASEMAINCOUNT then TEMP; COMMONCOUNT has a title but is not part of this list.
     */
    public static List<RemoteMenuAction> getWidgetCountItems() {
        List<RemoteMenuAction> items = new ArrayList<>();
        items.add(RemoteMenuAction.RELEASEMAINCOUNT);
        items.add(RemoteMenuAction.TEMP);
        return items;
    }

    /**
     * DESKTOP comes before DELETE.
     */
    public static List<RemoteMenuAction> getDesktopItems(){
        List<RemoteMenuAction> desktopItems = new ArrayList<>();
        desktopItems.add(RemoteMenuAction.DESKTOP);
        desktopItems.add(RemoteMenuAction.DELETE);
        return desktopItems;
    }


    public static List<RemoteMenuAction> getScaleFamilyItems() {
        List<RemoteMenuAction> items = new ArrayList<>();
        items.add(RemoteMenuAction.SCALE_FAMILY_MEMBER);
        return items;
    }

    /**
     * SCAN comes first, ahead of sync, scene and device entries.
     */
    public static List<RemoteMenuAction> getDeviceMenuItems() {
        List<RemoteMenuAction> list = new ArrayList<>();
        list.add(SCAN);
        list.add(RemoteMenuAction.SYNC_DEVICES);
        list.add(RemoteMenuAction.ADD_SMART_SCENE);
        list.add(RemoteMenuAction.ADD_DEVICE);

        return list;
    }

    /**
     * SECURITY, QUITFAMILY, RENAME in that order; FRIEND and SHORTCUT have titles but are not part
     * of this list.
     */
    public static List<RemoteMenuAction> getFamilyMenuItems() {
        List<RemoteMenuAction> list = new ArrayList<>();
        list.add(RemoteMenuAction.SECURITY);
        list.add(RemoteMenuAction.QUITFAMILY);
        list.add(RemoteMenuAction.RENAME);

        return list;
    }

    /**
     * RENAME and DELETE always come first, whatever the device type.
     */
    public static List<RemoteMenuAction> getRfDeviceItems(RfDevice vRfDevice ,boolean isRemoteControl) {
        // vRfDevice must not be null, since its type is read without a check.
        List<RemoteMenuAction> list = new ArrayList<>();

        list.add(RemoteMenuAction.RENAME);
        list.add(DELETE);

        // Types 3, 6 and 5 get the warning-push entry. Every other type gets the status-sync entry
        // instead, so each device gets exactly one of the two.
        if (vRfDevice.getType() == 3 ||
                vRfDevice.getType() == 6 ||
                vRfDevice.getType() == 5){
            list.add(RF_DEVICE_SET_WARNING_PUSH);
        }else {
            list.add(RF_DEVICE_SYNC_STATUS);
        }

        // Icon and matching-aided entries are offered only for switch devices.
        if (vRfDevice instanceof RfSwitchDevice) {
            // Every switch menu therefore starts with the same five positions: RENAME, DELETE, the
            // type-chosen entry, RF_DEVICE_SET_ICON, RF_DEVICE_MATCHING_AIDED.
            list.add(RF_DEVICE_SET_ICON);
            list.add(RF_DEVICE_MATCHING_AIDED);

            if (isRemoteControl){
                // The cast follows the instanceof test above, so it cannot throw
                // ClassCastException.
                RfSwitchDevice rfSwitchDevice = (RfSwitchDevice) vRfDevice;
                // Clearing switch control and setting the default power status need both
                // remote-control mode and a switch that is in use by a strong box address.
                if (rfSwitchDevice.isUsedByStrongBoxAddress()){
                    // e.g. a type-6 switch in remote-control mode used by a strong box address
                    // gets seven entries, ending with RF_DEVICE_CLEAR_SWITCH_CONTROL and
                    // RF_DEVICE_SET_DEFAULT_POWER_STATUS.
                    list.add(RF_DEVICE_CLEAR_SWITCH_CONTROL);
                    list.add(RF_DEVICE_SET_DEFAULT_POWER_STATUS);
                }
            }


        }
        // e.g. a non-switch device of type 4 yields RENAME, DELETE, RF_DEVICE_SYNC_STATUS; a
        // type-3 switch outside remote-control mode yields RENAME, DELETE,
        // RF_DEVICE_SET_WARNING_PUSH, RF_DEVICE_SET_ICON, RF_DEVICE_MATCHING_AIDED.
        return list;
    }


    /**
     * 遥控器的菜单条目
     *
     * @param remote 遥控器
     * @param context 上下文
     * @return 条目列表，遥控器或其id为空时返回null
     */
    public static List<RemoteMenuAction> getRemoteItems(Remote remote, Context context) {
        List<RemoteMenuAction> list = null;

        // Returns null rather than an empty list when there is no remote or no id, so callers must
        // null-check before using the result.
        if(remote == null ||remote.getId() == null)
            return  list;

        // From here on the list is non-null, and SKIN, one of the two widget entries and
        // BIND_DRIVER are present for every remote.
        list = new ArrayList<>();

        // 换肤应该放在第一位
        list.add(RemoteMenuAction.SKIN);

        //已在桌面小部件中的遥控器显示移除条目，否则显示添加条目
        Language.getSystemDefault();
        // Membership is tested with List.contains on the remote's id, so the id must equal a
        // stored entry.
        List<String> widgetRemotes = VariableManager.getInstance().getWidgetRemoteIds();
        // A null id list from VariableManager is treated as "not in any widget", so ADD_WIDGET is
        // shown.
        if (widgetRemotes != null && widgetRemotes.contains(remote.getId())) {//移除条目
            // Exactly one of REMOVE_WIDGET and ADD_WIDGET is always present.
            list.add(REMOVE_WIDGET);
        } else {
            list.add(ADD_WIDGET);
        }

        // fromValue turns the stored source number into a RemoteSource; a null result would make
        // the switch throw NullPointerException.
        RemoteSource source = RemoteSource.fromValue(remote.getCtr_source_type());
        // Remotes from the oppo_831s source get none of RELAYOUT, EDIT_IR or RENAME. All other
        // sources get RELAYOUT and EDIT_IR, and RENAME as well unless the type is 5 or 10.
        switch (source) {
            case oppo_831s:
                break;
            // Every source except oppo_831s, including any later added to RemoteSource, lands
            // here.
            default:
                //Oppo831s禁用布局编辑、编辑指令、重命名
                list.add(RemoteMenuAction.RELAYOUT);
                list.add(RemoteMenuAction.EDIT_IR);
                // Types 5 and 10 are excluded here and again before DELETE, so those remotes can
                // be neither renamed nor deleted from this menu.
                if (remote.getType() != 5 && remote.getType() != 10) {
                    // e.g. a type-10 remote from a regular source gets RELAYOUT and EDIT_IR but no
                    // RENAME.
                    list.add(RemoteMenuAction.RENAME);
                }
        }

        //已有按键绑定了电视时显示解绑条目，否则显示绑定条目
        boolean hasTvPro = false;
        // Only remotes of types 5, 10, 6, 11 and 9 get a bind or unbind TV entry; every other type
        // gets neither.
        if (remote.getId() != null && remote.getKeys() != null && (remote.getType() == 5 || remote.getType() == 10 || remote.getType() == 6 || remote.getType() == 11 || remote.getType() == 9)) {
            // The scan stops at the first key that counts as bound, so one such key is enough to
            // show UNBOUND_TV.
            for (RemoteKey rk : remote.getKeys()) {
                // A key of type 1800 counts only if it carries at least one infrared. Any other
                // key counts only if it has a non-empty remote_src_id. Null keys never count.
                if (rk != null && rk.getType() == 1800) {
                    // continue moves to the next key without touching hasTvPro, so only a
                    // qualifying key can set it.
                    if (rk.getInfrareds() == null || rk.getInfrareds().size() == 0) continue;
                } else if (rk == null || rk.getRemote_src_id() == null || rk.getRemote_src_id().length() <= 0) continue;
                // e.g. keys [null, a type-1800 key with no infrareds, a key with remote_src_id
                // "12"]: the first two are skipped, the third sets hasTvPro and ends the loop.
                hasTvPro = true;
                break;
            }
            // Exactly one of BOUND_TV and UNBOUND_TV is added, depending on whether any qualifying
            // key was found.
            if (hasTvPro != true) {
                // Reached when no key qualified, including when the key list is empty.
                list.add(BOUND_TV);
            } else {
                list.add(RemoteMenuAction.UNBOUND_TV);
            }
        }

        // UPLOAD appears only for locally built DIY remotes that are not yet uploaded.
        if (remote.getCtr_source_type() == RemoteSource.local_diy.value() && !remote.isUploaded()) {
            list.add(RemoteMenuAction.UPLOAD);
        }
        if (remote.getType() != 5 && remote.getType() != 10) {
            list.add(RemoteMenuAction.DELETE);
        }
        // BIND_DRIVER is added for every remote that passes the null check.
        list.add(BIND_DRIVER);

        // STANDARD depends on the device supporting BLE, not on the remote.
        if (BluetoothUtil.isBleSupported(context)) {
            // context is used only by the BLE check just above.
            list.add(STANDARD);
        }
        // SUPER_AIR and Help are added together, and only for air remotes.
        if (RemoteStateManager.getInstance().isAirRemote(remote)) {
            // isAirRemote decides from the remote itself; for any other remote the list ends at
            // BIND_DRIVER or STANDARD.
            list.add(SUPER_AIR);
            list.add(RemoteMenuAction.Help);
        }
        // e.g. a type-1 remote that isAirRemote accepts, from a source other than oppo_831s or
        // local_diy, in no widget, on a BLE device: SKIN, ADD_WIDGET, RELAYOUT, EDIT_IR, RENAME,
        // DELETE, BIND_DRIVER, STANDARD, SUPER_AIR, Help.
        return list;
    }

    /**
     * wifiPlug must not be null; isNet is read without a check.
     */
    public static List<RemoteMenuAction> getWifiPlugItems(WifiPlug wifiPlug) {
        List<RemoteMenuAction> list = new ArrayList<>();
        // A plug that is not on the network offers only DELETEUBANG.
        if(wifiPlug.isNet()) {
            // RFSYNC is the first entry for every networked plug.
            list.add(RemoteMenuAction.RFSYNC);
            // Rename and firmware update are limited to networked plugs whose group is 1. RFSYNC
            // needs only the network.
            if (wifiPlug.getGroup() == 1) {
                list.add(RemoteMenuAction.RENAME);
                // Both entries need getGroup() to return exactly 1; any other group, e.g. 0 or 2,
                // leaves them out.
                list.add(UBANG_FW_UPDATE);
            }
        }
        // DELETEUBANG is always last, whatever the plug state.
        list.add(RemoteMenuAction.DELETEUBANG);
        // e.g. a networked plug in group 1 yields RFSYNC, RENAME, UBANG_FW_UPDATE, DELETEUBANG; in
        // group 2 it yields RFSYNC, DELETEUBANG.
        return list;
    }

    /**
     * The menu depends only on the plug in WifiPlugManager's config and on rfDevice's type;
     * getPlugConfig() is dereferenced directly, so it must return a config.
     */
    public static List<RemoteMenuAction> getRfDeviceMenuItems(RfDevice rfDevice) {
        // The plug comes from the current plug info, not from rfDevice.
        WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        List<RemoteMenuAction> list = new ArrayList<>();
        // A null plug is treated like a networked one, so the full menu is shown.
        if (wifiPlug == null || wifiPlug.isNet()) {
            // Testing for null first keeps isNet from being called on a missing plug.
            list.add(RemoteMenuAction.RENAME);
            list.add(RemoteMenuAction.ALARMCONTENT);
            // Devices of type 3 get no icon selection.
            if (rfDevice.getType() != 3) {
                list.add(RemoteMenuAction.SELECTICON);
            }
        }
        // DELETE is always offered, even when the plug is offline.
        list.add(RemoteMenuAction.DELETE);
        // e.g. with a networked or null plug, a type-3 device yields RENAME, ALARMCONTENT, DELETE
        // and a type-2 device adds SELECTICON before DELETE; an offline plug yields DELETE alone.
        return list;
    }

    /**
     * Most titles are looked up from string resources through the given context. A constant with
     * no case here keeps the initial empty title.
     */
    public String getTitle(Context context) {
        String title = "";
        // Strings are looked up through context on each call, so titles follow that context's
        // current locale; nothing is cached.
        switch (this) {
            case ADD_WIDGET:
                title = context.getString(R.string.remote_menu_add_in_widget);
                break;
            case COMMENT:
                title = context.getString(R.string.remote_menu_comment);
                break;
            case DELETE:
                title = context.getString(R.string.remote_menu_delete);
                break;
            case EDIT_IR:
                title = context.getString(R.string.remote_menu_edit_infrareds);
                break;
            case RELAYOUT:
                title = context.getString(R.string.remote_menu_edit_positions);
                break;
            case RENAME:
                title = context.getString(R.string.remote_menu_rename);
                break;
            case REMOVE_WIDGET:
                title = context.getString(R.string.remote_menu_delete_from_widget);
                break;
            case SKIN:
                title = context.getString(R.string.remote_menu_chang_style);
                break;
            case UPLOAD:
                title = context.getString(R.string.remote_menu_upload);
                break;
            case BOUND_TV:
                title = context.getString(R.string.remote_menu_bound_tv);
                break;
            case UNBOUND_TV:
                title = context.getString(R.string.remote_menu_unbound_tv);
                break;
            case SHARE:
                title = context.getString(R.string.remote_menu_share);
                break;
            case SUPER_AIR:
                // SUPER_AIR uses the jump_txt_air string rather than a remote_menu_ string.
                title = context.getString(R.string.jump_txt_air);
                break;
            case STANDARD:
                title = context.getString(R.string.remote_menu_standard);
                break;
            case Help:
                title = context.getString(R.string.remote_menu_help);
                break;
            // FRIEND and SCAN both use family-friend menu strings, so SCAN in the device menu
            // shows the family-friend scan title.
            case FRIEND:
                title = context.getString(R.string.ixtetro_family_friend_menu_add);
                break;
            case SCAN:
                title = context.getString(R.string.ixtetro_family_friend_menu_scan);
                break;
            case QUITFAMILY:
                title = context.getString(R.string.remote_menu_quit_family);
                break;
            case SHORTCUT:
                title = context.getString(R.string.remote_menu_family_shortcut);
                break;
            case SECURITY:
                title = context.getString(R.string.remote_menu_security);
                break;
            case RFSYNC:
                title = context.getString(R.string.rf_remote_menu_sync);
                break;
            case UBANG_FW_UPDATE:
                // UBANG_FW_UPDATE shows the same firmware_update title in both the socket and plug
                // menus.
                title = context.getString(R.string.firmware_update);
                break;
            case DELETEUBANG:
                title = context.getString(R.string.delete_ubang);
                break;
            case SELECTICON:
                title = context.getString(R.string.ubang_select_icon);
                break;
            case DESKTOP:
                title = context.getString(R.string.add_to_desktop);
                break;
            case RELEASEMAINCOUNT:
                title = context.getString(R.string.remote_menu_release_in_widget);
                break;
            case TEMP:
                title = context.getString(R.string.remote_menu_temp_in_widget);
                break;
            case COMMONCOUNT:
                title = context.getString(R.string.remote_menu_common_in_widget);
                break;
            case ALARMCONTENT:
                title = context.getString(R.string.set_alarm_content);
                break;
            case BOARD:
                // This title is a fixed literal, so it does not change with the app language.
                title = "配置到面板";
                break;

            case SYNC_DEVICES:
                title = context.getString(R.string.menu_sync_devices);
                break;
            case ADD_DEVICE:
                title = context.getString(R.string.menu_add_device);
                break;
            case BIND_DRIVER:
                title = context.getString(R.string.default_driver_settings);
                break;
            case ADD_SMART_SCENE:
                title = context.getString(R.string.menu_add_smart_scene);
                break;
            case RF_DEVICE_SET_ICON:
                title = context.getString(R.string.remote_menu_set_icon);
                break;
            case RF_DEVICE_SET_WARNING_PUSH:
                title = context.getString(R.string.remote_menu_set_warning);
                break;
            case RF_DEVICE_MATCHING_AIDED:
                title = context.getString(R.string.remote_menu_matching_aided);
                break;
            case RF_DEVICE_CLEAR_SWITCH_CONTROL:
                title = context.getString(R.string.remote_menu_clear_switch_control);
                break;
            case RF_DEVICE_SET_DEFAULT_POWER_STATUS:
                title = context.getString(R.string.set_switch_default_power_status);
                break;
            case RF_DEVICE_SYNC_STATUS:
                title = context.getString(R.string.set_sync_rf_device_status);
                break;
            case DELETE_SOCKET:
                title = context.getString(R.string.delete_socket);
                break;
            case DELETE_MBSOCKET:
                title = context.getString(R.string.delete_mbsocket);
                break;
            case EPG_MENU_CHANNEL_CONFIG:
                title = context.getString(R.string.epg_menu_channel_config);
                break;
            case EPG_MENU_TIME_CHOOSE:
                title = context.getString(R.string.epg_menu_time_choose);
                break;
            case EPG_MENU_SEARCH:
                // EPG_MENU_SEARCH reuses the general search string txt_info_search.
                title = context.getString(R.string.txt_info_search);
                break;
            case EPG_MENU_PROGRAM:
                title = context.getString(R.string.epg_program);
                break;
            case EPG_MENU_CHANGE_REMOTE:
                title = context.getString(R.string.change_epg_remote);
                break;
            case EPG_MENU_RENAME:
                // The EPG rename entry reuses the scene rename string.
                title = context.getString(R.string.SceneActivity_menu_rename_scene);
                break;
            case EPG_MENU_DELETE:
                // The EPG delete entry uses the shared public delete string, not the remote delete
                // string used by DELETE.
                title = context.getString(R.string.public_delete);
                break;
            case AUTO_MATCH:
                title = context.getString(R.string.layout_search_remote_more_auto_match);
                break;
            case DIY:
                // "DIY" is fixed text and is shown the same in every language.
                title = "DIY";
                break;
            case MY_TICKETS:
                title = context.getString(R.string.my_tickets);
                break;
            case GET_TICKES:
                title = context.getString(R.string.get_tickets);
                break;
            case MY_FREE_GOODS:
                title = context.getString(R.string.my_free_goods);
                break;
            case EPG_MENU_CHANNEL_RESTORE:
                title = context.getString(R.string.restore_channels);
                break;
            case EPG_MENU_ADD_CHANNEL:
                title = context.getString(R.string.add_channel);
                break;
            case EPG_MENU_CHANGE_OPERATOR:
                title = context.getString(R.string.change_operator);
                break;
            case SCALE_FAMILY_MEMBER:
                title = context.getString(R.string.menu_scale_family_member);
                break;
        }
        // context is used by every case except BOARD and DIY, so it must not be null for the
        // others.
        return title;
    }


}
