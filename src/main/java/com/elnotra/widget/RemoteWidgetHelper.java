/*
 * Builds the RemoteViews for remote-control app widgets and binds their buttons to service and
 * activity PendingIntents. A widget is drawn by the update method that matches its item's layout
 * id, reached through executeLayoutCommand, updateWidgetByLayout or refreshWidgets. Each update
 * method fills up to four remote-selector slots, then enables a key button when WidgetSendHelper
 * reports the key valid for the remote, and otherwise shows a greyed drawable with an inert
 * intent. Taps come back as intents whose extras (widget id, remote id, display text, key type or
 * a serialized WidgetItem) are read by sendRemoteKey, sendRemoteKeyWithType, executeLayoutCommand
 * and the refresh methods. The air-conditioner viewing-screen path and its refresh methods set the
 * static IControlApplication flags to the widget and remote ids, the other update methods clear
 * them, and an empty remote list switches every widget to the add layout.
 */
package com.elnotra.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppEdition;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.HorizontalSwing;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.SwingDirection;
import com.ixtetro.remote.entity.VerticalSwing;
import com.ixtetro.remote.entity.WindAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state apart from the shared instance. Every method works from its arguments and the
 * singletons WidgetSendHelper, IControlApplication, VariableManager and AppWidgetManager, and each
 * drawing method inflates a new RemoteViews, so a widget is rebuilt from scratch on every call
 * rather than patched.
 */
public class RemoteWidgetHelper {
    /**
     * Lazily created shared instance. Several methods call back through getInstance() instead of
     * using this, so those calls reach this object whenever the caller also obtained it through
     * getInstance().
     */
    private static RemoteWidgetHelper instance;

    /**
     * Creates the instance on the first call and returns the same object on every later call. The
     * class declares no constructor, so creating it has no side effects beyond setting this field.
     */
    public static RemoteWidgetHelper getInstance() {
        if (null == instance) {
            instance = new RemoteWidgetHelper();
        }
        return instance;
    }

    /**
     * Draws the row of up to four remote selectors that every device layout shares. The list comes
     * from RemoteWidgetBuilder in the calling update method, and now_widget marks which entry is
     * the current remote. The layout being filled must contain the yk1 to yk4 container, image,
     * logo and text views and the bg view, because every one of them is addressed here. Tapping a
     * slot sends an intent whose extras let executeLayoutCommand redraw this widget for the tapped
     * remote.
     */
    private void fillRemoteSlots(RemoteViews views, List<WidgetItem> list, WidgetItem now_widget, Context context, int mid) {
        int i;
        // Every slot is hidden first, so a slot becomes visible only when the list has an item at
        // that position; a list of one item shows slot 1 alone and leaves slots 2 to 4 hidden.
        views.setViewVisibility(R.id.yk1, View.GONE);
        views.setViewVisibility(R.id.yk2, View.GONE);
        views.setViewVisibility(R.id.yk3, View.GONE);
        views.setViewVisibility(R.id.yk4, View.GONE);
        views.setViewVisibility(R.id.yk1_img, View.GONE);
        views.setViewVisibility(R.id.yk2_img, View.GONE);
        views.setViewVisibility(R.id.yk3_img, View.GONE);
        views.setViewVisibility(R.id.yk4_img, View.GONE);
        // All four images get the normal border before the loop, so the selected border appears
        // only on a slot whose remote id matches now_widget in this pass.
        views.setImageViewResource(R.id.yk1_img, R.drawable.border_normal);
        views.setImageViewResource(R.id.yk2_img, R.drawable.border_normal);
        views.setImageViewResource(R.id.yk3_img, R.drawable.border_normal);
        views.setImageViewResource(R.id.yk4_img, R.drawable.border_normal);
        // The switch ties slot n to list position n. A list of six items draws items 0 to 3;
        // positions 4 and 5 match no case and are skipped.
        for (i = 0; i < list.size(); i++) {
            WidgetItem item;
            switch (i) {
                case 0:
                    item = list.get(0);
                    views.setViewVisibility(R.id.yk1, View.VISIBLE);
                    views.setViewVisibility(R.id.yk1_img, View.VISIBLE);
                    // Remote ids are compared with equals, so the highlight follows the id value
                    // and not object identity. If two list items carried the same id as
                    // now_widget, both of their slots would be highlighted.
                    if (item.getRemote_id().equals(now_widget.getRemote_id())) {
                        views.setTextColor(R.id.yk1_text, Color.WHITE);
                        views.setImageViewResource(R.id.yk1_img, R.drawable.border_selected);
                    } else {
                        views.setTextColor(R.id.yk1_text, Color.GRAY);
                    }
                    // The logo is chosen by AirIconMapper.getMachineIcon from the item's layout
                    // id, the same value executeLayoutCommand later switches on, so the icon and
                    // the layout drawn after a tap come from one field.
                    views.setImageViewResource(R.id.yk1_logo, AirIconMapper.getMachineIcon(item.getLayout_id()));
                    views.setTextViewText(R.id.yk1_text, item.getRemote_name());
                    // Each slot passes its own action, extraKey1 to extraKey4.
                    // getRemotePendingIntent uses the widget id as request code for all four, and
                    // PendingIntent identity includes the action, so the four slot intents stay
                    // separate instead of cancelling one another.
                    views.setOnClickPendingIntent(R.id.yk1, getRemotePendingIntent(context, IntentKeys.extraKey1, mid, item));
                    break;
                case 1:
                    item = list.get(1);
                    views.setViewVisibility(R.id.yk2, View.VISIBLE);
                    views.setViewVisibility(R.id.yk2_img, View.VISIBLE);
                    if (item.getRemote_id().equals(now_widget.getRemote_id())) {
                        views.setTextColor(R.id.yk2_text, Color.WHITE);
                        views.setImageViewResource(R.id.yk2_img, R.drawable.border_selected);
                    } else {
                        views.setTextColor(R.id.yk2_text, Color.GRAY);
                    }
                    views.setImageViewResource(R.id.yk2_logo, AirIconMapper.getMachineIcon(item.getLayout_id()));
                    views.setTextViewText(R.id.yk2_text, item.getRemote_name());
                    views.setOnClickPendingIntent(R.id.yk2, getRemotePendingIntent(context, IntentKeys.extraKey2, mid, item));
                    break;
                case 2:
                    item = list.get(2);
                    views.setViewVisibility(R.id.yk3, View.VISIBLE);
                    views.setViewVisibility(R.id.yk3_img, View.VISIBLE);
                    if (item.getRemote_id().equals(now_widget.getRemote_id())) {
                        views.setTextColor(R.id.yk3_text, Color.WHITE);
                        views.setImageViewResource(R.id.yk3_img, R.drawable.border_selected);
                    } else {
                        views.setTextColor(R.id.yk3_text, Color.GRAY);
                    }
                    views.setImageViewResource(R.id.yk3_logo, AirIconMapper.getMachineIcon(item.getLayout_id()));
                    views.setTextViewText(R.id.yk3_text, item.getRemote_name());
                    views.setOnClickPendingIntent(R.id.yk3, getRemotePendingIntent(context, IntentKeys.extraKey3, mid, item));
                    break;
                case 3:
                    item = list.get(3);
                    views.setViewVisibility(R.id.yk4, View.VISIBLE);
                    views.setViewVisibility(R.id.yk4_img, View.VISIBLE);
                    if (item.getRemote_id().equals(now_widget.getRemote_id())) {
                        views.setTextColor(R.id.yk4_text, Color.WHITE);
                        views.setImageViewResource(R.id.yk4_img, R.drawable.border_selected);
                    } else {
                        views.setTextColor(R.id.yk4_text, Color.GRAY);
                    }
                    views.setImageViewResource(R.id.yk4_logo, AirIconMapper.getMachineIcon(item.getLayout_id()));
                    views.setTextViewText(R.id.yk4_text, item.getRemote_name());
                    views.setOnClickPendingIntent(R.id.yk4, getRemotePendingIntent(context, IntentKeys.extraKey4, mid, item));
                    break;
            }
        }
        // The background drawable comes from VariableManager's current alpha resource and is set
        // after the slots; a change to that setting shows on a widget at its next rebuild.
        views.setImageViewResource(R.id.bg, VariableManager.getInstance().getWidgetAlphaResource());
    }

    /**
     * Builds the intent behind the app button that every update method binds. It scans
     * WidgetSendHelper's widget remotes for the one whose id equals now_widget's remote id, then
     * writes that remote's brand name, type and model into extras named Brand, Type and Model.
     * With a Brand object the name is localized through BrandUtils for the language LanguageHelper
     * reports and the type comes from RemoteUtils.getMachineTypeName; without one the brand text
     * is the fixed string in the code and the type is the remote's remarks.
     */
    public PendingIntent getAppPendingIntent(Context context, WidgetItem now_widget) {
        com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "getIxtetroApp---------nowr" + now_widget.getRemote_name());
        // The intent gets its extras from a separate Bundle that is copied in with putExtras once
        // all three strings are filled.
        Intent intent = new Intent(context, MyAppWidget.class);
        Bundle bundle = new Bundle();
        List<Remote> relist = WidgetSendHelper.getInstance().getWidgetRemotes();
        Remote target_remote = null;
        // Null entries are skipped, and the loop does not stop at the first match, so when two
        // remotes share the id the one later in the list is used.
        for (Remote remote : relist) {
            if (remote != null && remote.getId().equals(now_widget.getRemote_id())) {
                target_remote = remote;
            }
        }
        Brand brand_now = target_remote.getBrand();
        // The numeric language id from LanguageHelper is turned into a Language with fromValue
        // before BrandUtils looks up the brand name in it.
        int lang_id = LanguageHelper.getLang();
        String brandname = "";
        String Type = "";
        // A remote without a Brand object takes its remarks text as the type, since RemoteUtils is
        // not asked for a machine type name in this branch.
        if (brand_now == null) {
            brandname = "Unkown";
            Type = target_remote.getRemarks();
        } else {
            brandname = BrandUtils.getBrandName(brand_now, Language.fromValue(lang_id));
            Type = RemoteUtils.getMachineTypeName(target_remote.getType());
        }
        bundle.putString("Type", Type);
        bundle.putString("Brand", brandname);
        bundle.putString("Model", target_remote.getModel());
        intent.putExtras(bundle);
        // The MyAppWidget class given to the Intent constructor is replaced here: setComponent
        // points the intent at WelcomeActivity by class name within this package, so that activity
        // is what starts.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.WelcomeActivity"));
        // Request code 0 is shared by every widget. With FLAG_UPDATE_CURRENT each call
        // rewrites the extras of that one shared PendingIntent, and the most recently built widget
        // decides what every app button sends.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the intent for a remote-selector slot. The component is MyAppWidgetService, the
     * action is the slot key passed in, and the extras carry the widget id under middleId and the
     * WidgetItem under nowRemote. Those are the two extras executeLayoutCommand reads back, so the
     * tapped slot can redraw widget m_id for its remote without another lookup.
     */
    public PendingIntent getRemotePendingIntent(Context context, String now_action, int m_id, WidgetItem now_widget) {
        com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "getRemotePendingIntent--------antion :" + now_action + "--mid:" + m_id + "--nowr:" + now_widget);
        // A ComponentName built from the service class makes the intent explicit; the action is
        // not needed to find the receiver but keeps each button's PendingIntent distinct.
        ComponentName mComp = new ComponentName(context, MyAppWidgetService.class);
        Intent intent = new Intent(now_action);
        intent.setComponent(mComp);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.middleId, m_id);
        // The whole WidgetItem goes in as Serializable, so executeLayoutCommand gets back the
        // layout id and remote id that were current when this slot was drawn.
        bundle.putSerializable(IntentKeys.nowRemote, now_widget);
        intent.putExtras(bundle);
        // With FLAG_CANCEL_CURRENT an earlier PendingIntent with the same action,
        // component and request code is cancelled, so its stale extras are never delivered. The
        // request code is the widget id, which keeps different widgets' buttons apart.
        return PendingIntent.getService(context, m_id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Builds the intent for a viewing-screen key. Besides middleId and the serialized WidgetItem
     * it carries remoteId and displayText. sendRemoteKey reads remoteId and displayText, and the
     * refresh methods read middleId and remoteId, so one intent holds what both need. Request code
     * m_id with FLAG_CANCEL_CURRENT works as in getRemotePendingIntent, and the distinct air
     * actions that updateShowAirWidget passes keep one widget's buttons apart.
     */
    public PendingIntent getRemoteKeyPendingIntent(Context context, String now_action, int m_id, WidgetItem now_widget, String remoteid, String displayText) {
        ComponentName mComp = new ComponentName(context, MyAppWidgetService.class);
        Intent intent = new Intent(now_action);
        intent.setComponent(mComp);
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKeys.middleId, m_id);
        bundle.putString(IntentKeys.displayText, displayText);
        bundle.putString(IntentKeys.remoteId, remoteid);
        bundle.putSerializable(IntentKeys.nowRemote, now_widget);
        intent.putExtras(bundle);
        return PendingIntent.getService(context, m_id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Builds the intent for one of the twelve custom-key buttons. It stores the key type, boxed to
     * an Integer and put as Serializable, which is the form sendRemoteKeyWithType casts back from.
     * No widget id is stored in the extras; the id serves only as request code, and the twelve
     * actions from AirIconMapper.getSendKeyNames keep the buttons of one widget distinct.
     */
    public PendingIntent getRemoteTypedPendingIntent(Context context, String now_action, String remoteid, int m_id, int keyType, String displayText) {
        ComponentName mComp = new ComponentName(context, MyAppWidgetService.class);
        Intent intent = new Intent(now_action);
        intent.setComponent(mComp);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.remoteId, remoteid);
        bundle.putString(IntentKeys.displayText, displayText);
        bundle.putSerializable(IntentKeys.keyType, keyType);
        intent.putExtras(bundle);
        return PendingIntent.getService(context, m_id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Builds the intent for the fixed key buttons of every layout except the viewing screen and
     * the custom layout. Only remoteId and displayText travel as extras, matching what
     * sendRemoteKey reads, while the widget id becomes the request code. PendingIntent identity
     * ignores extras, so two buttons of one widget must differ in action; each call site in an
     * update method passes its own IntentKeys action.
     */
    public PendingIntent getRemoteTextPendingIntent(Context context, String now_action, String remoteid, int m_id, String displayText) {
        ComponentName mComp = new ComponentName(context, MyAppWidgetService.class);
        Intent intent = new Intent(now_action);
        intent.setComponent(mComp);
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.remoteId, remoteid);
        bundle.putString(IntentKeys.displayText, displayText);
        intent.putExtras(bundle);
        return PendingIntent.getService(context, m_id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Sends a key tapped on a fixed-key button. The remote id and display text come from the
     * extras that getRemoteTextPendingIntent wrote, and the caller supplies the int mid separately
     * because those extras do not carry a widget id. The original intent is handed to
     * WidgetSendHelper.sendKey along with them.
     */
    public void sendRemoteKey(Context context, Intent intent, int mid) {
        Bundle bundle = intent.getExtras();
        String DisplayText = bundle.getString(IntentKeys.displayText);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "send——RemoteID:" + RemoteID + ",DisplayText=" + DisplayText);
        WidgetSendHelper.getInstance().sendKey(RemoteID, mid, DisplayText, intent);
    }

    /**
     * Chooses which indicator redraw follows a key sent from the viewing-screen layout. The eight
     * codes compared here are exactly the key types whose buttons updateShowAirWidget binds; 811,
     * 812 and 870 all go to refreshTempView, and any other code leads to no redraw. Every target
     * reads middleId and remoteId from the intent, so the intent needs both extras, as
     * getRemoteKeyPendingIntent builds them.
     */
    public void dispatchKeyCommand(Context context, Intent intent, int keyCode, AcState acState) {
        if (keyCode == 800) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "power");
            // The call goes through getInstance() rather than this; when this object came from
            // getInstance() both are the same instance.
            getInstance().refreshView(context, intent, acState);
        } else if (keyCode == 832) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "mode");
            getInstance().refreshModeView(context, intent, acState);
        } else if (keyCode == 833) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "wind_amount");
            getInstance().refreshWindLevelView(context, intent, acState);
        } else if (keyCode == 834) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "wind_horizontal");
            getInstance().refreshWindAmountView(context, intent, acState);
        } else if (keyCode == 835) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "wind_vertical");
            getInstance().refreshWindDirectionView(context, intent, acState);
        } else if (keyCode == 811) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "temp_up");
            getInstance().refreshTempView(context, intent, acState);
        } else if (keyCode == 812) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "temp_down");
            getInstance().refreshTempView(context, intent, acState);
        } else if (keyCode == 870) {
            com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "temp_down");
            getInstance().refreshTempView(context, intent, acState);
        }
    }

    /**
     * Redraws the status indicators of one viewing-screen widget after a key. It reads the widget
     * id and remote id from the extras, makes that remote the one WidgetSendHelper uses, and
     * records in IControlApplication the multi-model flag, the widget id as restart flag and the
     * remote id as owner. A new viewing-screen layout is inflated, only its indicator views are
     * set, and it is pushed to that widget id.
     */
    public void refreshTempView(Context context, Intent intent, AcState acState) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when middleId is absent, so an intent without that extra would
        // address widget id 0.
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "refreshTemp,mid=" + mid);
        // WidgetSendHelper is switched to the remote from the extras before the flags and views
        // are touched, so later calls that rely on its current remote see this one even when every
        // indicator ends up hidden.
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        // These three values equal what updateShowAirWidget sets for the same widget and remote,
        // so after a refresh IControlApplication holds the same owner and restart flag as after a
        // full draw.
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        // Temperature and its symbol are made visible first, but every branch below sets both
        // views again, so the branch decides their final visibility.
        views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
        views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
        // A missing state hides all seven indicators; the power-off branch hides the same seven,
        // so a null state and a powered-off unit look alike.
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            // The vertical swing indicator and the combined direction indicator start hidden. The
            // direction chain below touches the combined one only for DOWN, UP, MIDDLE and AUTO,
            // so any other direction value leaves it hidden.
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            // Horizontal swing follows HOZ_ON and vertical swing follows VER_ON, each on its own;
            // neither depends on the swing direction checked after them.
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            // DOWN, UP and MIDDLE each show the combined indicator with their own arrow drawable;
            // AUTO hides it, the same state the reset above left it in.
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            // Amount and mode start visible and the checks below narrow them. getTempIcon and
            // getModeIcon map the raw enum values to drawables, and the temperature icon is
            // assigned even when the mode then hides it.
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            // Temperature and its symbol show only for COOL and HOT; with any other AcMode both
            // are hidden, whatever temperature the state holds.
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            // Wind amount AUTO hides the amount indicator, and LEVEL_1 to LEVEL_3 pick one of
            // three drawables. Any other WindAmount value leaves the indicator visible with the
            // image the layout defines.
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        // updateAppWidget hands this RemoteViews to the widget host for the widget id taken from
        // the extras.
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_tv layout for widget mid. The selector list is rebuilt from
     * WidgetSendHelper on each call instead of being taken from the caller. Each key is checked
     * with isValidKey for the current remote: a valid key gets its normal drawable and a
     * getRemoteTextPendingIntent whose display text is AirIconMapper.getKeyName for the resolved
     * Remote, an invalid one a _null drawable and getEmptyPendingIntent. For example, if key type
     * 804 is not valid, the mute button shows mute_null and a tap fires only the empty intent.
     */
    public void updateTvWidget(Context context, WidgetItem now_widget, int mid) {
        com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "getTv---" + now_widget.getRemote_name() + "--mid:" + mid);
        // Rebuilding the list here means the four slots follow the current remotes even when the
        // caller's now_widget came from an older list.
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getTv_relist=" + relist);
        // With no remotes, showAddWidget redraws every widget of this provider as the add layout,
        // not only mid, and nothing of the TV layout is drawn.
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.i("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
        // Ordinary layouts clear the IControlApplication flags to single model, restart flag 0 and
        // no owner. The viewing-screen path and its refresh methods set them, so drawing this
        // widget undoes a previous viewing-screen setting.
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        // The Remote is resolved once and reused for every getKeyName call below, so all button
        // labels come from the same object.
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_tv);
        // fillRemoteSlots runs before the key buttons; it touches only the selector views and the
        // background, so the key setup below does not depend on it.
        fillRemoteSlots(views, relist, now_widget, context, mid);
        // Key type 800 drives the power button. The same valid-or-greyed pattern repeats for each
        // button below, each with its own IntentKeys action so that each keeps a separate
        // PendingIntent.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.tv_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.tv_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            // A disabled button still gets a click intent, the widget's shared empty one, so every
            // button in the layout ends up with a click handler whether its key is valid or not.
            views.setOnClickPendingIntent(R.id.tv_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 804)) {
            views.setImageViewResource(R.id.tv_jingyin, R.drawable.btn_mute);
            views.setOnClickPendingIntent(R.id.tv_jingyin, getRemoteTextPendingIntent(context, IntentKeys.mute, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 804)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_jingyin, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_jingyin, R.drawable.mute_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 801)) {
            views.setImageViewResource(R.id.tv_av, R.drawable.btn_signal);
            views.setOnClickPendingIntent(R.id.tv_av, getRemoteTextPendingIntent(context, IntentKeys.signal, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 801)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_av, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_av, R.drawable.signal_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 803)) {
            views.setImageViewResource(R.id.tv_huikan, R.drawable.btn_look_back);
            views.setOnClickPendingIntent(R.id.tv_huikan, getRemoteTextPendingIntent(context, IntentKeys.lookBack, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 803)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_huikan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_huikan, R.drawable.look_back_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 809)) {
            views.setImageViewResource(R.id.tv_yinliangjia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.tv_yinliangjia, getRemoteTextPendingIntent(context, IntentKeys.volUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 809)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_yinliangjia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_yinliangjia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 810)) {
            views.setImageViewResource(R.id.tv_yinliangjian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.tv_yinliangjian, getRemoteTextPendingIntent(context, IntentKeys.volDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 810)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_yinliangjian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_yinliangjian, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 807)) {
            // Channel up uses the same btn_up drawable as volume up; the key type checked (807
            // versus 809) and the action (channelUp versus volUp) are what tell the two buttons
            // apart.
            views.setImageViewResource(R.id.tv_pindaojia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.tv_pindaojia, getRemoteTextPendingIntent(context, IntentKeys.channelUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 807)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_pindaojia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_pindaojia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 808)) {
            views.setImageViewResource(R.id.tv_pindaojian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.tv_pindaojian, getRemoteTextPendingIntent(context, IntentKeys.channelDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 808)));
        } else {
            views.setOnClickPendingIntent(R.id.tv_pindaojian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.tv_pindaojian, R.drawable.down_null);
        }
        // The app button is bound last through getAppPendingIntent, which looks the remote up
        // again by id to fill the Brand, Type and Model extras.
        views.setOnClickPendingIntent(R.id.tv_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Indicator redraw that dispatchKeyCommand reaches for key 832. It follows the same steps as
     * refreshTempView without the initial temperature visibility step, which every branch there
     * overrides, so both give the same indicators for the same state and widget id.
     */
    public void refreshModeView(Context context, Intent intent, AcState acState) {
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        // As in refreshTempView, WidgetSendHelper is switched to the remote from the extras before
        // any view work.
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        // A null state and a powered-off state are kept as separate branches but hide the same
        // seven views.
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_airconditioner layout: power, mode, temperature up and down, wind amount
     * and three swing buttons, each bound through getRemoteTextPendingIntent. Unlike the
     * viewing-screen layout it draws no status indicators and clears the IControlApplication
     * flags. Its taps carry no middleId, so they hold only what sendRemoteKey reads.
     */
    public void updateAirWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getAir_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_airconditioner);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        // The key types and actions here match those of updateShowAirWidget (800 power, 832 mode,
        // 811 and 812 temperature, 833 wind amount, 835, 870 and 834 swing), but with the plain
        // actions instead of the air-prefixed ones.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.air_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.air_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.air_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 832)) {
            views.setImageViewResource(R.id.air_moshi, R.drawable.btn_mode);
            views.setOnClickPendingIntent(R.id.air_moshi, getRemoteTextPendingIntent(context, IntentKeys.mode, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 832)));
        } else {
            views.setOnClickPendingIntent(R.id.air_moshi, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_moshi, R.drawable.mode_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 811)) {
            views.setImageViewResource(R.id.air_wendujia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.air_wendujia, getRemoteTextPendingIntent(context, IntentKeys.tempUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 811)));
        } else {
            views.setOnClickPendingIntent(R.id.air_wendujia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_wendujia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 812)) {
            views.setImageViewResource(R.id.air_wendujian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.air_wendujian, getRemoteTextPendingIntent(context, IntentKeys.tempDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 812)));
        } else {
            views.setOnClickPendingIntent(R.id.air_wendujian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_wendujian, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 833)) {
            views.setImageViewResource(R.id.air_fengliang, R.drawable.btn_wind_amount);
            views.setOnClickPendingIntent(R.id.air_fengliang, getRemoteTextPendingIntent(context, IntentKeys.windAmount, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 833)));
        } else {
            views.setOnClickPendingIntent(R.id.air_fengliang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_fengliang, R.drawable.wind_amount_null);
        }
        // The buttons for key types 835 and 870 are toggled against each other. When 835 is valid
        // the vertical button is shown and the combined one hidden; the 870 check runs afterwards,
        // so when both are valid the combined button wins and the vertical one is hidden. When
        // neither is valid, neither visibility is changed and both keep the layout's default,
        // greyed and bound to the empty intent.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 835)) {
            views.setViewVisibility(R.id.air_fengxiang_vertical, View.VISIBLE);
            views.setViewVisibility(R.id.air_fengxiang_vertical_horizontal, View.GONE);
            views.setImageViewResource(R.id.air_fengxiang_vertical, R.drawable.btn_wind_vertical);
            views.setOnClickPendingIntent(R.id.air_fengxiang_vertical, getRemoteTextPendingIntent(context, IntentKeys.windVertical, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 835)));
        } else {
            views.setOnClickPendingIntent(R.id.air_fengxiang_vertical, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_fengxiang_vertical, R.drawable.wind_vertical_null);
        }
        // A valid 870 overrides the 835 choice above by hiding the vertical button; an invalid 870
        // leaves whatever the 835 block set.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 870)) {
            views.setViewVisibility(R.id.air_fengxiang_vertical_horizontal, View.VISIBLE);
            views.setViewVisibility(R.id.air_fengxiang_vertical, View.GONE);
            views.setImageViewResource(R.id.air_fengxiang_vertical_horizontal, R.drawable.btn_wind_vertical_horizontal);
            views.setOnClickPendingIntent(R.id.air_fengxiang_vertical_horizontal, getRemoteTextPendingIntent(context, IntentKeys.windDirect, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 870)));
        } else {
            views.setOnClickPendingIntent(R.id.air_fengxiang_vertical_horizontal, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_fengxiang_vertical_horizontal, R.drawable.wind_vertical_horizontal_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 834)) {
            views.setImageViewResource(R.id.air_fengxiang_horizontal, R.drawable.btn_wind_horizontal);
            views.setOnClickPendingIntent(R.id.air_fengxiang_horizontal, getRemoteTextPendingIntent(context, IntentKeys.windHorizontal, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 834)));
        } else {
            views.setOnClickPendingIntent(R.id.air_fengxiang_horizontal, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.air_fengxiang_horizontal, R.drawable.wind_horizontal_null);
        }
        // The app button goes last; by then every key button has a click intent, enabled or empty.
        views.setOnClickPendingIntent(R.id.air_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Indicator redraw that dispatchKeyCommand reaches for key 833; apart from logging it builds
     * the same views as refreshModeView for the same state and widget id.
     */
    public void refreshWindLevelView(Context context, Intent intent, AcState acState) {
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the viewing-screen layout, which combines the air-conditioner status indicators with
     * its key buttons. It marks IControlApplication as multi-model with this widget id and remote
     * id, the same values the refresh methods set after each key, and takes the current state from
     * WidgetSendHelper.getRemoteState. Its buttons use getRemoteKeyPendingIntent with the air
     * actions, so their intents carry middleId and remoteId, which dispatchKeyCommand's targets
     * need to redraw this same widget.
     */
    public void updateShowAirWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getShowAir_relist=" + relist.size());
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(now_widget.getRemote_id());
        // Logged straight after the flags are set, so the log shows the values this path leaves in
        // IControlApplication.
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getIxtetroApp_or_two" + IControlApplication.isMultiModel() + "," + IControlApplication.getRestartFlag() + "," + IControlApplication.getOwnerName());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        // The state is read after the flags are set and before any button is bound. There is no
        // null branch here, unlike in the refresh methods, so getRemoteState has to return a state
        // when this layout is drawn.
        AcState acState = WidgetSendHelper.getInstance().getRemoteState();
        // A powered-off unit hides all seven indicators, but the key buttons below are still drawn
        // and bound, so they stay usable while it is off.
        if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        // The selector row is filled after the indicators; the two steps touch different view ids,
        // so their order does not change the result.
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.view_dianyuan, R.drawable.btn_power);
            // getRemoteKeyPendingIntent also stores the serialized WidgetItem and the display
            // text, so one tap intent carries what sendRemoteKey reads and what the refresh
            // methods read.
            views.setOnClickPendingIntent(R.id.view_dianyuan, getRemoteKeyPendingIntent(context, IntentKeys.airPower, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.view_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 832)) {
            views.setImageViewResource(R.id.view_moshi, R.drawable.btn_mode);
            views.setOnClickPendingIntent(R.id.view_moshi, getRemoteKeyPendingIntent(context, IntentKeys.airMode, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 832)));
        } else {
            views.setOnClickPendingIntent(R.id.view_moshi, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_moshi, R.drawable.mode_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 811)) {
            views.setImageViewResource(R.id.view_wendujia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.view_wendujia, getRemoteKeyPendingIntent(context, IntentKeys.airTempUp, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 811)));
        } else {
            views.setOnClickPendingIntent(R.id.view_wendujia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_wendujia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 812)) {
            views.setImageViewResource(R.id.view_wendujian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.view_wendujian, getRemoteKeyPendingIntent(context, IntentKeys.airTempDown, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 812)));
        } else {
            views.setOnClickPendingIntent(R.id.view_wendujian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_wendujian, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 833)) {
            views.setImageViewResource(R.id.view_fengliang, R.drawable.btn_wind_amount);
            views.setOnClickPendingIntent(R.id.view_fengliang, getRemoteKeyPendingIntent(context, IntentKeys.airWindAmount, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 833)));
        } else {
            views.setOnClickPendingIntent(R.id.view_fengliang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_fengliang, R.drawable.wind_amount_null);
        }
        // The same 835 and 870 toggling as in updateAirWidget applies to the view_ buttons: this
        // code shows the vertical button only when 835 is valid and 870 is not.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 835)) {
            views.setViewVisibility(R.id.view_fengxiang_vertical, View.VISIBLE);
            views.setViewVisibility(R.id.view_fengxiang_vertical_horizontal, View.GONE);
            views.setImageViewResource(R.id.view_fengxiang_vertical, R.drawable.btn_wind_vertical);
            views.setOnClickPendingIntent(R.id.view_fengxiang_vertical, getRemoteKeyPendingIntent(context, IntentKeys.airWindVertical, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 835)));
        } else {
            views.setOnClickPendingIntent(R.id.view_fengxiang_vertical, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_fengxiang_vertical, R.drawable.wind_vertical_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 870)) {
            views.setViewVisibility(R.id.view_fengxiang_vertical_horizontal, View.VISIBLE);
            views.setViewVisibility(R.id.view_fengxiang_vertical, View.GONE);
            // A valid 870 also hides the vertical swing status indicator drawn above, even when
            // the state has vertical swing on, so swing is then shown only through the combined
            // direction indicator.
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setImageViewResource(R.id.view_fengxiang_vertical_horizontal, R.drawable.btn_wind_vertical_horizontal);
            views.setOnClickPendingIntent(R.id.view_fengxiang_vertical_horizontal, getRemoteKeyPendingIntent(context, IntentKeys.airWindDirect, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 870)));
        } else {
            views.setOnClickPendingIntent(R.id.view_fengxiang_vertical_horizontal, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_fengxiang_vertical_horizontal, R.drawable.wind_vertical_horizontal_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 834)) {
            views.setImageViewResource(R.id.view_fengxiang_horizontal, R.drawable.btn_wind_horizontal);
            views.setOnClickPendingIntent(R.id.view_fengxiang_horizontal, getRemoteKeyPendingIntent(context, IntentKeys.airWindHorizontal, mid, now_widget, now_widget.getRemote_id(), AirIconMapper.getKeyName(context, RealRemote, 834)));
        } else {
            views.setOnClickPendingIntent(R.id.view_fengxiang_horizontal, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.view_fengxiang_horizontal, R.drawable.wind_horizontal_null);
        }
        // The app button is the last binding before the views are pushed to widget mid.
        views.setOnClickPendingIntent(R.id.view_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Switches every widget of this provider to the add layout; the update methods call it when no
     * remote is available. It first clears the IControlApplication flags, then for each widget id
     * inflates its own add layout, swaps in the gray logo, button and background for the two
     * AppEdition values checked, and binds the add button to getWelcomePendingIntent. It takes no
     * widget id, so one empty-list check in any update method redraws all widgets.
     */
    public void showAddWidget(Context context) {
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] mAppWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, MyAppWidget.class));
        // getAppWidgetIds returns an empty array when no widget is placed, in which case the loop
        // does nothing; the null check covers the other case.
        if (mAppWidgetIds != null) {
            for (int mid : mAppWidgetIds) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_add);
                com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "getadd....####....IControlApplication.APPOWNER = " + IControlApplication.appOwner);
                // appOwner is compared against two AppEdition values; for any other edition the
                // layout keeps its own logo, button and background images.
                if (IControlApplication.appOwner == AppEdition.ZTE || IControlApplication.appOwner == AppEdition.ZTE_STARPLUS) {
                    views.setImageViewResource(R.id.add_img_log, R.drawable.logo_ixtetro_zte);
                    views.setImageViewResource(R.id.add_btn, R.drawable.btn_widget_add_gray);
                    views.setImageViewResource(R.id.imgview_bg, R.drawable.widget_add_gray_bg);
                }
                views.setOnClickPendingIntent(R.id.add_btn, getInstance().getWelcomePendingIntent(context));
                widgetManager.updateAppWidget(mid, views);
            }
        }
    }

    /**
     * Builds the intent behind the add buttons. Its request code 0 and WelcomeActivity component
     * match the intent from getAppPendingIntent, and PendingIntent matching ignores extras, so
     * with flags 0 an existing PendingIntent made by getAppPendingIntent is returned as it is,
     * still holding the Type, Brand and Model extras written there.
     */
    public PendingIntent getWelcomePendingIntent(Context context) {
        com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "getIxtetroApp(context)");
        Intent intent = new Intent(context, MyAppWidget.class);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.WelcomeActivity"));
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    /**
     * Indicator redraw that dispatchKeyCommand reaches for key 835; it builds the same views as
     * the other refresh methods for the same state and widget id.
     */
    public void refreshWindDirectionView(Context context, Intent intent, AcState acState) {
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_dv_vc_cd_av layout: pause, stop, power, open, rewind, forward and five
     * navigation keys, each enabled only when isValidKey accepts its key type for the current
     * remote.
     */
    public void updateDvWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getDV_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getADV——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_dv_vc_cd_av);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        // In each block of this method the key type checked, the action passed and the code given
        // to getKeyName match (826 with pause here); changing one of the three without the others
        // would make a button send a different key from the one checked.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 826)) {
            views.setImageViewResource(R.id.dv_bofang, R.drawable.btn_pause);
            views.setOnClickPendingIntent(R.id.dv_bofang, getRemoteTextPendingIntent(context, IntentKeys.pause, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 826)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_bofang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_bofang, R.drawable.pause_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 827)) {
            views.setImageViewResource(R.id.dv_stop, R.drawable.btn_stop);
            views.setOnClickPendingIntent(R.id.dv_stop, getRemoteTextPendingIntent(context, IntentKeys.stop, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 827)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_stop, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_stop, R.drawable.stop_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.dv_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.dv_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 839)) {
            views.setImageViewResource(R.id.dv_kaicang, R.drawable.btn_open);
            views.setOnClickPendingIntent(R.id.dv_kaicang, getRemoteTextPendingIntent(context, IntentKeys.open, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 839)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_kaicang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_kaicang, R.drawable.open_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 825)) {
            views.setImageViewResource(R.id.dv_syq, R.drawable.btn_rewind);
            views.setOnClickPendingIntent(R.id.dv_syq, getRemoteTextPendingIntent(context, IntentKeys.rewind, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 825)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_syq, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_syq, R.drawable.rewind_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 824)) {
            views.setImageViewResource(R.id.dv_xyq, R.drawable.btn_forward);
            views.setOnClickPendingIntent(R.id.dv_xyq, getRemoteTextPendingIntent(context, IntentKeys.forward, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 824)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_xyq, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_xyq, R.drawable.forward_null);
        }
        // Key types 817 to 821 drive the navigation buttons with white menu drawables. When
        // disabled, the down and left buttons take the _white_null variants, while up, ok and
        // right take the plain _null drawables.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setImageViewResource(R.id.dv_ok, R.drawable.btn_menu_ok_white);
            views.setOnClickPendingIntent(R.id.dv_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setImageViewResource(R.id.dv_shang, R.drawable.btn_menu_up_white);
            views.setOnClickPendingIntent(R.id.dv_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setImageViewResource(R.id.dv_xia, R.drawable.btn_menu_down_white);
            views.setOnClickPendingIntent(R.id.dv_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setImageViewResource(R.id.dv_zuo, R.drawable.btn_menu_left_white);
            views.setOnClickPendingIntent(R.id.dv_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setImageViewResource(R.id.dv_you, R.drawable.btn_menu_right_white);
            views.setOnClickPendingIntent(R.id.dv_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.dv_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dv_you, R.drawable.menu_right_null);
        }
        views.setOnClickPendingIntent(R.id.dv_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Indicator redraw that dispatchKeyCommand reaches for key 834; it builds the same views as
     * refreshModeView for the same state and widget id.
     */
    public void refreshWindAmountView(Context context, Intent intent, AcState acState) {
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_stb layout: power, back, five navigation keys, volume up and down, and
     * channel up and down, each checked with isValidKey for the current remote.
     */
    public void updateStbWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getSTB_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getSTB——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_stb);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.stb_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.stb_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_dianyuan, R.drawable.power_null);
        }
        // Key type 806 drives a back button here and in the iptv, ott and projector layouts, with
        // btn_fanhui when enabled and back_null when disabled.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 806)) {
            views.setImageViewResource(R.id.stb_fanhui, R.drawable.btn_fanhui);
            views.setOnClickPendingIntent(R.id.stb_fanhui, getRemoteTextPendingIntent(context, IntentKeys.back, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 806)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_fanhui, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_fanhui, R.drawable.back_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setImageViewResource(R.id.stb_ok, R.drawable.btn_menu_ok_white);
            views.setOnClickPendingIntent(R.id.stb_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setImageViewResource(R.id.stb_shang, R.drawable.btn_menu_up_white);
            views.setOnClickPendingIntent(R.id.stb_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setImageViewResource(R.id.stb_xia, R.drawable.btn_menu_down_white);
            views.setOnClickPendingIntent(R.id.stb_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setImageViewResource(R.id.stb_zuo, R.drawable.btn_menu_left_white);
            views.setOnClickPendingIntent(R.id.stb_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setImageViewResource(R.id.stb_you, R.drawable.btn_menu_right_white);
            views.setOnClickPendingIntent(R.id.stb_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_you, R.drawable.menu_right_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 809)) {
            views.setImageViewResource(R.id.stb_yinliangjia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.stb_yinliangjia, getRemoteTextPendingIntent(context, IntentKeys.volUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 809)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_yinliangjia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_yinliangjia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 810)) {
            views.setImageViewResource(R.id.stb_yinliangjian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.stb_yinliangjian, getRemoteTextPendingIntent(context, IntentKeys.volDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 810)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_yinliangjian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_yinliangjian, R.drawable.down_null);
        }
        // Channel up and down reuse the btn_up and btn_down drawables of the volume buttons; the
        // key types 807 and 808 and their own actions keep them apart.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 807)) {
            views.setImageViewResource(R.id.stb_pindaojia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.stb_pindaojia, getRemoteTextPendingIntent(context, IntentKeys.channelUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 807)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_pindaojia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_pindaojia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 808)) {
            views.setImageViewResource(R.id.stb_pindaojian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.stb_pindaojian, getRemoteTextPendingIntent(context, IntentKeys.channelDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 808)));
        } else {
            views.setOnClickPendingIntent(R.id.stb_pindaojian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.stb_pindaojian, R.drawable.down_null);
        }
        views.setOnClickPendingIntent(R.id.stb_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Redraws every placed widget from a list of items. A null list is treated as empty. With no
     * items, each widget gets the add layout, with a different image change for the two editions
     * than showAddWidget makes and without clearing the IControlApplication flags; otherwise every
     * widget is drawn for the first item through updateWidgetByLayout. For example, with three
     * widgets and a list of two items, all three widgets show item 0.
     */
    public void refreshWidgets(Context context, List<WidgetItem> relist) {
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "refresh..###..refresh_relist.size = " + (relist == null ? 0 : relist.size()));
        if (relist == null) {
            // Replacing null with an empty list lets the single size check below cover both cases.
            relist = new ArrayList();
        }
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] mAppWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, MyAppWidget.class));
        if (mAppWidgetIds != null) {
            for (int mid : mAppWidgetIds) {
                if (relist.size() < 1) {
                    com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "refresh___relist=nul,context=" + context.getPackageName() + ",mid=" + mid);
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_add);
                    com.ixtetro.icontrol.log.Logger.e("WidgetRemoteViewsImp", "refresh....####....IControlApplication.APPOWNER = " + IControlApplication.appOwner);
                    // The add layout here replaces the add_text image for the two editions, while
                    // showAddWidget changes the logo, button and background instead.
                    if (IControlApplication.appOwner == AppEdition.ZTE || IControlApplication.appOwner == AppEdition.ZTE_STARPLUS) {
                        views.setImageViewResource(R.id.add_text, R.drawable.widget_add_dialogue_assistant);
                    }
                    // As in showAddWidget, the add button opens WelcomeActivity through
                    // getWelcomePendingIntent.
                    views.setOnClickPendingIntent(R.id.add_btn, getInstance().getWelcomePendingIntent(context));
                    widgetManager.updateAppWidget(mid, views);
                } else {
                    // Each widget is drawn for relist.get(0) whatever remote it showed before. The
                    // update method then reads WidgetSendHelper's remotes again, so the list
                    // passed here decides only empty versus first item, and an empty list there
                    // still ends in the add layout.
                    getInstance().updateWidgetByLayout(context, relist.get(0), mid);
                }
            }
        }
    }

    /**
     * Sends a custom key. The key type is read back as the Integer that
     * getRemoteTypedPendingIntent stored as Serializable, and it goes with the remote id, the
     * display text and the intent to WidgetSendHelper.sendKey.
     */
    public void sendRemoteKeyWithType(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Integer KeyType = (Integer) bundle.getSerializable(IntentKeys.keyType);
        String DisplayText = bundle.getString(IntentKeys.displayText);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "send——RemoteID:" + RemoteID + ",DisplayText=" + DisplayText);
        WidgetSendHelper.getInstance().sendKey(RemoteID, KeyType, DisplayText, intent);
    }

    /**
     * Indicator redraw that dispatchKeyCommand reaches for key 800; besides extra logging it
     * builds the same views as the other refresh methods. A null or powered-off state hides every
     * indicator.
     */
    public void refreshView(Context context, Intent intent, AcState acState) {
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "refreshView");
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        String RemoteID = bundle.getString(IntentKeys.remoteId);
        WidgetSendHelper.getInstance().initUsingRemote(RemoteID);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "refreshView,mid=" + mid);
        IControlApplication.setMultiModel(true);
        IControlApplication.setRestartFlag(mid);
        IControlApplication.setOwnerName(RemoteID);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
        if (acState == null) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else if (acState.getPower() == PowerState.POWER_OFF) {
            views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
        } else {
            views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            if (acState.getWind_hoz() == HorizontalSwing.HOZ_ON) {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
            }
            if (acState.getWind_ver() == VerticalSwing.VER_ON) {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
            }
            if (acState.getWind_direction() == SwingDirection.DOWN) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
            } else if (acState.getWind_direction() == SwingDirection.UP) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
            } else if (acState.getWind_direction() == SwingDirection.MIDDLE) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
                views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
            } else if (acState.getWind_direction() == SwingDirection.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
            }
            views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
            views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
            views.setImageViewResource(R.id.view_show_wind_temp, AirIconMapper.getTempIcon(acState.getTemp().value()));
            views.setImageViewResource(R.id.view_show_wind_mode, AirIconMapper.getModeIcon(acState.getMode().value()));
            if (acState.getMode() == AcMode.COOL || acState.getMode() == AcMode.HOT) {
                views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
                views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
            }
            if (acState.getWind_amount() == WindAmount.AUTO) {
                views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_1) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_2) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
            } else if (acState.getWind_amount() == WindAmount.LEVEL_3) {
                views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_iptv layout: power, previous and next (key types 828 and 829), back, five
     * navigation keys and volume up and down.
     */
    public void updateIptvWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getIPTV_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getIPTV——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_iptv);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.iptv_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.iptv_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_dianyuan, R.drawable.power_null);
        }
        // Key types 828 and 829 send the previous and next actions but use the generic up and down
        // drawables for both their enabled and disabled looks.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 828)) {
            views.setImageViewResource(R.id.iptv_pagejia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.iptv_pagejia, getRemoteTextPendingIntent(context, IntentKeys.previous, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 828)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_pagejia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_pagejia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 829)) {
            views.setImageViewResource(R.id.iptv_pagejian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.iptv_pagejian, getRemoteTextPendingIntent(context, IntentKeys.next, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 829)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_pagejian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_pagejian, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 806)) {
            views.setImageViewResource(R.id.iptv_fanhui, R.drawable.btn_fanhui);
            views.setOnClickPendingIntent(R.id.iptv_fanhui, getRemoteTextPendingIntent(context, IntentKeys.back, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 806)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_fanhui, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_fanhui, R.drawable.back_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setImageViewResource(R.id.iptv_ok, R.drawable.btn_menu_ok_white);
            views.setOnClickPendingIntent(R.id.iptv_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setImageViewResource(R.id.iptv_shang, R.drawable.btn_menu_up_white);
            views.setOnClickPendingIntent(R.id.iptv_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setImageViewResource(R.id.iptv_xia, R.drawable.btn_menu_down_white);
            views.setOnClickPendingIntent(R.id.iptv_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setImageViewResource(R.id.iptv_zuo, R.drawable.btn_menu_left_white);
            views.setOnClickPendingIntent(R.id.iptv_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setImageViewResource(R.id.iptv_you, R.drawable.btn_menu_right_white);
            views.setOnClickPendingIntent(R.id.iptv_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_you, R.drawable.menu_right_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 809)) {
            views.setImageViewResource(R.id.iptv_yinliangjia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.iptv_yinliangjia, getRemoteTextPendingIntent(context, IntentKeys.volUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 809)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_yinliangjia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_yinliangjia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 810)) {
            views.setImageViewResource(R.id.iptv_yinliangjian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.iptv_yinliangjian, getRemoteTextPendingIntent(context, IntentKeys.volDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 810)));
        } else {
            views.setOnClickPendingIntent(R.id.iptv_yinliangjian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.iptv_yinliangjian, R.drawable.down_null);
        }
        views.setOnClickPendingIntent(R.id.iptv_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Redraws a widget after one of its selector slots is tapped. The widget id and WidgetItem
     * come from the extras that getRemotePendingIntent wrote, and the item's layout id picks the
     * update method. The case labels are R.layout ids, which must be compile-time constants for
     * this switch to compile.
     */
    public void executeLayoutCommand(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int mid = bundle.getInt(IntentKeys.middleId);
        // The item is the one stored when the slot was drawn, so its layout id and remote id are
        // the ones current at that time.
        WidgetItem item = (WidgetItem) bundle.getSerializable(IntentKeys.nowRemote);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "execute——LayoutID:" + item.getLayout_id() + "--mid" + mid);
        switch (item.getLayout_id()) {
            // Layout id 0 is handled like widget_other, so an item without an assigned layout
            // still gets the custom layout.
            case 0:
                updateCustomWidget(context, item, mid);
                break;
            case R.layout.widget_airconditioner:
                updateAirWidget(context, item, mid);
                break;
            case R.layout.widget_amplifier:
                updateAmplifierWidget(context, item, mid);
                break;
            case R.layout.widget_camera:
                updateCamWidget(context, item, mid);
                break;
            case R.layout.widget_digital_camera:
                updateDigitalCamWidget(context, item, mid);
                break;
            case R.layout.widget_dv_vc_cd_av:
                updateDvWidget(context, item, mid);
                break;
            case R.layout.widget_fan:
                updateFanWidget(context, item, mid);
                break;
            case R.layout.widget_iptv:
                updateIptvWidget(context, item, mid);
                break;
            case R.layout.widget_jhq:
                updateJhqWidget(context, item, mid);
                break;
            case R.layout.widget_other:
                updateCustomWidget(context, item, mid);
                break;
            case R.layout.widget_ott:
                updateOttWidget(context, item, mid);
                break;
            case R.layout.widget_projector:
                updateProjectorWidget(context, item, mid);
                break;
            case R.layout.widget_rsq:
                updateRsqWidget(context, item, mid);
                break;
            case R.layout.widget_stb:
                updateStbWidget(context, item, mid);
                break;
            case R.layout.widget_tv:
                updateTvWidget(context, item, mid);
                break;
            case R.layout.widget_viewingscreen:
                updateShowAirWidget(context, item, mid);
                break;
            // An unknown layout id falls back to showAddWidget, which redraws every widget of the
            // provider, not only mid.
            default:
                showAddWidget(context);
                break;
        }
    }

    /**
     * Draws the widget_camera layout: one shutter button for key type 852, bound to the shutterOne
     * action, plus the selector row and the app button.
     */
    public void updateCamWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getCAM_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getCAM——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_camera);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 852)) {
            views.setImageViewResource(R.id.cam_camera, R.drawable.btn_shutter_one);
            views.setOnClickPendingIntent(R.id.cam_camera, getRemoteTextPendingIntent(context, IntentKeys.shutterOne, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 852)));
        } else {
            views.setOnClickPendingIntent(R.id.cam_camera, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.cam_camera, R.drawable.shutter_one_null);
        }
        views.setOnClickPendingIntent(R.id.cam_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_digital_camera layout. Power, menu and shutter swap drawables in both
     * states like the other layouts, but the five navigation buttons set only the click intent
     * when valid and a _null drawable only when invalid, so a valid navigation key keeps the image
     * the layout gives it.
     */
    public void updateDigitalCamWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getDCAM_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getDCAM——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_digital_camera);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.dcam_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.dcam_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 822)) {
            views.setImageViewResource(R.id.dcam_menu_button, R.drawable.btn_menu);
            views.setOnClickPendingIntent(R.id.dcam_menu_button, getRemoteTextPendingIntent(context, IntentKeys.menu, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 822)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_menu_button, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_menu_button, R.drawable.menu_null);
        }
        // Key type 852 sends the shutterOne action here as in the camera layout, but with
        // btn_shutter and shutter_null instead of the _one drawables.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 852)) {
            views.setImageViewResource(R.id.dcam_shutter, R.drawable.btn_shutter);
            views.setOnClickPendingIntent(R.id.dcam_shutter, getRemoteTextPendingIntent(context, IntentKeys.shutterOne, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 852)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_shutter, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_shutter, R.drawable.shutter_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setOnClickPendingIntent(R.id.dcam_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setOnClickPendingIntent(R.id.dcam_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setOnClickPendingIntent(R.id.dcam_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setOnClickPendingIntent(R.id.dcam_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setOnClickPendingIntent(R.id.dcam_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.dcam_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.dcam_you, R.drawable.menu_right_null);
        }
        views.setOnClickPendingIntent(R.id.dcam_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_jhq layout: power (800), mode (832), wind velocity (838), auto (900) and
     * time (876), each bound to its own action.
     */
    public void updateJhqWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_jhq);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.jhq_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.jhq_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.jhq_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.jhq_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 832)) {
            views.setImageViewResource(R.id.jhq_mode, R.drawable.btn_mode);
            views.setOnClickPendingIntent(R.id.jhq_mode, getRemoteTextPendingIntent(context, IntentKeys.mode, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 832)));
        } else {
            views.setOnClickPendingIntent(R.id.jhq_mode, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.jhq_mode, R.drawable.mode_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 838)) {
            views.setImageViewResource(R.id.jhq_speed, R.drawable.btn_wind_velocity);
            views.setOnClickPendingIntent(R.id.jhq_speed, getRemoteTextPendingIntent(context, IntentKeys.windVelocity, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 838)));
        } else {
            views.setOnClickPendingIntent(R.id.jhq_speed, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.jhq_speed, R.drawable.wind_velocity_null);
        }
        // Key type 900 uses the auto action with btn_auto, or auto_null and the empty intent when
        // not valid.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 900)) {
            views.setImageViewResource(R.id.jhq_auto, R.drawable.btn_auto);
            views.setOnClickPendingIntent(R.id.jhq_auto, getRemoteTextPendingIntent(context, IntentKeys.auto, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 900)));
        } else {
            views.setOnClickPendingIntent(R.id.jhq_auto, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.jhq_auto, R.drawable.auto_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 876)) {
            views.setImageViewResource(R.id.jhq_time, R.drawable.btn_time);
            views.setOnClickPendingIntent(R.id.jhq_time, getRemoteTextPendingIntent(context, IntentKeys.time, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 876)));
        } else {
            views.setOnClickPendingIntent(R.id.jhq_time, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.jhq_time, R.drawable.time_null);
        }
        views.setOnClickPendingIntent(R.id.jhq_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_amplifier layout. Power and mute set only the click intent when valid, so
     * their enabled image comes from the layout; the other six buttons swap drawables in both
     * states.
     */
    public void updateAmplifierWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getAMP_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getAMP——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_amplifier);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setOnClickPendingIntent(R.id.amp_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 804)) {
            views.setOnClickPendingIntent(R.id.amp_jingyin, getRemoteTextPendingIntent(context, IntentKeys.mute, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 804)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_jingyin, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_jingyin, R.drawable.mute_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 809)) {
            views.setImageViewResource(R.id.amp_yinliangjia, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.amp_yinliangjia, getRemoteTextPendingIntent(context, IntentKeys.volUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 809)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_yinliangjia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_yinliangjia, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 810)) {
            views.setImageViewResource(R.id.amp_yinliangjian, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.amp_yinliangjian, getRemoteTextPendingIntent(context, IntentKeys.volDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 810)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_yinliangjian, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_yinliangjian, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 826)) {
            views.setImageViewResource(R.id.amp_bofang, R.drawable.btn_pause);
            views.setOnClickPendingIntent(R.id.amp_bofang, getRemoteTextPendingIntent(context, IntentKeys.pause, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 826)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_bofang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_bofang, R.drawable.pause_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 827)) {
            views.setImageViewResource(R.id.amp_stop, R.drawable.btn_stop);
            views.setOnClickPendingIntent(R.id.amp_stop, getRemoteTextPendingIntent(context, IntentKeys.stop, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 827)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_stop, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_stop, R.drawable.stop_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 825)) {
            views.setImageViewResource(R.id.amp_syq, R.drawable.btn_rewind);
            views.setOnClickPendingIntent(R.id.amp_syq, getRemoteTextPendingIntent(context, IntentKeys.rewind, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 825)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_syq, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_syq, R.drawable.rewind_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 824)) {
            views.setImageViewResource(R.id.amp_xyq, R.drawable.btn_forward);
            views.setOnClickPendingIntent(R.id.amp_xyq, getRemoteTextPendingIntent(context, IntentKeys.forward, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 824)));
        } else {
            views.setOnClickPendingIntent(R.id.amp_xyq, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.amp_xyq, R.drawable.forward_null);
        }
        views.setOnClickPendingIntent(R.id.amp_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_ott layout: power, back, five navigation keys, the ott_fangda and
     * ott_suofang buttons, home (1010) and menu (822).
     */
    public void updateOttWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ott);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.ott_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.ott_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 806)) {
            views.setImageViewResource(R.id.ott_fanhui, R.drawable.btn_fanhui);
            views.setOnClickPendingIntent(R.id.ott_fanhui, getRemoteTextPendingIntent(context, IntentKeys.back, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 806)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_fanhui, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_fanhui, R.drawable.back_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setImageViewResource(R.id.ott_ok, R.drawable.btn_menu_ok_white);
            views.setOnClickPendingIntent(R.id.ott_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setImageViewResource(R.id.ott_shang, R.drawable.btn_menu_up_white);
            views.setOnClickPendingIntent(R.id.ott_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setImageViewResource(R.id.ott_xia, R.drawable.btn_menu_down_white);
            views.setOnClickPendingIntent(R.id.ott_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setImageViewResource(R.id.ott_zuo, R.drawable.btn_menu_left_white);
            views.setOnClickPendingIntent(R.id.ott_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setImageViewResource(R.id.ott_you, R.drawable.btn_menu_right_white);
            views.setOnClickPendingIntent(R.id.ott_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_you, R.drawable.menu_right_null);
        }
        // The ott_fangda and ott_suofang views are bound to the volUp and volDown actions with key
        // types 809 and 810, the same pair the other layouts put on their volume buttons.
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 809)) {
            views.setImageViewResource(R.id.ott_fangda, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.ott_fangda, getRemoteTextPendingIntent(context, IntentKeys.volUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 809)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_fangda, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_fangda, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 810)) {
            views.setImageViewResource(R.id.ott_suofang, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.ott_suofang, getRemoteTextPendingIntent(context, IntentKeys.volDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 810)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_suofang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_suofang, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 1010)) {
            views.setImageViewResource(R.id.ott_home, R.drawable.btn_home);
            views.setOnClickPendingIntent(R.id.ott_home, getRemoteTextPendingIntent(context, IntentKeys.home, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 1010)));
        } else {
            // Disabled home and menu buttons take down_null as their image, the same drawable a
            // disabled ott_suofang button gets.
            views.setOnClickPendingIntent(R.id.ott_home, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_home, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 822)) {
            views.setImageViewResource(R.id.ott_menu, R.drawable.btn_caidan);
            views.setOnClickPendingIntent(R.id.ott_menu, getRemoteTextPendingIntent(context, IntentKeys.menu, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 822)));
        } else {
            views.setOnClickPendingIntent(R.id.ott_menu, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.ott_menu, R.drawable.down_null);
        }
        views.setOnClickPendingIntent(R.id.ott_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_projector layout: power, back and five navigation keys like the ott layout,
     * with key types 813 and 814 on the pro_fangda and pro_suofang buttons sending dZoomUp and
     * dZoomDown.
     */
    public void updateProjectorWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getPro_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getPro——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_projector);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.pro_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.pro_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 806)) {
            views.setImageViewResource(R.id.pro_fanhui, R.drawable.btn_fanhui);
            views.setOnClickPendingIntent(R.id.pro_fanhui, getRemoteTextPendingIntent(context, IntentKeys.back, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 806)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_fanhui, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_fanhui, R.drawable.back_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 817)) {
            views.setImageViewResource(R.id.pro_ok, R.drawable.btn_menu_ok_white);
            views.setOnClickPendingIntent(R.id.pro_ok, getRemoteTextPendingIntent(context, IntentKeys.menuOk, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 817)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_ok, R.drawable.menu_ok_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 818)) {
            views.setImageViewResource(R.id.pro_shang, R.drawable.btn_menu_up_white);
            views.setOnClickPendingIntent(R.id.pro_shang, getRemoteTextPendingIntent(context, IntentKeys.menuUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 818)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_shang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_shang, R.drawable.menu_up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 819)) {
            views.setImageViewResource(R.id.pro_xia, R.drawable.btn_menu_down_white);
            views.setOnClickPendingIntent(R.id.pro_xia, getRemoteTextPendingIntent(context, IntentKeys.menuDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 819)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_xia, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_xia, R.drawable.menu_down_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 820)) {
            views.setImageViewResource(R.id.pro_zuo, R.drawable.btn_menu_left_white);
            views.setOnClickPendingIntent(R.id.pro_zuo, getRemoteTextPendingIntent(context, IntentKeys.menuLeft, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 820)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_zuo, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_zuo, R.drawable.menu_left_white_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 821)) {
            views.setImageViewResource(R.id.pro_you, R.drawable.btn_menu_right_white);
            views.setOnClickPendingIntent(R.id.pro_you, getRemoteTextPendingIntent(context, IntentKeys.menuRight, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 821)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_you, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_you, R.drawable.menu_right_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 813)) {
            views.setImageViewResource(R.id.pro_fangda, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.pro_fangda, getRemoteTextPendingIntent(context, IntentKeys.dZoomUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 813)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_fangda, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_fangda, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 814)) {
            views.setImageViewResource(R.id.pro_suofang, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.pro_suofang, getRemoteTextPendingIntent(context, IntentKeys.dZoomDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 814)));
        } else {
            views.setOnClickPendingIntent(R.id.pro_suofang, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.pro_suofang, R.drawable.down_null);
        }
        views.setOnClickPendingIntent(R.id.pro_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_fan layout: power (800) plus key types 836, 837 and 838 bound to the
     * headShaking, windClass and windVelocity actions.
     */
    public void updateFanWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getfan_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getFan——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_fan);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.fan_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.fan_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.fan_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.fan_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 836)) {
            views.setImageViewResource(R.id.fan_yaotou, R.drawable.btn_head_shaking);
            views.setOnClickPendingIntent(R.id.fan_yaotou, getRemoteTextPendingIntent(context, IntentKeys.headShaking, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 836)));
        } else {
            views.setOnClickPendingIntent(R.id.fan_yaotou, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.fan_yaotou, R.drawable.head_shaking_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 837)) {
            views.setImageViewResource(R.id.fan_fenglei, R.drawable.btn_wind_class);
            views.setOnClickPendingIntent(R.id.fan_fenglei, getRemoteTextPendingIntent(context, IntentKeys.windClass, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 837)));
        } else {
            views.setOnClickPendingIntent(R.id.fan_fenglei, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.fan_fenglei, R.drawable.wind_class_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 838)) {
            views.setImageViewResource(R.id.fan_fengsu, R.drawable.btn_wind_velocity);
            views.setOnClickPendingIntent(R.id.fan_fengsu, getRemoteTextPendingIntent(context, IntentKeys.windVelocity, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 838)));
        } else {
            views.setOnClickPendingIntent(R.id.fan_fengsu, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.fan_fengsu, R.drawable.wind_velocity_null);
        }
        views.setOnClickPendingIntent(R.id.fan_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_rsq layout: power, mode, temperature up and down, and key types 1021, 1011,
     * 1020 and 1022 bound to the book, setting, keepWarm and confirm actions.
     */
    public void updateRsqWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_rsq);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 800)) {
            views.setImageViewResource(R.id.rsq_dianyuan, R.drawable.btn_power);
            views.setOnClickPendingIntent(R.id.rsq_dianyuan, getRemoteTextPendingIntent(context, IntentKeys.power, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 800)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_dianyuan, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_dianyuan, R.drawable.power_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 832)) {
            views.setImageViewResource(R.id.rsq_mode, R.drawable.btn_mode);
            views.setOnClickPendingIntent(R.id.rsq_mode, getRemoteTextPendingIntent(context, IntentKeys.mode, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 832)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_mode, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_mode, R.drawable.mode_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 811)) {
            views.setImageViewResource(R.id.rsq_temp_up, R.drawable.btn_up);
            views.setOnClickPendingIntent(R.id.rsq_temp_up, getRemoteTextPendingIntent(context, IntentKeys.tempUp, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 811)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_temp_up, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_temp_up, R.drawable.up_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 812)) {
            views.setImageViewResource(R.id.rsq_temp_down, R.drawable.btn_down);
            views.setOnClickPendingIntent(R.id.rsq_temp_down, getRemoteTextPendingIntent(context, IntentKeys.tempDown, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 812)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_temp_down, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_temp_down, R.drawable.down_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 1021)) {
            views.setImageViewResource(R.id.rsq_book, R.drawable.btn_book);
            views.setOnClickPendingIntent(R.id.rsq_book, getRemoteTextPendingIntent(context, IntentKeys.book, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 1021)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_book, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_book, R.drawable.book_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 1011)) {
            views.setImageViewResource(R.id.rsq_setting, R.drawable.btn_setting);
            views.setOnClickPendingIntent(R.id.rsq_setting, getRemoteTextPendingIntent(context, IntentKeys.setting, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 1011)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_setting, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_setting, R.drawable.setting_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 1020)) {
            views.setImageViewResource(R.id.rsq_keep_warm, R.drawable.btn_kw);
            views.setOnClickPendingIntent(R.id.rsq_keep_warm, getRemoteTextPendingIntent(context, IntentKeys.keepWarm, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 1020)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_keep_warm, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_keep_warm, R.drawable.kw_null);
        }
        if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), 1022)) {
            views.setImageViewResource(R.id.rsq_ok, R.drawable.btn_ok);
            views.setOnClickPendingIntent(R.id.rsq_ok, getRemoteTextPendingIntent(context, IntentKeys.confirm, now_widget.getRemote_id(), mid, AirIconMapper.getKeyName(context, RealRemote, 1022)));
        } else {
            views.setOnClickPendingIntent(R.id.rsq_ok, getEmptyPendingIntent(context, mid));
            views.setImageViewResource(R.id.rsq_ok, R.drawable.ok_null);
        }
        views.setOnClickPendingIntent(R.id.rsq_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Draws the widget_other layout with up to twelve text buttons built from the remote's own key
     * list. Each non-null key becomes a KeyItem holding a label and its type, in the order getKeys
     * returns them. Button m takes its view id from AirIconMapper.getNumberKeyIds and its action
     * from getSendKeyNames at the same position, so both lists need at least twelve entries.
     */
    public void updateCustomWidget(Context context, WidgetItem now_widget, int mid) {
        List<WidgetItem> relist = RemoteWidgetBuilder.buildWidgetList(WidgetSendHelper.getInstance().getWidgetRemotes(), context);
        if (relist == null || relist.size() == 0) {
            showAddWidget(context);
            return;
        }
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getCustom_relist=" + relist.size());
        IControlApplication.setMultiModel(false);
        IControlApplication.setRestartFlag(0);
        IControlApplication.setOwnerName(null);
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "getCustom——RemoteID:" + now_widget.getRemote_id());
        Remote RealRemote = WidgetSendHelper.getInstance().selectWidgetRemote(now_widget.getRemote_id());
        List<KeyItem> keylist = new ArrayList();
        // A missing remote or key list leaves keylist empty, so the loop below hides all twelve
        // buttons.
        if (!(RealRemote == null || RealRemote.getKeys() == null)) {
            for (RemoteKey key : RealRemote.getKeys()) {
                if (key != null) {
                    String temp = "";
                    switch (key.getType()) {
                        // For types -100 to -91 a blank name counts as unset because it is trimmed
                        // before the comparison; a name of two spaces therefore falls back to
                        // RemoteUtils.getKeyTypeName, as a key of any other type does.
                        case -100:
                        case -99:
                        case -98:
                        case -97:
                        case -96:
                        case -95:
                        case -94:
                        case -93:
                        case -92:
                        case -91:
                            // custom keys show their own name when one is set
                            if (!(key.getName() == null || key.getName().trim().equals(""))) {
                                temp = key.getName();
                                break;
                            } else {
                                temp = RemoteUtils.getKeyTypeName(key.getType());
                                break;
                            }
                        default:
                            temp = RemoteUtils.getKeyTypeName(key.getType());
                            break;
                    }
                    // Null keys are skipped without taking a position, so the key after a null one
                    // moves up to the next button.
                    keylist.add(new KeyItem(temp, key.getType()));
                }
            }
        }
        // The same widget_other layout serves layout id 0 and widget_other, as both dispatch
        // switches route them here.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_other);
        fillRemoteSlots(views, relist, now_widget, context, mid);
        // The two lists are read by position m, so entry m of the view-id list and entry m of the
        // action list describe the same button.
        List<String> yklist = AirIconMapper.getNumberKeyIds();
        List<String> actionlist = AirIconMapper.getSendKeyNames();
        // The loop covers twelve positions whatever the size of keylist, so a thirteenth key or
        // later is not shown. Position m is shown only when m is below keylist.size() and the key
        // is valid, and an invalid key leaves its button hidden without shifting later keys.
        // Example: three keys with the second invalid show buttons 0 and 2 and hide 1 and 3 to 11.
        for (int m = 0; m < 12; m++) {
            // The view ids arrive as decimal strings and are parsed back to ints before being used
            // as RemoteViews ids.
            int nowid = Integer.parseInt(yklist.get(m));
            KeyItem keyitem;
            // keylist.size() - 1 < m means m is at least keylist.size(); with an empty list, -1 <
            // 0 already hides position 0, and every later position is hidden too.
            if (keylist.size() - 1 < m) {
                views.setViewVisibility(nowid, View.GONE);
            } else {
                keyitem = keylist.get(m);
                if (WidgetSendHelper.getInstance().isValidKey(now_widget.getRemote_id(), keyitem.getKeyType())) {
                    views.setViewVisibility(nowid, View.VISIBLE);
                    views.setTextViewText(nowid, keyitem.getName());
                    // The button passes its key type and label to getRemoteTypedPendingIntent with
                    // the action at the same position, so each of the twelve buttons gets its own
                    // PendingIntent.
                    views.setOnClickPendingIntent(nowid, getRemoteTypedPendingIntent(context, actionlist.get(m), now_widget.getRemote_id(), mid, keyitem.getKeyType(), keyitem.getName()));
                } else {
                    views.setViewVisibility(nowid, View.GONE);
                }
            }
        }
        views.setOnClickPendingIntent(R.id.custom_ykapp, getAppPendingIntent(context, now_widget));
        AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
    }

    /**
     * Performs the same layout-id dispatch as executeLayoutCommand, but for an item and widget id
     * given directly; refreshWidgets calls it for each placed widget. An unknown layout id shows
     * the add layout on every widget.
     */
    public void updateWidgetByLayout(Context context, WidgetItem item, int mid) {
        com.ixtetro.icontrol.log.Logger.d("WidgetRemoteViewsImp", "execute——LayoutID:" + item.getLayout_id());
        switch (item.getLayout_id()) {
            case 0:
                updateCustomWidget(context, item, mid);
                break;
            case R.layout.widget_airconditioner:
                updateAirWidget(context, item, mid);
                break;
            case R.layout.widget_amplifier:
                updateAmplifierWidget(context, item, mid);
                break;
            case R.layout.widget_camera:
                updateCamWidget(context, item, mid);
                break;
            case R.layout.widget_digital_camera:
                updateDigitalCamWidget(context, item, mid);
                break;
            case R.layout.widget_dv_vc_cd_av:
                updateDvWidget(context, item, mid);
                break;
            case R.layout.widget_fan:
                updateFanWidget(context, item, mid);
                break;
            case R.layout.widget_iptv:
                updateIptvWidget(context, item, mid);
                break;
            case R.layout.widget_jhq:
                updateJhqWidget(context, item, mid);
                break;
            case R.layout.widget_other:
                updateCustomWidget(context, item, mid);
                break;
            case R.layout.widget_ott:
                updateOttWidget(context, item, mid);
                break;
            case R.layout.widget_projector:
                updateProjectorWidget(context, item, mid);
                break;
            case R.layout.widget_rsq:
                updateRsqWidget(context, item, mid);
                break;
            case R.layout.widget_stb:
                updateStbWidget(context, item, mid);
                break;
            case R.layout.widget_tv:
                updateTvWidget(context, item, mid);
                break;
            case R.layout.widget_viewingscreen:
                updateShowAirWidget(context, item, mid);
                break;
            // The default case returns instead of breaking; nothing follows the switch, so the
            // effect is the same.
            default:
                showAddWidget(context);
                return;
        }
    }

    /**
     * Gives disabled buttons an inert click target: a service intent with the nullValue action, no
     * component and no extras, under request code mid and flags 0. Every disabled button of one
     * widget passes an equal intent with the same request code, so they all share one
     * PendingIntent.
     */
    public PendingIntent getEmptyPendingIntent(Context context, int mid) {
        return PendingIntent.getService(context, mid, new Intent(IntentKeys.nullValue), 0);
    }
}
