/*
 * Maps a remote's numeric type to a drawable resource id in four icon sets: the regular tag icons,
 * the small icons ending in _3, and a selected or unselected pair for a state. Types 1 to 13 each
 * have their own entry, and any other value falls back to the "other" icon of that set.
 * getTypeIcon and getTypeIconById hold the same table, one reading the type from a Remote and one
 * taking it directly, so a change to one must be made in the other as well.
 */
package com.ixtetro.icontrol.baseremote;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

public class RemoteIcons {

    /**
     * Starts from the fallback so that unknown types need no default branch; unlike
     * getTypeIconSmall, a null remote is not checked here.
     */
    public static int getTypeIcon(Remote r) {
        int iconId = R.drawable.machine_other_tag;
        switch (r.getType()) {
            case 1:
                iconId = R.drawable.machine_tv_tag;
                break;
            case 2:
                iconId = R.drawable.machine_air_tag;
                break;
            case 3:
                iconId = R.drawable.machine_fan_tag;
                break;
            case 4:
                iconId = R.drawable.machine_projector_tag;
                break;
            case 5:
                iconId = R.drawable.machine_stb_tag;
                break;
            case 6:
                iconId = R.drawable.machine_dvd_tag;
                break;
            case 7:
                iconId = R.drawable.machine_camera_tag;
                break;
            case 8:
                iconId = R.drawable.machine_ir_switch;
                break;
            case 9:
                iconId = R.drawable.machine_amplifier_tag;
                break;
            case 10:
                // In this large set type 10 gets its own IPTV icon, while the small and state sets
                // reuse the set-top box icons for it.
                iconId = R.drawable.machine_iptv_tag;
                break;
            case 11:
                iconId = R.drawable.machine_ott_tag;
                break;

            case 12:
                iconId = R.drawable.machine_water_heater;
                break;
            case 13:
                iconId = R.drawable.machine_air_evolution;
                break;
        }

        return iconId;
    }

    /**
     * The same mapping as getTypeIcon but into the small _3 set; a null remote returns the small
     * fallback instead of failing, e.g. getTypeIconSmall(null) gives machine_other_tag_3.
     */
    public static int getTypeIconSmall(Remote r) {
        int iconId = R.drawable.machine_other_tag_3;
        if (r == null) {
            return iconId;
        }
        switch (r.getType()) {
            case 1:
                iconId = R.drawable.machine_tv_tag_3;
                break;
            case 2:
                iconId = R.drawable.machine_air_tag_3;
                break;
            case 3:
                iconId = R.drawable.machine_fan_tag_3;
                break;
            case 4:
                iconId = R.drawable.machine_projector_tag_3;
                break;
            case 5:
                iconId = R.drawable.machine_stb_tag_3;
                break;
            case 6:
                iconId = R.drawable.machine_dvd_tag_3;
                break;
            case 7:
                iconId = R.drawable.machine_camera_tag_3;
                break;
            case 8:
                iconId = R.drawable.machine_ir_switch_3;
                break;
            case 9:
                iconId = R.drawable.machine_amplifier_tag_3;
                break;
            case 10:
                // IPTV shares the set-top box icon
                iconId = R.drawable.machine_stb_tag_3;
                break;
            case 11:
                iconId = R.drawable.machine_ott_tag_3;
                break;

            case 12:
                // The water heater and air evolution names put the size digit straight after the
                // name with no underscore, unlike the other names in this set.
                iconId = R.drawable.machine_water_heater3;
                break;

            case 13:
                iconId = R.drawable.machine_air_evolution3;
                break;
        }

        return iconId;
    }

    /**
     * The same table as getTypeIcon, for callers that hold only the type number, e.g. 11 gives
     * machine_ott_tag and 0 or 14 give machine_other_tag.
     */
    public static int getTypeIconById(int type) {
        int iconId = R.drawable.machine_other_tag;
        switch (type) {
            case 1:
                iconId = R.drawable.machine_tv_tag;
                break;
            case 2:
                iconId = R.drawable.machine_air_tag;
                break;
            case 3:
                iconId = R.drawable.machine_fan_tag;
                break;
            case 4:
                iconId = R.drawable.machine_projector_tag;
                break;
            case 5:
                iconId = R.drawable.machine_stb_tag;
                break;
            case 6:
                iconId = R.drawable.machine_dvd_tag;
                break;
            case 7:
                iconId = R.drawable.machine_camera_tag;
                break;
            case 8:
                iconId = R.drawable.machine_ir_switch;
                break;
            case 9:
                iconId = R.drawable.machine_amplifier_tag;
                break;
            case 10:
                iconId = R.drawable.machine_iptv_tag;
                break;
            case 11:
                iconId = R.drawable.machine_ott_tag;
                break;
            case 12:
                iconId = R.drawable.machine_water_heater;
                break;
            case 13:
                iconId = R.drawable.machine_air_evolution;
                break;
        }

        return iconId;
    }

    /**
     * Chooses between two variants for each type, suffix 1 when selected and 2 otherwise; unlike
     * the other methods, the fallback sits in the default branch, so iconId needs no starting
     * value.
     */
    public static int getTypeIconByState(int remoteType, boolean selected) {
        int iconId;
        switch (remoteType) {
            case 1:
                iconId = selected ? R.drawable.machine_tv_tag_1 : R.drawable.machine_tv_tag_2;
                break;
            case 2:
                iconId = selected ? R.drawable.machine_air_tag_1 : R.drawable.machine_air_tag_2;
                break;
            case 3:
                iconId = selected ? R.drawable.machine_fan_tag_1 : R.drawable.machine_fan_tag_2;
                break;
            case 4:
                iconId = selected ? R.drawable.machine_projector_tag_1 : R.drawable.machine_projector_tag_2;
                break;
            case 5:
                iconId = selected ? R.drawable.machine_stb_tag_1 : R.drawable.machine_stb_tag_2;
                break;
            case 6:
                iconId = selected ? R.drawable.machine_dvd_tag_1 : R.drawable.machine_dvd_tag_2;
                break;
            case 7:
                iconId = selected ? R.drawable.machine_camera_tag_1 : R.drawable.machine_camera_tag_2;
                break;
            case 8:
                iconId = selected ? R.drawable.machine_ir_switch_1 : R.drawable.machine_ir_switch_2;
                break;
            case 9:
                iconId = selected ? R.drawable.machine_amplifier_tag_1 : R.drawable.machine_amplifier_tag_2;
                break;
            case 10:
                // Type 10 uses the set-top box pair here as well, matching getTypeIconSmall.
                iconId = selected ? R.drawable.machine_stb_tag_1 : R.drawable.machine_stb_tag_2;
                break;
            case 11:
                iconId = selected ? R.drawable.machine_ott_tag_1 : R.drawable.machine_ott_tag_2;
                break;
            case 12:
                iconId = selected ? R.drawable.machine_water_heater1 : R.drawable.machine_water_heater2;
                break;
            case 13:
                iconId = selected ? R.drawable.machine_air_evolution1 : R.drawable.machine_air_evolution2;
                break;
            default:
                // Covers every type outside 1 to 13, such as 0 or a negative value.
                iconId = selected ? R.drawable.machine_other_tag_1 : R.drawable.machine_other_tag_2;
                break;

        }
        return iconId;
    }
}
