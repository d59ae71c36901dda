package com.elnotra.widget;

import android.content.Context;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries of the screens' drop-down menus (ControllerMenuPopup); each shows its title string.
 */
public enum RemoteMenuAction {
    RENAME(R.string.remote_menu_rename),
    EDIT_IR(R.string.remote_menu_edit_infrareds),
    RELAYOUT(R.string.remote_menu_edit_positions),
    SKIN(R.string.remote_menu_chang_style),
    SUPER_AIR(R.string.remote_menu_super_air),
    Help(R.string.remote_menu_help),
    BOUND_TV(R.string.remote_menu_bound_tv),
    UNBOUND_TV(R.string.remote_menu_unbound_tv),
    BIND_DRIVER(R.string.remote_menu_bind_driver),
    STANDARD(R.string.remote_menu_standard),
    BOARD(R.string.remote_menu_board),
    ADD_WIDGET(R.string.remote_menu_add_in_widget),
    REMOVE_WIDGET(R.string.remote_menu_delete_from_widget),
    UPLOAD(R.string.remote_menu_upload),
    COMMENT(R.string.remote_menu_comment),
    DELETE(R.string.remote_menu_delete),
    SECURITY(R.string.remote_menu_security),
    QUITFAMILY(R.string.remote_menu_quit_family),
    RF_DEVICE_SET_ICON(R.string.remote_menu_set_icon),
    RF_DEVICE_SET_WARNING_PUSH(R.string.remote_menu_set_warning),
    RF_DEVICE_SET_DEFAULT_POWER_STATUS(R.string.set_switch_default_power_status),
    RF_DEVICE_SYNC_STATUS(R.string.rf_remote_menu_sync),
    RF_DEVICE_CLEAR_SWITCH_CONTROL(R.string.remote_menu_clear_switch_control),
    RF_DEVICE_MATCHING_AIDED(R.string.remote_menu_matching_aided),
    SELECTICON(R.string.select_icon),
    ALARMCONTENT(R.string.set_alarm_content),
    SCALE_FAMILY_MEMBER(R.string.menu_scale_family_member),
    DELETE_SOCKET(R.string.delete_socket),
    DELETE_MBSOCKET(R.string.delete_socket),
    UBANG_FW_UPDATE(R.string.firmware_update),
    RELEASEMAINCOUNT(R.string.remote_menu_release_in_widget),
    TEMP(R.string.remote_menu_temp_in_widget),
    EPG_MENU_CHANNEL_RESTORE(R.string.restore_channels),
    EPG_MENU_ADD_CHANNEL(R.string.add_channel),
    EPG_MENU_CHANGE_OPERATOR(R.string.change_operator),
    ADD_DEVICE(R.string.menu_add_device),
    ADD_SMART_SCENE(R.string.menu_add_smart_scene),
    SYNC_DEVICES(R.string.menu_sync_devices),
    SCAN(R.string.scan_qrcode);

    private final int titleRes;

    RemoteMenuAction(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * A remote's menu: air conditioners (type 2) add their advanced settings and help, TVs (type 1)
     * binding to a box; the widget entry adds or removes the remote by whether the widget holds it.
     */
    public static List<RemoteMenuAction> getRemoteItems(Remote remote, Context context) {
        List<RemoteMenuAction> items = new ArrayList<>(Arrays.asList(RENAME, EDIT_IR, RELAYOUT, SKIN));
        if (remote.getType() == 2) {
            items.add(SUPER_AIR);
            items.add(Help);
        } else if (remote.getType() == 1) {
            items.add(BOUND_TV);
            items.add(UNBOUND_TV);
        }
        items.add(BIND_DRIVER);
        items.add(STANDARD);
        List<String> widgetIds = VariableManager.getInstance().getWidgetRemoteIds();
        items.add(widgetIds != null && widgetIds.contains(remote.getId()) ? REMOVE_WIDGET : ADD_WIDGET);
        items.add(UPLOAD);
        items.add(COMMENT);
        items.add(DELETE);
        return items;
    }

    /**
     * An RF device's menu; switches add their power, sync and pairing entries, and a switch that a
     * plug group controls can also have that control cleared.
     */
    public static List<RemoteMenuAction> getRfDeviceItems(RfDevice device, boolean grouped) {
        List<RemoteMenuAction> items = new ArrayList<>(Arrays.asList(RENAME, RF_DEVICE_SET_ICON));
        if (device instanceof RfSwitchDevice) {
            items.add(RF_DEVICE_SET_DEFAULT_POWER_STATUS);
            items.add(RF_DEVICE_SYNC_STATUS);
            items.add(RF_DEVICE_MATCHING_AIDED);
            if (grouped) {
                items.add(RF_DEVICE_CLEAR_SWITCH_CONTROL);
            }
        }
        items.add(RF_DEVICE_SET_WARNING_PUSH);
        items.add(DELETE);
        return items;
    }

    /**
     * A security sensor's menu.
     */
    public static List<RemoteMenuAction> getRfDeviceMenuItems(RfDevice device) {
        return new ArrayList<>(Arrays.asList(RENAME, SELECTICON, ALARMCONTENT, DELETE));
    }

    public static List<RemoteMenuAction> getFamilyMenuItems() {
        return new ArrayList<>(Arrays.asList(RENAME, SECURITY, QUITFAMILY));
    }

    public static List<RemoteMenuAction> getScaleFamilyItems() {
        return new ArrayList<>(Arrays.asList(SCALE_FAMILY_MEMBER));
    }

    public static List<RemoteMenuAction> getSocketItems() {
        return new ArrayList<>(Arrays.asList(DELETE_SOCKET));
    }

    public static List<RemoteMenuAction> getMbSocketItems() {
        return new ArrayList<>(Arrays.asList(UBANG_FW_UPDATE, DELETE_MBSOCKET));
    }

    public static List<RemoteMenuAction> getWidgetCountItems() {
        return new ArrayList<>(Arrays.asList(RELEASEMAINCOUNT, TEMP));
    }

    public static List<RemoteMenuAction> getEpgChannelItems() {
        return new ArrayList<>(Arrays.asList(EPG_MENU_CHANNEL_RESTORE, EPG_MENU_ADD_CHANNEL, EPG_MENU_CHANGE_OPERATOR));
    }

    public static List<RemoteMenuAction> getDeviceMenuItems() {
        return new ArrayList<>(Arrays.asList(ADD_DEVICE, ADD_SMART_SCENE, SYNC_DEVICES, SCAN));
    }
}
