/*
 * Builds and drives the on-screen remote for the currently selected network box. It provides a
 * directional pad with OK, a volume column, round command keys, and three user-assigned infrared
 * shortcut buttons above them. onAttach keeps the activity. onCreateView then loads the three
 * saved shortcuts from per-box preferences, builds the round-key backgrounds, sizes and places
 * every view in layoutViews, and wires handlers in bindListeners. Command keys go through one
 * shared RemoteControl that createController builds lazily from the box's capability flags, while
 * shortcut buttons send infrared codes instead. Holding a volume key starts a worker thread that
 * repeats the command until the touch ends.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.RemoteSimpleAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every view field is filled by layoutViews and stays null until onCreateView runs, so all
 * handlers and setButtonPressed assume the view already exists.
 */
@SuppressWarnings("ConstantConditions")
public class ControlFragment extends Fragment {

    public static String FROM_OTT = "FROM_OTT";

    /**
     * Round backgrounds for the circular command keys, built in onCreateView from cached bitmaps.
     * setButtonPressed swaps between them, and both must exist before layoutViews runs because it
     * applies normalBackground.
     */
    private Drawable normalBackground;
    private Drawable pressedBackground;
    /**
     * Per-activity preferences opened in onCreateView; for each slot they hold the serialized key
     * and the id of the remote it belongs to.
     */
    SharedPreferences preferences;
    /**
     * Shortcut keys for slots 1 to 3, read back from preferences when the view is created. A slot
     * shows its key only if this field is non-null and the slot's saved remote id still resolves
     * to a remote.
     */
    RemoteKey keyEntity1;
    RemoteKey keyEntity2;
    RemoteKey keyEntity3;
    /**
     * Evaluated once, when the fragment object is constructed, so the preference keys below stay
     * tied to that box even if the current box changes later. With no current box, string
     * concatenation appends the text null, so every such fragment shares one set of keys.
     */
    private String host = IControlApplication.getCurrentOtt() != null ? IControlApplication.getCurrentOtt().getHost() : null;

    /**
     * Each slot keeps two entries, the key as JSON and the owning remote's id; for a host named
     * box1, slot 1 uses key1_prebox1 and key1_rem_prebox1.
     */
    final String key1Pref = "key1_pre" + host;
    final String key1RemotePref = "key1_rem_pre" + host;
    final String key2Pref = "key2_pre" + host;
    final String key2RemotePref = "key2_rem_pre" + host;
    final String key3Pref = "key3_pre" + host;
    final String key3RemotePref = "key3_rem_pre" + host;
    /**
     * Repeat budget for the volume-down worker. ACTION_DOWN sets it to 30, and ACTION_UP or
     * ACTION_CANCEL sets it to 0, which the running worker sees on its next loop check; the 20
     * here only holds until the first press.
     */
    int count_down = 20;
    /**
     * Identity of the live volume-down worker. A worker keeps looping only while it is still the
     * thread stored here, so starting a new one retires any older one; the field is volatile so
     * the worker sees the replacement.
     */
    volatile Thread volDownThread;

    /**
     * Same role as count_down, but for the volume-up worker and volUpThread.
     */
    int volUpCount = 20;
    volatile Thread volUpThread;

    /**
     * Shortcut click: it vibrates if vibration is enabled, then sends the key's infrared code for
     * the given remote through InfraredSender, not through the network controller.
     * ThrottledClickListener dispatches to doClick.
     */
    private View.OnClickListener createKeyClickListener(final RemoteKey key, final Remote remote) {
        return new ThrottledClickListener() {
            @Override
            public void doClick(View v) {

                if (VariableManager.getInstance().isVibratable()) {
                    DeviceUtil.vibrate(activity);
                }
                InfraredSender.getInstance().sendRemoteKey(remote, key, false);


            }
        };
    }

    /**
     * Host activity saved in onAttach; used for vibration, preferences, display metrics and as the
     * base for dialogs.
     */
    Activity activity;

    /**
     * Assigns a chosen key to slot keyNo (1 to 3): relabels the button with the remote's power
     * label, switches it from the add style to the normal button style, attaches send and
     * long-press handlers, then persists the choice. A null key or remote changes nothing. Any
     * exception is swallowed, which also skips saveKey, and a keyNo outside 1 to 3 updates no
     * button.
     */
    private void setupKey(int keyNo, RemoteKey key, Remote remote) {

        if (key == null || remote == null)
            return;
        try {
            String keyName = getPowerLabel(remote);

            switch (keyNo) {
                case 1:
                    button1.setText(keyName);
                    button1.setBackgroundResource(android.R.drawable.btn_default);
                    button1.setOnClickListener(createKeyClickListener(key, remote));
                    button1.setOnLongClickListener(createLongClickListener(1));
                    break;
                case 2:

                    button2.setText(keyName);
                    button2.setBackgroundResource(android.R.drawable.btn_default);
                    button2.setOnClickListener(createKeyClickListener(key, remote));
                    button2.setOnLongClickListener(createLongClickListener(2));
                    break;
                case 3:
                    button3.setText(keyName);
                    button3.setBackgroundResource(android.R.drawable.btn_default);

                    button3.setOnClickListener(createKeyClickListener(key, remote));
                    button3.setOnLongClickListener(createLongClickListener(3));
                    break;
            }
            // Saved only after the button is updated, so what the slot shows now matches what
            // later view creations will load.
            saveKey(keyNo, key, remote.getId());
        } catch (Exception ex) {

        }

    }

    /**
     * Persists a slot as two preference strings. Nothing is written for a slot number other than
     * 1, 2 or 3, or when the key cannot be serialized; the remote id is written as given.
     */
    private void saveKey(int keyNo, RemoteKey key, String remoteId) {
        String pref = null;
        String remotePref = null;
        switch (keyNo) {
            case 1:
                pref = key1Pref;
                remotePref = key1RemotePref;
                break;
            case 2:
                pref = key2Pref;
                remotePref = key2RemotePref;
                break;
            case 3:
                pref = key3Pref;
                remotePref = key3RemotePref;
                break;
        }
        // Unknown slot numbers fall through the switch with pref still null and are ignored here.
        if (pref == null)
            return;
        String json = null;
        try {
            json = JSON.toJSONString(key);
        } catch (Exception ex) {

        }

        // A key that fails to serialize is not stored, and neither is its remote id, so the slot
        // keeps its previous saved state.
        if (json == null)
            return;
        // Two separate edits, each applied asynchronously. onCreateView reads the key entry and
        // layoutViews the remote entry, and both must be present for the slot to show its key.
        preferences.edit().putString(pref, json).apply();
        preferences.edit().putString(remotePref, remoteId).apply();
    }

    /**
     * Sets image alpha (0 to 255) only on API 16 and up. On older devices the call does nothing,
     * so the image keeps full opacity even when bindListeners disables it.
     */
    private void setImageAlphaCompat(ImageView imageView, int alpha) {
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setImageAlpha(alpha);
        }
    }

    /**
     * Click handler for network command keys: the command name, such as menu or enter, goes to the
     * shared controller, which is created on first use if no touch event created it earlier.
     */
    private View.OnClickListener createCommandClickListener(final String key) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VariableManager.getInstance().isVibratable()) {
                    DeviceUtil.vibrate(activity);
                }
                // A controller created here is kept for all later keys; ensureController is the
                // way it gets replaced.
                if (controller == null)
                    controller = createController();
                controller.sendKey(key);
            }
        };
    }

    /**
     * Sizes and positions every control in multiples of keyWidth, then fills the three shortcut
     * buttons from saved state. It needs preferences, the keyEntity fields and normalBackground
     * set first.
     */
    private void layoutViews(View view) {

        int w;
        int keyWidth = 0;
        int cellCount;
        // On a landscape tablet the unit comes from the longer screen side split across twice
        // ScreenUtil's column count; for example, a 1280 px side with 32 columns gives 1280 / 64 =
        // 20 px. Otherwise ScreenUtil supplies the unit directly, and cellCount is the same
        // resource value in both branches.
        if (ScreenUtil.isTablet() && ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscape()) {
            w = ScreenUtil.screenHeight < ScreenUtil.screenWidth ? ScreenUtil.screenWidth : ScreenUtil.screenHeight;
            cellCount = getResources().getInteger(R.integer.count_for_key_layout_cell);
            keyWidth = w / (ScreenUtil.getInstance(getActivity()).getColumnCount() * 2);


        } else {
            keyWidth = ScreenUtil.getInstance(activity).getKeyUnit();
            cellCount = getResources().getInteger(R.integer.count_for_key_layout_cell);
        }

        // Sizes in units: round keys 4, OK 6, pad arms 5 by 14, and the pad itself 14 by 14.
        // topHeight is the pad's top row, moved from 9 to 12 on tall screens. With keyWidth 10, a
        // round key is 40 px, OK is 60 px and an arm is 140 by 50 px.
        int small_circle_base = keyWidth * 4;
        int ok_button_base = keyWidth * 6;
        int menu_base = keyWidth * 12;
        int menu_button_len = keyWidth * 5;
        int menu_button_width = keyWidth * 14;
        int topHeight = 9;
        if(ScreenUtil.getInstance(activity).isTallScreen()){
            topHeight = 12;
        }


        RelativeLayout stb_vol = (RelativeLayout) view.findViewById(R.id.stb_vol);
        RelativeLayout stb_menu = (RelativeLayout) view.findViewById(R.id.menu);

        volUpButton = (ImageButton) view.findViewById(R.id.stb_yinliangjia);
        volDownButton = (ImageButton) view.findViewById(R.id.stb_yinliangjian);
        volBackground = (ImageView) view.findViewById(R.id.stb_vol_bg);

        // Exact locale match: zh_TW, zh_CN or bare zh get the Chinese volume artwork, and any
        // other Chinese variant, such as zh_HK, gets the English one.
        if (Locale.getDefault().equals(Locale.TAIWAN)
                || Locale.getDefault().equals(Locale.CHINA)
                || Locale.getDefault().equals(Locale.CHINESE)) {
            volBackground.setImageBitmap(loadBitmap(R.drawable.bg_vol_wifi));
        } else {
            volBackground.setImageBitmap(loadBitmap(R.drawable.bg_vol_wifi_en));
        }

        // These params are replaced by bglay further down.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(4 * keyWidth, 12 * keyWidth);
        volBackground.setLayoutParams(lp);

        // 音量+键
        RelativeLayout.LayoutParams volUpLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volUpLayoutParams.width = small_circle_base * 4 / 4;
        volUpLayoutParams.height = small_circle_base * 4 / 4;
        volUpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        volUpLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        volUpButton.setLayoutParams(volUpLayoutParams);
        // Pad and volume images come from BitmapHelper's cache, while the volume background above
        // is decoded fresh each time by loadBitmap.
        volUpButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.up_wifi, getActivity()));

        // 音量-键
        RelativeLayout.LayoutParams volDownLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volDownLayoutParams.width = small_circle_base * 4 / 4;
        volDownLayoutParams.height = small_circle_base * 4 / 4;
        volDownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        volDownLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        volDownButton.setLayoutParams(volDownLayoutParams);
        volDownButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.down_wifi, getActivity()));

        // Volume column: 4 units wide and 12 tall, placed right of the pad. With cellCount 36 and
        // keyWidth 10, the pad's left margin (36 - 14) / 2 * 10 = 110, plus the 140 px pad, plus a
        // 36 / 36 * 10 = 10 px gap gives 260; the top is 9 * 10 = 90. Because of integer division,
        // a cellCount below 36 makes the gap 0, and an odd cellCount - 14 is rounded down before
        // scaling.
        ViewGroup.LayoutParams vollay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vollay.width = small_circle_base * 4 / 4;
        vollay.height = small_circle_base * 12 / 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vollay;
        params.leftMargin = (cellCount - 14) / 2 * keyWidth + menu_button_width + cellCount / 36 * keyWidth;
        params.topMargin = topHeight * keyWidth;


        ViewGroup.LayoutParams bglay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bglay.width = small_circle_base * 4 / 4;
        bglay.height = small_circle_base * 12 / 4;
        volBackground.setLayoutParams(bglay);
        stb_vol.setLayoutParams(params);

        // OK is centered inside the pad. Each of the four arms below spans the full width or
        // height of the pad and is pinned to one edge.
        ViewGroup.LayoutParams mvheight = new RelativeLayout.LayoutParams(ok_button_base, ok_button_base);
        RelativeLayout.LayoutParams okLayoutParams = (RelativeLayout.LayoutParams) mvheight;
        okLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        okButton = (ImageButton) view.findViewById(R.id.stb_ok);
        okButton.setLayoutParams(okLayoutParams);
        okButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_ok_wifi, getActivity()));

        ViewGroup.LayoutParams uvheight = new RelativeLayout.LayoutParams(menu_button_width, menu_button_len);
        RelativeLayout.LayoutParams upLayoutParams = (RelativeLayout.LayoutParams) uvheight;
        upLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        upLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        upButton = (ImageButton) view.findViewById(R.id.stb_shang);
        upButton.setLayoutParams(upLayoutParams);
        upButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_up_wifi, getActivity()));

        ViewGroup.LayoutParams dvheight = new RelativeLayout.LayoutParams(menu_button_width, menu_button_len);
        RelativeLayout.LayoutParams downLayoutParams = (RelativeLayout.LayoutParams) dvheight;
        downLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        downLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        downButton = (ImageButton) view.findViewById(R.id.stb_xia);
        downButton.setLayoutParams(downLayoutParams);
        downButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_down_wifi, getActivity()));

        ViewGroup.LayoutParams rvheight = new RelativeLayout.LayoutParams(menu_button_len, menu_button_width);
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rvheight;
        rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightButton = (ImageButton) view.findViewById(R.id.stb_you);
        rightButton.setLayoutParams(rightLayoutParams);
        rightButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_right_wifi, getActivity()));

        ViewGroup.LayoutParams lvheight = new RelativeLayout.LayoutParams(menu_button_len, menu_button_width);
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) lvheight;
        leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButton = (ImageButton) view.findViewById(R.id.stb_zuo);
        leftButton.setLayoutParams(leftLayoutParams);
        leftButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_left_wifi, getActivity()));


        // The pad sits one unit above topHeight, so with the example numbers its 140 by 140 box is
        // at left 110, top 80, and the round keys are placed relative to it.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(menu_button_width, menu_button_width);
        RelativeLayout.LayoutParams mvparams = (RelativeLayout.LayoutParams) layoutParams;
        mvparams.leftMargin = (cellCount - 14) / 2 * keyWidth;
        mvparams.topMargin = (topHeight - 1) * keyWidth;
        stb_menu.setLayoutParams(mvparams);
        stb_menu.setBackgroundResource(R.drawable.shape_menu_bg_white);

        homeButton = (ImageView) view.findViewById(R.id.home);
        powerButton = (ImageView) view.findViewById(R.id.stb_dianyuan);
        menuButton = (ImageView) view.findViewById(R.id.menu_button);
        backButton = (ImageView) view.findViewById(R.id.stb_fanhui);
        muteButton = (ImageView) view.findViewById(R.id.mute_wifi);
        inputTextButton = (ImageView) view.findViewById(R.id.input_text);



        // Left column of round keys: the left margin is the pad's left minus one key and one gap,
        // for example 110 - 40 - 10 = 60. home is level with the top of the volume column, at 90.
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        layout.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth;
        layout.topMargin = topHeight * keyWidth;


        homeButton.setLayoutParams(layout);
        homeButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.home_wifi, getActivity()));
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            homeButton.setBackground(normalBackground);
        } else {
            homeButton.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams menubuttonlay = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        menubuttonlay.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth;
        // The menu key sits 8 units below home, at top 170 with topHeight 9.
        menubuttonlay.topMargin = (topHeight + 8) * keyWidth;

        menuButton.setLayoutParams(menubuttonlay);

        if (Locale.getDefault().equals(Locale.TAIWAN)) {
            menuButton.setImageResource(R.drawable.wifi_menu_tw);
        } else if (Locale.getDefault().equals(Locale.CHINA)
                || Locale.getDefault().equals(Locale.CHINESE)) {
            menuButton.setImageResource(R.drawable.wifi_menu);
        } else {
            menuButton.setImageResource(R.drawable.wifi_menu_en);
        }

        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            menuButton.setBackground(normalBackground);
        } else {
            menuButton.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams powerbuttonlay = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        powerbuttonlay.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth;
        // Bottom row: 8 units below topHeight, plus a third of cellCount in units, minus one unit;
        // with the example numbers that is 170 + 12 * 10 - 10 = 280. Power, mute, text and back
        // all share this top margin.
        powerbuttonlay.topMargin = (topHeight + 8) * keyWidth + (cellCount / 3) * keyWidth - keyWidth;
        powerButton.setLayoutParams(powerbuttonlay);
        powerButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.power_wifi, getActivity()));
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            powerButton.setBackground(normalBackground);
        } else {
            powerButton.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams backbuttonlay = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        // Back sits under the volume column, at the same left margin of 260 in the example.
        backbuttonlay.leftMargin = (cellCount - 14) / 2 * keyWidth + menu_button_width + cellCount / 36 * keyWidth;
        backbuttonlay.topMargin = (topHeight + 8) * keyWidth + (cellCount / 3) * keyWidth - keyWidth;
        backButton.setLayoutParams(backbuttonlay);
        backButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.back_wifi, getActivity()));
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            backButton.setBackground(normalBackground);
        } else {
            backButton.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams mutebuttonlay = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        // Mute is placed a third of the way from power to back, and the text key two thirds: (60 *
        // 2 + 260) / 3 = 126 and (60 + 260 * 2) / 3 = 193 after integer division.
        mutebuttonlay.leftMargin = (powerbuttonlay.leftMargin * 2 + backbuttonlay.leftMargin) / 3;
        mutebuttonlay.topMargin = (topHeight + 8) * keyWidth + (cellCount / 3) * keyWidth - keyWidth;
        muteButton.setLayoutParams(mutebuttonlay);
        muteButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.mute_wifi, getActivity()));
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            muteButton.setBackground(normalBackground);
        } else {
            muteButton.setBackgroundDrawable(normalBackground);
        }

        RelativeLayout.LayoutParams texbuttonlay = new RelativeLayout.LayoutParams(small_circle_base, small_circle_base);
        texbuttonlay.leftMargin = (powerbuttonlay.leftMargin + backbuttonlay.leftMargin * 2) / 3;
        texbuttonlay.topMargin = (topHeight + 8) * keyWidth + (cellCount / 3) * keyWidth - keyWidth;
        inputTextButton.setLayoutParams(texbuttonlay);

        inputTextButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.text_wifi, getActivity()));
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            inputTextButton.setBackground(normalBackground);
        } else {
            inputTextButton.setBackgroundDrawable(normalBackground);
        }

        // Slot 1 shows its key only when both this lookup and keyEntity1 are non-null; a saved id
        // that no longer matches a remote sends the slot back to the add state.
        Remote remote1 = RemoteStateManager.getInstance().findRemoteById(preferences.getString(key1RemotePref, null));
        button1 = (Button) view.findViewById(R.id.button1);
        RelativeLayout.LayoutParams k1 = new RelativeLayout.LayoutParams(6 * keyWidth, 3 * keyWidth);
        // Shortcut row above the pad: the top is (topHeight - 3) / 2 units, which is 3 units (30
        // px) for topHeight 9 and 4 units for topHeight 12, since (12 - 3) / 2 rounds down. Each
        // button is 6 by 3 units, stepped 8 units plus one gap apart, giving left margins of 60,
        // 150 and 240 in the example.
        k1.topMargin = (topHeight - 3) / 2 * keyWidth;
        k1.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth;
        button1.setLayoutParams(k1);
        button2 = (Button) view.findViewById(R.id.button2);
        RelativeLayout.LayoutParams k2 = new RelativeLayout.LayoutParams(6 * keyWidth, 3 * keyWidth);
        k2.topMargin = (topHeight - 3) / 2 * keyWidth;
        k2.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth + 8 * keyWidth + cellCount / 36 * keyWidth;
        button2.setLayoutParams(k2);
        button3 = (Button) view.findViewById(R.id.button3);
        RelativeLayout.LayoutParams k3 = new RelativeLayout.LayoutParams(6 * keyWidth, 3 * keyWidth);
        k3.topMargin = (topHeight - 3) / 2 * keyWidth;
        k3.leftMargin = (cellCount - 14) / 2 * keyWidth - small_circle_base - cellCount / 36 * keyWidth + 16 * keyWidth + cellCount / 36 * keyWidth * 2;
        button3.setLayoutParams(k3);

        // A filled slot gets the remote's power label, the standard button background, and send
        // plus long-press handlers. An empty slot shows ＋ in the add style, opens the remote
        // chooser on click, and has its long-press handler removed, so long-pressing it opens no
        // KeyDeleteDialog.
        if (keyEntity1 != null && remote1 != null) {

            String keyName = getPowerLabel(remote1);

            button1.setText(keyName);
            button1.setBackgroundResource(android.R.drawable.btn_default);

            button1.setOnClickListener(createKeyClickListener(keyEntity1, remote1));

            button1.setOnLongClickListener(createLongClickListener(1));
        } else {
            button1.setBackgroundResource(R.drawable.selector_add_key);
            button1.setText("＋");
            button1.setGravity(Gravity.CENTER);

            button1.setOnClickListener(createAddKeyClickListener(1));

            button1.setOnLongClickListener(null);
        }

        Remote remote2 = RemoteStateManager.getInstance().findRemoteById(preferences.getString(key2RemotePref, null));
        if (keyEntity2 != null && remote2 != null) {

            String keyName = getPowerLabel(remote2);

            button2.setText(keyName);
            button2.setBackgroundResource(android.R.drawable.btn_default);

            button2.setOnClickListener(createKeyClickListener(keyEntity2, remote2));

            button2.setOnLongClickListener(createLongClickListener(2));
        } else {
            button2.setBackgroundResource(R.drawable.selector_add_key);
            button2.setText("＋");
            button2.setGravity(Gravity.CENTER);

            button2.setOnClickListener(createAddKeyClickListener(2));

            button2.setOnLongClickListener(null);

        }
        Remote remote3 = RemoteStateManager.getInstance().findRemoteById(preferences.getString(key3RemotePref, null));
        if (keyEntity3 != null && remote3 != null) {

            String keyName = getPowerLabel(remote3);

            button3.setText(keyName);
            button3.setBackgroundResource(android.R.drawable.btn_default);

            button3.setOnClickListener(createKeyClickListener(keyEntity3, remote3));

            button3.setOnLongClickListener(createLongClickListener(3));
        } else {
            button3.setBackgroundResource(R.drawable.selector_add_key);
            button3.setText("＋");
            button3.setGravity(Gravity.CENTER);

            button3.setOnClickListener(createAddKeyClickListener(3));

            button3.setOnLongClickListener(null);
        }
        // Displays narrower than 500 physical pixels shrink the shortcut labels to 12 sp; wider
        // ones keep the size from the layout.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (dm.widthPixels < 500) {
            button1.setTextSize(12);
            button2.setTextSize(12);
            button3.setTextSize(12);
        }
    }

    /**
     * A long press on a filled slot opens KeyDeleteDialog for that slot number. Returning true
     * consumes the long press, so the slot's click handler does not also send the key.
     */
    private View.OnLongClickListener createLongClickListener(final int keyNo) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                KeyDeleteDialog deleteDialog = new KeyDeleteDialog(ControlFragment.this, keyNo);

                deleteDialog.show();
                return true;
            }
        };
    }

    /**
     * A click on an empty slot opens the remote chooser; pos is the slot number, 1 to 3, later
     * handed to setupKey.
     */
    final View.OnClickListener createAddKeyClickListener(final int pos) {
        return new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showRemoteChooser(pos);
            }
        };
    }

    /**
     * Asks for text in a dialog and types it on the current box. This dialog and the remote
     * chooser are both built on activity.getParent(), the activity hosting this one, not on
     * activity itself.
     */
    final void inputText() {
        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(activity);
        }

        FeatureDialogBuilder builder = new FeatureDialogBuilder(
                activity.getParent());

        final Dialog dialog = builder.create();

        builder.setTitle(R.string.input_text);
        builder.setMessage(R.string.input_tip);

        final EditText text = new EditText(activity.getParent());
        text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        builder.setContentView(text);
        builder.setPositiveButton(R.string.public_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface di, int which) {
                        // For empty text, or when no box is current, nothing is sent and dismiss
                        // is not called. The send runs on a new thread, away from the UI thread;
                        // the box is read again there, and a failure is only logged.
                        if (IControlApplication.getCurrentOtt() != null && !text.getText().toString().equals("")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        OttBox ottbox = IControlApplication.getCurrentOtt();
                                        if (ottbox != null)
                                            ottbox.inputText(text.getText().toString());
                                    } catch (Exception ex) {

                                        Log.e("WifiRemoteCrlFragment", "input text failed!");
                                    }
                                }
                            }).start();
                            dialog.dismiss();
                        }

                    }

                });
        builder.setNegativeButton(R.string.public_cancel, null);
        dialog.show();
    }

    /**
     * Swaps a key between its normal and pressed look by view id. Round keys change both image and
     * background; the menu key changes only its background, since its image is the locale-specific
     * one from layoutViews; pad and volume keys change only their image. Unknown ids do nothing.
     */
    final void setButtonPressed(int id, boolean isPressed) {
        switch (id) {
            case R.id.home:
                if (isPressed) {
                    homeButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.home_wifi_pressed, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        homeButton.setBackground(pressedBackground);
                    } else {
                        homeButton.setBackgroundDrawable(pressedBackground);
                    }
                } else {
                    homeButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.home_wifi, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        homeButton.setBackground(normalBackground);
                    } else {
                        homeButton.setBackgroundDrawable(normalBackground);
                    }
                }
                break;
            case R.id.input_text:
                if (isPressed) {
                    inputTextButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.text_wifi_pressed, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        inputTextButton.setBackground(pressedBackground);
                    } else {
                        inputTextButton.setBackgroundDrawable(pressedBackground);
                    }
                } else {
                    inputTextButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.text_wifi, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        inputTextButton.setBackground(normalBackground);
                    } else {
                        inputTextButton.setBackgroundDrawable(normalBackground);
                    }
                }
                break;
            case R.id.menu_button:
                if (isPressed) {
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        menuButton.setBackground(pressedBackground);
                    } else {
                        menuButton.setBackgroundDrawable(pressedBackground);
                    }

                } else {
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        menuButton.setBackground(normalBackground);
                    } else {
                        menuButton.setBackgroundDrawable(normalBackground);
                    }


                }
                break;
            case R.id.mute_wifi:
                if (isPressed) {
                    muteButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.mute_wifi_pressed, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        muteButton.setBackground(pressedBackground);
                    } else {
                        muteButton.setBackgroundDrawable(pressedBackground);
                    }

                } else {
                    muteButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.mute_wifi, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        muteButton.setBackground(normalBackground);
                    } else {
                        muteButton.setBackgroundDrawable(normalBackground);
                    }


                }
                break;
            case R.id.stb_dianyuan:
                if (isPressed) {
                    powerButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.power_wifi_pressed, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        powerButton.setBackground(pressedBackground);
                    } else {
                        powerButton.setBackgroundDrawable(pressedBackground);
                    }

                } else {
                    powerButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.power_wifi, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        powerButton.setBackground(normalBackground);
                    } else {
                        powerButton.setBackgroundDrawable(normalBackground);
                    }


                }
                break;
            case R.id.stb_fanhui:
                if (isPressed) {
                    backButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.back_wifi_pressed, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        backButton.setBackground(pressedBackground);
                    } else {
                        backButton.setBackgroundDrawable(pressedBackground);
                    }

                } else {
                    backButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.back_wifi, getActivity()));
                    if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                        backButton.setBackground(normalBackground);
                    } else {
                        backButton.setBackgroundDrawable(normalBackground);
                    }


                }
                break;

            case R.id.stb_ok:
                if (isPressed) {
                    okButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_ok_wifi_pressed, getActivity()));
                } else {
                    okButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_ok_wifi, getActivity()));
                }
                break;
            case R.id.stb_shang:
                if (isPressed) {
                    upButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_up_wifi_pressed, getActivity()));
                } else {
                    upButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_up_wifi, getActivity()));
                }
                break;
            case R.id.stb_xia:
                if (isPressed) {
                    downButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_down_wifi_pressed, getActivity()));
                } else {
                    downButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_down_wifi, getActivity()));
                }
                break;
            case R.id.stb_yinliangjia:
                if (isPressed) {
                    volUpButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.up_wifi_pressed, getActivity()));
                } else {
                    volUpButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.up_wifi, getActivity()));
                }
                break;
            case R.id.stb_yinliangjian:
                if (isPressed) {
                    volDownButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.down_wifi_pressed, getActivity()));
                } else {
                    volDownButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.down_wifi, getActivity()));
                }
                break;
            case R.id.stb_you:
                if (isPressed) {
                    rightButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_right_wifi_pressed, getActivity()));
                } else {
                    rightButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_right_wifi, getActivity()));
                }
                break;
            case R.id.stb_zuo:
                if (isPressed) {
                    leftButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_left_wifi_pressed, getActivity()));
                } else {
                    leftButton.setImageBitmap(BitmapHelper.getCachedRawBitmap(R.drawable.menu_left_wifi, getActivity()));
                }
                break;
        }
    }

    /**
     * Shortcut slots 1 to 3, found in layoutViews and relabelled by setupKey.
     */
    Button button1, button2, button3;
    /**
     * Pad and volume image keys; they have no round background, so setButtonPressed only swaps
     * their images.
     */
    private ImageButton upButton, downButton, leftButton, rightButton, okButton, volUpButton, volDownButton;

    /**
     * Round command keys, each drawn over normalBackground or pressedBackground.
     */
    private ImageView backButton, powerButton, muteButton, homeButton,
            menuButton,
    inputTextButton;

    private ImageView volBackground;

    /**
     * Gives each key a click handler that sends a command and a touch handler that shows the
     * pressed look. The volume keys get no click handler; their touch handler starts the repeating
     * send instead.
     */
    private void bindListeners() {


        menuButton.setOnClickListener(createCommandClickListener("menu"));
        menuButton.setOnTouchListener(createTouchListener());

        backButton.setOnClickListener(createCommandClickListener("back"));
        backButton.setOnTouchListener(createTouchListener());

        powerButton.setOnClickListener(createCommandClickListener("power"));
        powerButton.setOnTouchListener(createTouchListener());

        homeButton.setOnClickListener(createCommandClickListener("home"));
        homeButton.setOnTouchListener(createTouchListener());

        muteButton.setOnClickListener(createCommandClickListener("mute"));
        muteButton.setOnTouchListener(createTouchListener());

        volUpButton.setOnTouchListener(createTouchListener());
        volDownButton.setOnTouchListener(createTouchListener());


        okButton.setOnClickListener(createCommandClickListener("enter"));
        okButton.setOnTouchListener(createTouchListener());

        upButton.setOnClickListener(createCommandClickListener("up"));
        upButton.setOnTouchListener(createTouchListener());

        downButton.setOnClickListener(createCommandClickListener("down"));
        downButton.setOnTouchListener(createTouchListener());

        rightButton.setOnClickListener(createCommandClickListener("right"));
        rightButton.setOnTouchListener(createTouchListener());

        leftButton.setOnClickListener(createCommandClickListener("left"));
        leftButton.setOnTouchListener(createTouchListener());

        // The text key is disabled and dimmed to alpha 60 when a box is current but not
        // adb-connected. With an adb-connected box, or with no current box at all, it stays
        // enabled at full alpha.
        if (IControlApplication.getCurrentOtt() != null && !IControlApplication.getCurrentOtt().isAdbConnected()) {
            inputTextButton.setEnabled(false);
            setImageAlphaCompat(inputTextButton, 60);
        } else {
            inputTextButton.setEnabled(true);
            setImageAlphaCompat(inputTextButton, 255);
        }
        inputTextButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                inputText();
            }
        });
        inputTextButton.setOnTouchListener(createTouchListener());

    }


    /**
     * Chooses a shortcut button's label from the remote's type code. Types 9, 6, 1 and 4 each pick
     * their own power string; any other type, including 5, 10 and 11 which showRemoteChooser also
     * admits, keeps the box power string.
     */
    private String getPowerLabel(Remote remote) {
        String keyName = getString(R.string.box_power);
        switch (remote.getType()) {
            case 9:
                keyName = getString(R.string.amplifier_power);
                break;
            case 6:
                keyName = getString(R.string.dvd_power);
                break;
            case 1:
                keyName = getString(R.string.tv_power);
                break;
            case 4:
                keyName = getString(R.string.projector_power);
                break;
        }
        return keyName;
    }

    /**
     * Shared touch handler: it shows the pressed look on down and the normal look on up or cancel,
     * and runs the repeat worker for the two volume keys. It returns false so the view still
     * handles the event, which lets click handlers fire on release.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                ImageView view = (ImageView) v;

                // The controller is also created here, because the volume keys have no click
                // handler and their worker threads need a controller before their first send.
                if (controller == null)
                    controller = createController();
                switch (action) {
                    //按下时
                    case MotionEvent.ACTION_DOWN: {
                        setButtonPressed(v.getId(), true);
                        // Each press resets the budget to 30 sends. The worker sends vol_up,
                        // vibrates if enabled, and sleeps 500 ms. It stops when its budget is
                        // spent, when release sets volUpCount to 0, or when a newer press has
                        // replaced volUpThread. Holding for 2 s gives about 4 or 5 sends; holding
                        // past about 15 s stops at 30.
                        if (v.getId() == R.id.stb_yinliangjia) {
                            volUpCount = 30;
                            volUpThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // remaining counts down the copy taken at start, while
                                    // volUpCount is only watched for the zero written on release.
                                    int remaining = volUpCount;
                                    while (volUpThread == Thread.currentThread() && remaining > 0 && volUpCount > 0) {
                                        try {
                                            controller.sendKey("vol_up");
                                            remaining--;
                                            if (VariableManager.getInstance().isVibratable()) {
                                                DeviceUtil.vibrate(activity);
                                            }
                                            // An interrupt is only printed and the loop goes on;
                                            // the loop exits only through the three conditions
                                            // above.
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            volUpThread.start();

                        } else if (v.getId() == R.id.stb_yinliangjian) {
                            // Mirrors the volume-up branch, using count_down, volDownThread and
                            // vol_down.
                            count_down = 30;
                            volDownThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    int remaining = count_down;
                                    while (volDownThread == Thread.currentThread() && remaining > 0 && count_down > 0) {
                                        try {
                                            controller.sendKey("vol_down");
                                            remaining--;
                                            if (VariableManager.getInstance().isVibratable()) {
                                                DeviceUtil.vibrate(activity);
                                            }
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            volDownThread.start();


                        }

                        break;
                    }
                    //抬起时
                    case MotionEvent.ACTION_UP:
                    // Zeroing both budgets stops whichever worker is running; the other is already
                    // idle or finished.
                    case MotionEvent.ACTION_CANCEL:
                        setButtonPressed(v.getId(), false);
                        volUpCount = 0;
                        count_down = 0;
                        break;
                }

                return false;
            }
        };
    }

    /**
     * Picks a RemoteControl from the current box's capability flags in a fixed order. Falls back
     * to ServerRemoteControl when no box is current or no flag is set. The log lines only record
     * the flags. The method is static, so it reads global state and touches no fragment field.
     */
    public static RemoteControl createController() {
        if (IControlApplication.getCurrentOtt() == null) {
            Log.e("WifiRemoteCrlFragment", "stb is null!");
        } else {
            Log.e("WifiRemoteCrlFragment", "selectControler istb hashcode:" + IControlApplication.getCurrentOtt().hashCode());

            Log.e("WifiRemoteCrlFragment", "current stb is " + IControlApplication.getCurrentOtt().getName());
            Log.e("WifiRemoteCrlFragment", "isYun:" + IControlApplication.getCurrentOtt().isYunosSupported() + "\r\n"
                    + "isAdb:" + IControlApplication.getCurrentOtt().isAdbConnected() + "\r\n"
                    + "isxm:" + IControlApplication.getCurrentOtt().isXmSupported() + "\r\n"
                    + "ishw:" + IControlApplication.getCurrentOtt().isHwSupported() + "\r\n");
        }

        RemoteControl controller;
        // Order matters: a box that reports several capabilities always gets the controller for
        // the earliest flag in this chain.
        if (IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isYunosSupported()) {
            Log.e("WifiRemoteCrlFragment", "use yun controler");
            controller = new SocketRemoteControl();
        } else if (IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isAdbConnected()) {
            Log.e("WifiRemoteCrlFragment", "use adb controler");
            controller = new AdbRemoteControl();

        } else if (IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isXmSupported()) {
            Log.e("WifiRemoteCrlFragment", "use xm controler");
            controller = new XmRemoteController();
        } else if (IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isHwSupported()) {
            Log.e("WifiRemoteCrlFragment", "use hw controler");
            controller = new HuaweiRemoteControl();
        } else if (IControlApplication.getCurrentOtt() != null && IControlApplication.getCurrentOtt().isLetvSupported()) {
            Log.e("WifiRemoteCrlFragment", "use LeTV controler");

            controller = new UdpRemoteControl();
        } else {
            Log.e("WifiRemoteCrlFragment", "use server controler");

            controller = new ServerRemoteControl();

        }

        return controller;
    }

    /**
     * Shared command sender, created lazily by the click and touch handlers; ensureController may
     * replace it.
     */
    RemoteControl controller;

    /**
     * 加载图片
     */
    public Bitmap loadBitmap(int resId) {
        // Decodes a raw resource as RGB_565, which uses two bytes per pixel instead of four for
        // ARGB_8888 and has no alpha channel; used here for the volume background art.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Shows a sheet listing the remotes that can fill slot pos. On OK, the picked remote's first
     * infrared-bearing key of type 800 is stored in that slot.
     */
    void showRemoteChooser(final int pos) {
        final SheetDialogBuilder builder = new SheetDialogBuilder(activity.getParent());
        builder.setTitle(R.string.selevt_remote);

        final List<Remote> remotes = new ArrayList<>();

        // Each room's remotes are appended, then the whole list so far is swept from the end, so
        // removals do not shift entries not yet visited. Dropped are null remotes, remotes without
        // an id, air remotes, and any type outside 1, 4, 5, 6, 9, 10 and 11.
        for (Room s : RemoteStateManager.getInstance().getScenes()) {
            remotes.addAll(s.getRemotes());

            for (int i = remotes.size() - 1; i >= 0; i--) {
                Remote remote = remotes.get(i);
                if (remote == null || remote.getId() == null
                        || RemoteStateManager.getInstance().isAirRemote(remote)
                        || (remote.getType() != 1 && remote.getType() != 9
                        && remote.getType() != 10
                        && remote.getType() != 11
                        && remote.getType() != 6
                        && remote.getType() != 4
                        && remote.getType() != 5
                )) {
                    remotes.remove(i);
                }
            }
        }

        ListView listView;

        // With no eligible remote, the sheet only shows the no-remote message and an OK button.
        if (remotes.size() == 0) {

            builder.setMessage(R.string.no_remote);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {

            listView = new ListView(activity);
            listView.setCacheColorHint(0);
            if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                listView.setSelector(R.drawable.selector_list_item);
            }
            final RemoteSimpleAdapter adapter = new RemoteSimpleAdapter(activity, remotes);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap only marks the row; the slot is assigned when OK is pressed.
                    adapter.setCheckedPosition(position);
                }
            });
            listView.setSelection(0);
            listView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
            listView.setDividerHeight(1);
            builder.setCustomView(listView);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If nothing is checked, or the remote has no qualifying key, the dialog
                    // closes without changing the slot.
                    final Remote remote = adapter.getCheckedRemote();

                    if (remote != null && remote.getKeys() != null) {
                        // first power key that carries infrared data
                        for (RemoteKey key : remote.getKeys()) {
                            // Null entries, keys of any other type and keys without infrared data
                            // are skipped; the loop stops at the first key that qualifies.
                            if (key == null || key.getType() != 800) {
                                continue;
                            }
                            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                                setupKey(pos, key, remote);
                                break;
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
        }
        // Built and shown only after both the title and the buttons are set, in both the empty
        // case and the list case.
        builder.create().show();

    }


    /**
     * Stores the activity before any view is created; onCreateView, layoutViews and the dialogs
     * all depend on it.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the view in a fixed order: first the preferences and the three saved keys, then the
     * two round backgrounds, then layoutViews, which reads all of these, then bindListeners, which
     * needs the views that layoutViews finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_control_for_wifi, null);


        // Returns true, consuming touches that reach this container, only on a landscape tablet
        // while WifiRemoteControlPadActivity reports mouse mode active; otherwise touches pass on.
        RelativeLayout stb_menu = (RelativeLayout) view.findViewById(R.id.stb_menu);
        stb_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ScreenUtil.isTablet() && ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscape() && WifiRemoteControlPadActivity.isMouseModeActive();
            }
        });

        preferences = activity.getPreferences(Context.MODE_APPEND);

        // A missing entry, or JSON that fails to parse, leaves the slot without a key, since parse
        // errors are swallowed.
        String json = preferences.getString(key1Pref, null);
        try {
            keyEntity1 = JSON.parseObject(json, RemoteKey.class);
        } catch (Exception ex) {

        }

        json = preferences.getString(key2Pref, null);
        try {
            keyEntity2 = JSON.parseObject(json, RemoteKey.class);
        } catch (Exception ex) {

        }

        json = preferences.getString(key3Pref, null);
        try {
            keyEntity3 = JSON.parseObject(json, RemoteKey.class);
        } catch (Exception ex) {

        }

        Bitmap bmpNomal = BitmapHelper.getCachedRawBitmap(R.drawable.new_air_base_round, getActivity());
        normalBackground = new BitmapDrawable(bmpNomal);

        Bitmap bmpPressed = BitmapHelper.getCachedRawBitmap(R.drawable.new_air_base_round_pressed, getActivity());
        pressedBackground = new BitmapDrawable(bmpPressed);

        layoutViews(view);
        bindListeners();

        return view;
    }

    /**
     * Replaces the controller when there is none, or when it is the ServerRemoteControl fallback,
     * so a box whose capability flags became true after the first creation gets a matching
     * controller. Any other controller is kept as it is.
     */
    public void ensureController() {
        if (controller == null || controller instanceof ServerRemoteControl) {
            controller = createController();
        }
    }
}
