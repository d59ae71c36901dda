/*
 * Drives a remote's menu actions: commenting, changing the controller skin, and opening the
 * editor. Dialogs are built with SheetDialogBuilder, and their buttons are small listener classes
 * that call back into this helper through its package-private fields. The skin flow checks for the
 * black skin folder, offers to download and unzip it when missing, then shows the selection
 * dialog. Picking a skin runs applySkin, which restyles the layout, stores the display type and
 * broadcasts the change.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.CommentControllerDialogView;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SelectControllerSkinView;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.DiyStepTwoActivity;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

public class RemoteMenuHelper {
	/**
	 * Used for dialogs, toasts, broadcasts and starting activities; the listener classes read it
	 * directly.
	 */
	Context mContext;
	IControlApplication app;
	/**
	 * Read by CommentResultHandler, which dismisses it whenever a result message arrives.
	 */
	LoadingDialog progressDialog;

	/**
	 * Reassigned on every showSkinSelectDialog call and read by the two skin click listeners to
	 * toggle the pair.
	 */
	CheckBox whiteSkinCheckBox, blackSkinCheckBox;

	public RemoteMenuHelper(Context context) {
		mContext = context;
		// The application context must be an IControlApplication, otherwise this cast throws
		// ClassCastException.
		app = (IControlApplication) mContext.getApplicationContext();
		new CommentResultHandler(this, context);
	}

	/**
	 * Receivers get the new theme value and the id of the remote whose skin changed, under fixed
	 * string keys.
	 */
	private void broadcastSkinChange(Remote remote, Theme newSkin) {
		Intent intent = new Intent();
		intent.setAction("action_remote_layout_skin_changed");
		intent.putExtra("action_param_new_sckstyle",
				newSkin.value());
		intent.putExtra("action_param_sckstyle_changed_remote_uuid",
				remote.getId());

		mContext.sendBroadcast(intent);
	}

	/**
	 * The remote is read from remoteLayout first; then the layout is restyled, the global display
	 * type is saved, and the broadcast carries that remote's id.
	 */
	final void applySkin(Room remote, RemoteLayout remoteLayout, Theme newSkin) {
		Remote remote_ctr = remoteLayout.getRemote();
		remoteLayout.setRemoteStyle(newSkin);
		IControlApplication.setDisplayType(newSkin.value());
		broadcastSkinChange(remote_ctr, newSkin);
	}

	public void showCommentDialog(Remote remote) {
		// A null remote gets a toast and no dialog.
		if (remote == null) {
			Toast.makeText(mContext, R.string.ControllerActivity_notice_no_ctr,
					Toast.LENGTH_SHORT).show();
			return;
		}
		CommentControllerDialogView commentView = new CommentControllerDialogView(
				mContext, null);
		// The comment view is styled with the theme that matches the current device type value.
		commentView.setTheme(Theme.fromValue(IControlApplication
				.getDeviceType()));
		SheetDialogBuilder builder = new SheetDialogBuilder(mContext);
		builder.setTitle(R.string.ControllerActivity_comment);
		builder.setCustomView(commentView);
		CustomDialog dialog = builder.create();
		builder.setPositiveButton(R.string.layout_btn_tiqia_cloud_suggest,
				new CommentSubmitListener(this, dialog, commentView, remote));
		builder.setNegativeButton(R.string.public_cancel,
				new CommentCancelListener(this));

		dialog.show();
	}

	public void showSkinDialog(Room remote, RemoteLayout remoteLayout) {

		// The black skin counts as installed when this folder exists under the skin directory;
		// otherwise the user is asked to download it.
		String blackPath = KeyImageLoader.skinDir + "/black";
		if (!SkinFiles.fileExists(blackPath)) {
			SheetDialogBuilder builder = new SheetDialogBuilder(mContext);
			builder.setTitle(R.string.get_skin_title);
			builder.setMessage(R.string.get_skin_desc);
			builder.setPositiveButton(R.string.public_ok,
					new SkinDownloadConfirmListener(this, remote, remoteLayout));
			builder.setNegativeButton(R.string.public_cancel,
					new SkinDialogCancelListener(this));
			builder.create().show();

		} else {
			showSkinSelectDialog(remote, remoteLayout);
		}
	}

	public void showSkinSelectDialog(Room remote, RemoteLayout remoteLayout) {
		SelectControllerSkinView skinView = new SelectControllerSkinView(
				mContext, Theme.fromValue(IControlApplication.getDeviceType()));
		SheetDialogBuilder skinDialogBuilder = new SheetDialogBuilder(mContext);
		skinDialogBuilder.setTitle(R.string.layout_textview_select_skin_msg);
		skinDialogBuilder.setCustomView(skinView);
		CustomDialog dialog = skinDialogBuilder.create();

		skinDialogBuilder.setNegativeButton(R.string.public_cancel,
				new SkinSelectCancelListener(this, dialog));
		blackSkinCheckBox = (CheckBox) skinView
				.findViewById(R.id.radioButton_select_ctr_skin_black);

		whiteSkinCheckBox = (CheckBox) skinView
				.findViewById(R.id.radioButton_select_ctr_skin_white);
		RelativeLayout blackSkinLayout = (RelativeLayout) skinView
				.findViewById(R.id.layout_black_skin);
		RelativeLayout whiteSkinLayout = (RelativeLayout) skinView
				.findViewById(R.id.layout_white_skin);

		blackSkinLayout.setOnClickListener(new BlackSkinClickListener(this,
				remote, remoteLayout, dialog));

		whiteSkinLayout.setOnClickListener(new WhiteSkinClickListener(this,
				remote, remoteLayout, dialog));

		// The box that matches the current display type starts checked; any value other than
		// black's checks white.
		if (IControlApplication.getDeviceType() == Theme.black.value())
			blackSkinCheckBox.setChecked(true);
		else
			whiteSkinCheckBox.setChecked(true);

		dialog.show();
	}

	public void editRemote(Remote remote, int scene_id) {

		// A null remote or a negative scene id does nothing; scene 0 is accepted.
		if (remote == null || scene_id < 0)
			return;

		// The extras mark this as an update of an existing remote ("update", ISNEWDIY false)
		// within the given scene.
		Intent intent = new Intent(mContext, DiyStepTwoActivity.class);
		intent.putExtra("operate", "update");
		intent.putExtra("ISNEWDIY", false);
		intent.putExtra("intent_params_scene_id", scene_id);
		// The editor receives the result of clone() through RemoteStateManager, not the instance
		// passed to this method.
		Remote remote_tmp = remote.clone();

		Logger.d("RemoteMenuHandler",
				"editRemote.........remote = " + remote + ",diyingRemote = "
						+ remote_tmp);
		RemoteStateManager.getInstance().setPendingRemote(remote_tmp);

		mContext.startActivity(intent);
	}

}
