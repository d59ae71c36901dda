/*
 * Retry-button listener that closes the dialog and sends the user on again. A non-null targetClass
 * goes through adapter.openBrandSelect with argument 2. A null one opens MachineTypeSelectActivity
 * with the current scene number under the extra intent_params_scene_id. It uses the same steps as
 * MachineTypeSelectClickListener.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.MachineTypeSelectActivity;

class MachineTypeSelectRetryClickListener implements DialogInterface.OnClickListener {

    final DeviceListAdapter adapter;

    final Class targetClass;

    MachineTypeSelectRetryClickListener(DeviceListAdapter adapter, Class targetClass) {

        super();

        this.adapter = adapter;

        this.targetClass = targetClass;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The branch depends only on targetClass being non-null.
        if (targetClass != null) {
            adapter.openBrandSelect(2, adapter.context);
        } else {
            Intent intent = new Intent(adapter.context, MachineTypeSelectActivity.class);
            // RemoteStateManager must already hold a current scene, because getNo() is called on
            // it without a check.
            intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
            adapter.context.startActivity(intent);
        }
    }
}
