/*
 * Positive-button handler for the remote picker when remotes exist but none is an air remote. It
 * closes the dialog. A non-null target class opens brand selection for machine type 2. A null one
 * opens MachineTypeSelectActivity for the current scene's number.
 */
package com.elnotra.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;

class IxtetroUBangControlFragment$4 implements android.content.DialogInterface.OnClickListener {
    final IxtetroUBangControlFragment fragment;
    final Class targetClass;

    IxtetroUBangControlFragment$4(IxtetroUBangControlFragment fragment, Class targetClass) {
        this.fragment = fragment;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the presence of a target class is tested; its value has no effect on which screen
        // opens.
        if (this.targetClass != null) {
            this.fragment.startBrandSelect(2, this.fragment.getActivity());
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), MachineTypeSelectActivity.class);
            intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
            this.fragment.startActivity(intent);
        }
    }
}
