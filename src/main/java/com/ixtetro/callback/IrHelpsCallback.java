/*
 * One method receives the code and a List typed to IrHelpInfo.
 */
package com.ixtetro.callback;

import com.ixtetro.irhelp.IrHelpInfo;

import java.util.List;

/**
 * Delivers a list of IrHelpInfo entries with a result code.
 */
public interface IrHelpsCallback {
    void onIrHelps(int resultCode, List<IrHelpInfo> list);
}
