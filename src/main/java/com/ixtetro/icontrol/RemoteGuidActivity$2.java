/*
 * Handler owned by RemoteGuidActivity that builds the data-traffic notice dialog when it receives
 * message code 1111105, which onResume posts. The message text depends on the application owner.
 * The dialog is stored in the activity's noticeDialog field so that onPause can dismiss it. Its OK
 * and exit buttons are wired to RemoteGuidActivity$2$1 and RemoteGuidActivity$2$2.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

class RemoteGuidActivity$2 extends Handler {
	final RemoteGuidActivity activity;

	RemoteGuidActivity$2(final RemoteGuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1111105) {
			// Drops the message once onDestroy has set isStop, so no dialog is built for a
			// destroyed activity.
			if (activity.isStop) {
				return;
			}
			final SheetDialogBuilder builder = new SheetDialogBuilder(
					activity);
			builder.setTitle(R.string.public_dialog_tittle_notice);

			final View view = activity.getLayoutInflater().inflate(
					R.layout.dialog_notice_date_traffic_layout, null);
			final TextView txtviewMsg = (TextView) view
					.findViewById(R.id.txtView_notice_data_traffic);

			// The default branch covers every owner value other than the one named constant.
			switch (IControlApplication.appOwner) {
			case ZTE: {
				txtviewMsg
						.setText(R.string.dialog_notice_data_traffic_assistant);
				break;
			}
			default: {
				txtviewMsg
						.setText(R.string.dialog_notice_data_traffic_zaza);
				break;
			}
			}

			final CheckBox checkBox = (CheckBox) view
					.findViewById(R.id.checkbox_notice_data_traffic);
			builder.setCustomView(view);
			builder.setPositiveButton(R.string.public_ok,
					new RemoteGuidActivity$2$1(this, checkBox));
			builder.setNegativeButton(R.string.public_exit,
					new RemoteGuidActivity$2$2(this));

			activity.noticeDialog = builder.create();
			// Back presses and outside taps cannot close the dialog, so the two buttons are the
			// only ways out of it.
			activity.noticeDialog.setCancelable(false);
			activity.noticeDialog.setCanceledOnTouchOutside(false);
			if (!activity.isStop) {
				activity.noticeDialog.show();
			}
		}
	}
}
