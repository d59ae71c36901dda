/*
 * Dialog button handler that only dismisses the dialog.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
