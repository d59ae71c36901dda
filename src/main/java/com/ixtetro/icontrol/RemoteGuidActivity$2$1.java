/*
 * Handles the OK button of the data-traffic notice dialog built in RemoteGuidActivity$2. It
 * records the user's choices, closes the dialog and re-enables the add button. When the system
 * language is simplified Chinese, it also initialises the speech library with the app id read from
 * resources.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.VariableManager;
import com.iflytek.cloud.SpeechUtility;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;

class RemoteGuidActivity$2$1 implements DialogInterface.OnClickListener {
	final RemoteGuidActivity$2 handler;
	final CheckBox checkBox;

	RemoteGuidActivity$2$1(final RemoteGuidActivity$2 handler,
			final CheckBox checkBox) {
		this.handler = handler;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (checkBox.isChecked())
			VariableManager.getInstance().setNoticeDataTrafficShown();
		// This runs whether or not the box is ticked, unlike the line above.
		VariableManager.getInstance().setStartupDone();

		dialog.dismiss();
		// Undoes the disable that initViews applies while the notice is pending.
		handler.activity.findViewById(R.id.btn_remote_guid_add).setEnabled(true);

		if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
			/**讯飞语音听写，初始化系统参数*/
			String appId = handler.activity.getString(R.string.app_id);

			SpeechUtility.createUtility(handler.activity
							.getApplicationContext(),
					"appid=" + appId + ",engine_mode=msc,force_login=true");
		}

	}
}
