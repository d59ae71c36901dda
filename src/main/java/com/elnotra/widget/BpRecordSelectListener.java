/*
 * Callback that hands the chosen BpRecord to whoever registered it.
 */
package com.elnotra.widget;

import com.ixtetro.health.model.BpRecord;

/**
 * 选中一条血压记录时回调。
 */
public abstract interface BpRecordSelectListener {

    public void onRecordSelected(BpRecord record);
}
