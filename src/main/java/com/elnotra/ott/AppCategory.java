/*
 * Lists the store app categories, each pairing a numeric code with a string resource for its
 * display name. fromIndex maps a code back to its category by a linear search over values() and
 * falls back to ALL for an unknown code. getType looks the name up through the application context
 * on each call.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

public enum AppCategory {

    ALL(0,R.string.app_all),
    LIVE(8,R.string.app_live),
    ONDEMAND(9,R.string.app_ondemand),
    MIX(22,R.string.app_mix),
    AMUSEMENT(3,R.string.app_ktv),
    LIFE(4,R.string.app_life),
    KIDS(5,R.string.app_kids),
    TOOLS(6,R.string.app_tool),
    RELAX(14,R.string.app_relax),
    CHESS(15,R.string.app_chess),
    ACTION(16,R.string.app_action),
    RACING(17,R.string.app_racing),
    REMOTE(18,R.string.app_remote),
    MOUSE(19,R.string.app_mouse),
    HANDLER(20,R.string.app_handler),
 ;

    /**
     * Codes are neither contiguous nor in declaration order. AppEntry.compareIndex sorts entries
     * by this code.
     */
    int index = 0;
    private int type;

    AppCategory(int index, int type) {
        this.index = index;
        this.type = type;
    }

    private static String getString(int resId) {
        return IControlApplication.getAppContext().getString(resId);
    }

    public static AppCategory fromIndex(int index) {
        for (AppCategory ac : AppCategory.values()) {
            if (index == ac.getIndex()) {
                return ac;
            }
        }
        return AppCategory.ALL;
    }

    public int getIndex() {

        return index;
    }

    public String getType() {

        return getString(type);
    }
}
