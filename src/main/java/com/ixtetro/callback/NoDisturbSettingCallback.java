/*
 * One method receives the int code first and the setting object second.
 */
package com.ixtetro.callback;

import com.ixtetro.icontrol.entity.NoDisturbSetting;

/**
 * Delivers the NoDisturbSetting together with the result code.
 */
public interface NoDisturbSettingCallback {
    void onNoDisturbSetting(int resultCode, NoDisturbSetting noDisturbSetting);
}
