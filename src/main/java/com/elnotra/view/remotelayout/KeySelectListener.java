/*
 * Callback that receives the AcState of a key once it is selected.
 */
package com.elnotra.view.remotelayout;

import com.ixtetro.remote.entity.AcState;

public interface KeySelectListener {

    void onKeySelected(AcState acState);
}
