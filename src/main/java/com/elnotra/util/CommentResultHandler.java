/*
 * Turns a comment submission result, delivered as a Message on this Handler's thread, into
 * feedback for the user. Every branch first closes the helper's progressDialog if it is showing.
 * Codes 0, 1, 2 and 3 then build a notice dialog whose OK listener only dismisses it. Code -2
 * shows a short toast, and any other code just closes the progress dialog.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

class CommentResultHandler extends Handler {

    final RemoteMenuHelper helper;
    final Context context;

    CommentResultHandler(RemoteMenuHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

	@Override
	public void handleMessage(Message msg) {
		// This guard tolerates a null progress dialog and skips one that is already hidden; each
		// branch repeats the same guard.
		if (msg.what == 0) {// 提交成功，给出感谢提示信息
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();

			SheetDialogBuilder builder = new SheetDialogBuilder(context);
			builder.setMessage(R.string.ControllerActivity_comment_success);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setPositiveButton(R.string.public_ok, new CommentSuccessOkListener(this));
			// The notice is built in every case but is shown only while the application reports
			// that the screen is on.
			if (helper.app.isScreenOn()) builder.create().show();

		} else if (msg.what == 2) {
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();
			SheetDialogBuilder builder = new SheetDialogBuilder(context);
			builder.setMessage(R.string.ControllerActivity_comment_already_comment);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setPositiveButton(R.string.public_ok, new CommentAlreadyOkListener(this));
			if (helper.app.isScreenOn()) builder.create().show();
		} else if (msg.what == 1) {
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();
			// 提交失败，给出提示
			SheetDialogBuilder builder = new SheetDialogBuilder(context);
			builder.setMessage(R.string.ControllerActivity_comment_failure);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setPositiveButton(R.string.public_ok, new CommentFailureOkListener(this));
			if (helper.app.isScreenOn()) builder.create().show();
		} else if (msg.what == 3) {// 控制器不存在
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();
			SheetDialogBuilder builder = new SheetDialogBuilder(context);
			builder.setMessage(R.string.ControllerActivity_comment_controller_not_exist);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setPositiveButton(R.string.public_ok, new CommentNotExistOkListener(this));
			if (helper.app.isScreenOn()) builder.create().show();
		} else if (msg.what == -2) {// 无网络
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();
			// The toast uses the helper's context, not this handler's own field; RemoteMenuHelper
			// passes the same context to both.
			Toast.makeText(helper.mContext, R.string.webservice_base_msg_no_net,
					Toast.LENGTH_SHORT).show();
		} else {
			// Unknown codes, such as 4, still close the progress dialog, so it does not stay on
			// screen after a result arrives.
			if (helper.progressDialog != null && helper.progressDialog.isShowing())
				helper.progressDialog.dismiss();
		}
	}
}
