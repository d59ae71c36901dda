/*
 * Turns start intents whose action names a widget key into remote commands. onStartCommand drops
 * intents lacking an action or extras, and handle then picks one path by the action string: the
 * four extra-key actions run a layout command, names in AirIconMapper's send-key list send a key
 * with its own type, and names in KEY_TYPES send the mapped type code. The tests run in that
 * order, so an action found in more than one place takes the first matching path. Binding is not
 * offered; the service works only through started intents.
 */
package com.elnotra.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the remote widget's taps. A remote slot redraws the widget for that remote; a custom key
 * sends its own key type; every other key action sends the key type it stands for.
 */
public class MyAppWidgetService extends Service {

    /**
     * Maps each key action to the type code handed to sendRemoteKey. Several air layout actions
     * share the code of their plain counterpart, e.g. airPower and power both give 800, so either
     * sends the same type. Filled once by the static block below and afterwards only read by
     * handle.
     */
    static final Map<String, Integer> KEY_TYPES = new HashMap<>();

    static {
        KEY_TYPES.put(IntentKeys.power, 800);
        KEY_TYPES.put(IntentKeys.signal, 801);
        KEY_TYPES.put(IntentKeys.lookBack, 803);
        KEY_TYPES.put(IntentKeys.mute, 804);
        KEY_TYPES.put(IntentKeys.back, 806);
        KEY_TYPES.put(IntentKeys.channelUp, 807);
        KEY_TYPES.put(IntentKeys.channelDown, 808);
        KEY_TYPES.put(IntentKeys.volUp, 809);
        KEY_TYPES.put(IntentKeys.volDown, 810);
        KEY_TYPES.put(IntentKeys.tempUp, 811);
        KEY_TYPES.put(IntentKeys.tempDown, 812);
        KEY_TYPES.put(IntentKeys.dZoomUp, 813);
        KEY_TYPES.put(IntentKeys.dZoomDown, 814);
        KEY_TYPES.put(IntentKeys.menuOk, 817);
        KEY_TYPES.put(IntentKeys.menuUp, 818);
        KEY_TYPES.put(IntentKeys.menuDown, 819);
        KEY_TYPES.put(IntentKeys.menuLeft, 820);
        KEY_TYPES.put(IntentKeys.menuRight, 821);
        KEY_TYPES.put(IntentKeys.menu, 822);
        KEY_TYPES.put(IntentKeys.forward, 824);
        KEY_TYPES.put(IntentKeys.rewind, 825);
        KEY_TYPES.put(IntentKeys.pause, 826);
        KEY_TYPES.put(IntentKeys.stop, 827);
        KEY_TYPES.put(IntentKeys.previous, 828);
        KEY_TYPES.put(IntentKeys.next, 829);
        KEY_TYPES.put(IntentKeys.mode, 832);
        KEY_TYPES.put(IntentKeys.windAmount, 833);
        KEY_TYPES.put(IntentKeys.windHorizontal, 834);
        KEY_TYPES.put(IntentKeys.windVertical, 835);
        KEY_TYPES.put(IntentKeys.headShaking, 836);
        KEY_TYPES.put(IntentKeys.windClass, 837);
        KEY_TYPES.put(IntentKeys.windVelocity, 838);
        KEY_TYPES.put(IntentKeys.open, 839);
        KEY_TYPES.put(IntentKeys.shutterOne, 852);
        KEY_TYPES.put(IntentKeys.windDirect, 870);
        KEY_TYPES.put(IntentKeys.time, 876);
        KEY_TYPES.put(IntentKeys.auto, 900);
        KEY_TYPES.put(IntentKeys.home, 1010);
        KEY_TYPES.put(IntentKeys.setting, 1011);
        KEY_TYPES.put(IntentKeys.keepWarm, 1020);
        KEY_TYPES.put(IntentKeys.book, 1021);
        KEY_TYPES.put(IntentKeys.confirm, 1022);
        // The air status layout's keys
        KEY_TYPES.put(IntentKeys.airPower, 800);
        KEY_TYPES.put(IntentKeys.airMode, 832);
        KEY_TYPES.put(IntentKeys.airTempUp, 811);
        KEY_TYPES.put(IntentKeys.airTempDown, 812);
        KEY_TYPES.put(IntentKeys.airWindAmount, 833);
        KEY_TYPES.put(IntentKeys.airWindHorizontal, 834);
        KEY_TYPES.put(IntentKeys.airWindVertical, 835);
        KEY_TYPES.put(IntentKeys.airWindDirect, 870);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // handle calls equals on the action, so a null action must not reach it; intents with no
        // extras are skipped as well.
        if (intent != null && intent.getAction() != null && intent.getExtras() != null) {
            handle(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    void handle(Intent intent) {
        String action = intent.getAction();
        RemoteWidgetHelper helper = RemoteWidgetHelper.getInstance();
        // An action matching none of the three branches is dropped with no effect.
        if (action.equals(IntentKeys.extraKey1) || action.equals(IntentKeys.extraKey2)
                || action.equals(IntentKeys.extraKey3) || action.equals(IntentKeys.extraKey4)) {
            helper.executeLayoutCommand(this, intent);
        } else if (AirIconMapper.getSendKeyNames().contains(action)) {
            helper.sendRemoteKeyWithType(this, intent);
        } else if (KEY_TYPES.containsKey(action)) {
            // containsKey was checked first, so get does not return null here and the unboxing to
            // int cannot fail.
            helper.sendRemoteKey(this, intent, KEY_TYPES.get(action));
        }
    }
}
