/*
 * Dialog button listener that closes the dialog and then sends the user to a selection screen. A
 * non-null targetClass routes through the adapter's openBrandSelect with argument 2 and the
 * adapter's context. A null targetClass starts MachineTypeSelectActivity instead, passing the
 * current scene number under the extra key intent_params_scene_id.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;

class MachineTypeSelectClickListener implements DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    final Class targetClass;

    MachineTypeSelectClickListener(DeviceListAdapter adapter, Class targetClass) {

        super();

        this.adapter = adapter;

        this.targetClass = targetClass;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only whether targetClass is null is tested here; its value picks the branch and nothing
        // more.
        if (targetClass != null) {
            adapter.openBrandSelect(2, adapter.context);
        } else {
            Intent intent = new Intent(adapter.context, MachineTypeSelectActivity.class);
            // getCurrentScene() is dereferenced directly, so a current scene must exist whenever
            // this branch runs.
            intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
            adapter.context.startActivity(intent);
        }
    }
}
