/*
 * Popup entry that asks for a new box name in a dialog and renames the current box on a new
 * thread. After a successful rename it updates the given remote's name, sends message 0 to the
 * handler, stores the remote and makes it the current remote for the displayed scene.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;

public class SetOttNameMenuItem extends PopupMenuItem {

	Context context;
	Handler handler;
	NetworkRemote device;

	public SetOttNameMenuItem(PopupWindow popup, Context context, Handler handler, NetworkRemote device) {
		super(popup);
		this.context = context;
		this.handler = handler;
		this.device = device;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.input_new_name);

		final EditText input = new EditText(context);
		dialog.setView(input);

		dialog.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				final OttBox ott = IControlApplication.getCurrentOtt();
				// With no current box the OK press does nothing; an empty name only shows a toast.
				if (ott != null) {
					if (input.getText().toString().equals("")) {
						Toast.makeText(context, R.string.no_empty_name, Toast.LENGTH_LONG).show();
					} else {
						// An exception from rename is logged and treated as failure, which skips
						// every update below.
						new Thread(new Runnable() {
							boolean result = false;

							public void run() {
								try {
									result = ott.rename(input.getText().toString());
								} catch (Exception e) {
									Log.e("OttRightMenuSetOttName", "set ott name failed!");
									result = false;
								}
								if (result) {
									device.setName(input.getText().toString());
									handler.sendEmptyMessage(0);
									OttWifiRemoteUtils.updateOttRemote(device);
									OttWifiRemoteUtils.setCurrentRemote(IControlApplication.getInstance().getDisplayedSceneId(), device);
								}
							}
						}).start();
					}
				}
			}
		});
		dialog.setNegativeButton(R.string.public_cancel, null);
		// Not cancelable, so only the OK or Cancel button closes the dialog.
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public String getTitle() {
		return context.getString(R.string.set_ott_name);
	}
}
