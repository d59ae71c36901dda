/*
 * Callback that hands one chosen AcMode to whoever registered it.
 */
package com.elnotra.widget;

import com.ixtetro.remote.entity.AcMode;

/**
 * Receives the air conditioner mode the user picked.
 */
public interface OnAcModeSelectListener {
    void onAcModeSelected(AcMode mode);
}
