/*
 * Builds the dialog that offers to install or update HMS, choosing its message and positive-button
 * text from whether the HMS package is found on the device. Clicks on its two buttons go to
 * click-listener objects that receive this dialog.
 */
package com.huawei.hms.update.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.sdk.R;
import com.huawei.hms.update.UpdateConstants;
import com.huawei.hms.utils.PackageManagerHelper;

/**
 * The InstallDialog that asks to install or update HMS
 *
 */
public class InstallDialog extends BaseDialog {
    /**
     * The InstallDialog
     *
     * @param context Context of the application
     */
    public InstallDialog(Context context) {
        super(context);
    }

    /**
     * setView setTitle according to HMS being installed or not
     *
     * @return Dialog
     */
    @Override
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int buttonTextResource;
        View view = View.inflate(context, R.layout.hms_update_dialog, null);
        TextView textview = (TextView) view.findViewById(R.id.hms_update_message);

        PackageManagerHelper packageHelper = new PackageManagerHelper(context);
        // Only the NOT_INSTALLED state selects the install wording. Any other state the helper
        // reports gets the update message and update button.
        if (packageHelper.getPackageStatus(UpdateConstants.HMS_PACKAGE_NAME)
                == PackageManagerHelper.PackageStates.NOT_INSTALLED) {
            textview.setText(R.string.hms_install_message);
            buttonTextResource = R.string.hms_install;
        } else {
            textview.setText(R.string.hms_update_message);
            buttonTextResource = R.string.hms_update;
        }

        builder.setView(view);
        builder.setTitle(R.string.hms_update_title);
        // The text resource chosen in the branch above labels the positive button, so both
        // branches must assign buttonTextResource before this line.
        builder.setPositiveButton(buttonTextResource, new InstallConfirmClickListener(this));
        builder.setNegativeButton(R.string.hms_cancel, new InstallCancelClickListener(this));
        return builder.create();
    }
}
