/*
 * Resolves the drawable and string resources used to show one air-conditioner state option,
 * identified by an int code. The constructor stores the code and the AcState, then fills the list
 * icon and the status icon and text through two switches over the same codes. Code 881 is the only
 * one that reads the AcState, picking indoor, outdoor or target temperature resources from its
 * temperature display type. equals compares only the code, so items built from different states
 * still match.
 */
package com.elnotra.view.remotelayout;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.TempDisplayType;

public class AirStateItem {

    /**
     * Code matched in both switches and the only field used by equals.
     */
    private int type;

    /**
     * Resource ids default to 0 and stay 0 for any code that no switch case covers.
     */
    private int iconRes;
    private int statusIconRes;
    private int statusTextRes;

    /**
     * Consulted only when type is 881, so a null AcState passes with every other code but throws
     * NullPointerException for 881.
     */
    private AcState key;

    public AirStateItem(int type, AcState key) {
        this.type = type;
        this.key = key;


        // Both initializers read type and key, so those fields have to be assigned before these
        // calls.
        initIconResource();

        initStatusResources();
    }

    private void initStatusResources() {

        switch (type) {
            case 804:
                statusIconRes = R.drawable.status_mute;
                statusTextRes = R.string.str_air_mute;
                break;
            case 871:
                statusIconRes = R.drawable.status_light;
                statusTextRes = R.string.str_air_light;
                break;
            case 872:
                statusIconRes = R.drawable.status_super;
                statusTextRes = R.string.str_air_super;
                break;
            case 873:
                statusIconRes = R.drawable.status_sleep;
                statusTextRes = R.string.str_air_sleep;
                break;
            case 874:
                statusIconRes = R.drawable.status_flash_air;
                statusTextRes = R.string.str_air_flash;
                break;
            case 875:
                statusIconRes = R.drawable.status_aid_hot;
                statusTextRes = R.string.str_air_aid_hot;
                break;
            case 877:
                statusIconRes = R.drawable.status_wet;
                statusTextRes = R.string.str_air_wet;
                break;
            case 878:
                statusIconRes = R.drawable.status_anion;
                statusTextRes = R.string.str_air_anion;
                break;
            case 879:
                statusIconRes = R.drawable.status_save;
                statusTextRes = R.string.str_air_power_saving;
                break;
            case 880:
                statusIconRes = R.drawable.status_comfort;
                statusTextRes = R.string.str_air_comfort;
                break;
            // The three display types are tested in turn; a display type matching none of them
            // leaves the status icon and text at 0.
            case 881:
                /** 温度*/
                if (key.getTemp_display() == TempDisplayType.DISPLAY_INDOOR_TEMP) {
                    statusIconRes = R.drawable.status_temp_in;
                    statusTextRes = R.string.str_air_temp_in;
                } else if (key.getTemp_display() == TempDisplayType.DISPLAY_OUTDOOR_TEMP) {
                    statusIconRes = R.drawable.status_temp_out;
                    statusTextRes = R.string.str_air_temp_out;
                } else if (key.getTemp_display() == TempDisplayType.DISPLAY_TARGET_TEMP) {
                    statusIconRes = R.drawable.status_temp_target;
                    statusTextRes = R.string.str_air_temp_targ;
                }

                break;


        }

    }

    private void initIconResource() {
        switch (type) {
            case 804:
                iconRes = R.drawable.air_mute;
                break;
            case 871:
                iconRes = R.drawable.air_light;
                break;
            case 872:
                iconRes = R.drawable.air_super;
                break;
            case 873:
                iconRes = R.drawable.air_sleep;
                break;
            case 874:
                iconRes = R.drawable.air_flash;
                break;
            case 875:
                iconRes = R.drawable.air_aid_hot;
                break;
            case 877:
                iconRes = R.drawable.air_wet;
                break;
            case 878:
                iconRes = R.drawable.air_anion;
                break;
            case 879:
                iconRes = R.drawable.air_power_saving;
                break;
            case 880:
                iconRes = R.drawable.air_comfort;
                break;
            case 881:
                // Uses the same display-type test as initStatusResources, so the list icon and the
                // status icon agree.
                if (key.getTemp_display() == TempDisplayType.DISPLAY_INDOOR_TEMP) {
                    iconRes = R.drawable.air_temp_in;

                } else if (key.getTemp_display() == TempDisplayType.DISPLAY_OUTDOOR_TEMP) {
                    iconRes = R.drawable.air_temp_out;
                } else if (key.getTemp_display() == TempDisplayType.DISPLAY_TARGET_TEMP) {
                    iconRes = R.drawable.air_temp_target;
                }
                break;
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getStatusTextRes() {
        return statusTextRes;
    }

    public int getStatusIconRes() {
        return statusIconRes;
    }

    @Override
    public boolean equals(Object o) {
        // Only the code is compared, e.g. an 881 item for indoor display equals an 881 item for
        // outdoor display; any non-AirStateItem, null included, gives false.
        if (o instanceof AirStateItem) {
            AirStateItem item = (AirStateItem) o;
            return item.type == this.type;
        }
        return false;
    }
}
