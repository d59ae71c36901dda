/*
 * Builds a fixed 4x3 keypad of digit keys for one remote and draws each slot as a button that
 * sends that key's infrared code. The constructor gathers the remote's digit keys and a few
 * related keys, lays them out in a slot order chosen by the remote's type, and reads the theme
 * from the device type. getView then styles each button by that theme. Slots with no matching key
 * hold a placeholder key of type -9999 and are hidden. A click may vibrate, then hands the remote
 * and key to the shared InfraredSender.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elnotra.app.IControlApplication;
import com.elnotra.ThrottledClickListener;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberKeyAdapter extends BaseAdapter {

    /**
     * Keys in grid order, row by row; stays null when the remote or its key list is null, so
     * getCount returns 0.
     */
    private List<RemoteKey> numberKeys;
    Context mContext;
    Remote remote;

    /**
     * Theme is picked once in the constructor; getView chooses colours and the touch listener from
     * it.
     */
    private Theme style;

    public NumberKeyAdapter(Context con, Remote remote) {
        mContext = con;
        this.remote = remote;
        initNumberKeys(remote);
        style = Theme.fromValue(IControlApplication.getDeviceType());
    }

    /**
     * Fills numberKeys from the remote's keys; it must run before any adapter call that reads the
     * list.
     */
    private void initNumberKeys(Remote remote) {
        if (remote == null || remote.getKeys() == null) {
            return;
        }

        Map<Integer, RemoteKey> keyMap = new HashMap<Integer, RemoteKey>();
        // Only types 0-9, 803, 805 and 806 are kept; if two keys share a type, the later one
        // replaces the earlier one in the map.
        for (RemoteKey key : remote.getKeys()) {
            if (key == null) {
                continue;
            } else if (key.getType() == 1
                    || key.getType() == 2
                    || key.getType() == 3
                    || key.getType() == 4
                    || key.getType() == 5
                    || key.getType() == 6
                    || key.getType() == 7
                    || key.getType() == 8
                    || key.getType() == 9
                    || key.getType() == 0
                    || key.getType() == 806
                    || key.getType() == 803
                    || key.getType() == 805) {

                keyMap.put(key.getType(), key);
            }
        }

        // -9999 marks an empty slot in the 4x3 grid
        int[] numIds = null;
        Logger.w("NumberKeyAdapter", "initNumberKeys.......###############...........MachineType = " + remote.getType());
        // The bottom row depends on the remote type: types 1, 5 and 10 share one layout, and any
        // other unlisted type leaves both corners around 0 empty.
        switch (remote.getType()) {

            case 1: {
                numIds = new int[]{
                        1, 2, 3,
                        4, 5, 6,
                        7, 8, 9,
                        803, 0, 805
                };
            }
            break;
            case 4: {
                numIds = new int[]{
                        1, 2, 3,
                        4, 5, 6,
                        7, 8, 9,
                        806, 0, -9999
                };
            }
            break;
            case 5:
            case 10: {
                numIds = new int[]{
                        1, 2, 3,
                        4, 5, 6,
                        7, 8, 9,
                        803, 0, 805
                };
            }
            break;
            case 6: {
                numIds = new int[]{
                        1, 2, 3,
                        4, 5, 6,
                        7, 8, 9,
                        806, 0, 841
                };
            }
            break;
            default: {
                numIds = new int[]{
                        1, 2, 3,
                        4, 5, 6,
                        7, 8, 9,
                        -9999, 0, -9999
                };
            }
            break;
        }

        this.numberKeys = new ArrayList<RemoteKey>();
        // A type the remote does not have also becomes a -9999 placeholder, so the list always has
        // numIds.length entries. Example: a type 4 remote without key 806 gets a hidden slot at
        // index 9.
        for (int i = 0; i < numIds.length; i++) {

            final int keyType = numIds[i];
            RemoteKey numKey = null;
            Logger.w("NumberKeyAdapter", "initNumberKeys.......###############....寻找“123”数字键相关按键.......keyType = " + keyType);
            if (keyType == -9999) {
                numKey = new RemoteKey();
                numKey.setType(keyType);
                numberKeys.add(numKey);
            } else {
                numKey = keyMap.get(keyType);
                Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........key = " + numKey);
                if (numKey == null) {
                    numKey = new RemoteKey();
                    numKey.setType(-9999);
                }
                numberKeys.add(numKey);
            }
        }

        Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........mNumKeys  ");
        for (RemoteKey key : numberKeys) {
            Logger.v("NumberKeyAdapter", "......key.type = " + key.getType());
        }
        Logger.d("NumberKeyAdapter", "initNumberKeys.......###############...........mNumKeys  ");


    }


    @Override
    public int getCount() {
        if (numberKeys != null) {
            return numberKeys.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return getNumberKey(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used; every item reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.w("NumberKeyAdapter", "getView......position=" + position);

        // convertView is ignored, so every call inflates a new row and attaches fresh listeners.
        View numberView0 = LayoutInflater.from(mContext).inflate(R.layout.item_number, null);

        final RemoteKey key = numberKeys.get(position);

        final Button button = (Button) numberView0.findViewById(R.id.NumberButton);

        if (style == Theme.black) {
            button.setBackgroundResource(R.drawable.selector_key_round_black);
            button.setTextColor(Color.WHITE);
            button.setOnTouchListener(null);
        } else {
            // Turns the text white while pressed and black again on release or cancel; returning
            // false lets the button's own press and click handling go on.
            button.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        button.setTextColor(Color.WHITE);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        button.setTextColor(Color.BLACK);
                    }
                    return false;
                }
            });
            button.setTextColor(Color.BLACK);
            button.setBackgroundResource(R.drawable.selector_key_round_white);

        }

        button.setGravity(Gravity.CENTER);
        button.setTextSize(20);

        // Key 805 gets a fixed label; other real keys use their short name, and names longer than
        // one character drop to size 14 so they fit.
        if (key.getType() == 805) {
            button.setText("-/--");
        } else if (key.getType() == -9999) {
            button.setText("");
        } else {
            String keyName = RemoteUtils.getKeyTypeShortName(key.getType());
            button.setText(keyName);
            if (null != keyName && keyName.length() > 1) {
                button.setTextSize(14);
            }
        }

        if (key.getType() == -9999) {
            button.setVisibility(View.GONE);
        } else {

            button.setVisibility(View.VISIBLE);
            // A key with no infrared codes is shown greyed and disabled, so its click listener
            // does not fire.
            if (key.getInfrareds() == null || key.getInfrareds().isEmpty()) {
                button.setEnabled(false);
                button.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.gray_3));
            }
            button.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View view) {
                    // Vibrates only when the setting allows it, then sends the key through the
                    // shared sender.
                    if (VariableManager.getInstance().isVibratable()) {
                        DeviceUtil.vibrate(NumberKeyAdapter.this.mContext);
                    }

                    InfraredSender infraredSender = InfraredSender.getInstance();
                    infraredSender.sendRemoteKey(remote, key, false);
                }
            });
        }
        return numberView0;
    }


    public RemoteKey getNumberKey(int position) {
        return numberKeys.get(position);
    }
}
