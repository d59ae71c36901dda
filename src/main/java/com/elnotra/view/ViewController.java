/*
 * Builds a dialog once, in the constructor, titled with a device name from DeviceChecker and
 * offering to rotate to the remote screen. Both buttons record the no-more-notice choice when its
 * checkbox is ticked, and after that show() displays nothing. The rotate button picks the next
 * screen orientation, stores and applies it, and brings up BaseRemoteActivity.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.IControlBaseActivity;

public class ViewController
{
	IControlBaseActivity activity;
	SheetDialogBuilder dialogBuilder;
	CustomDialog dialog;
	
	/**
	 * Read by both buttons; when ticked, the rotate-no-more-notify flag is set.
	 */
	CheckBox noMoreNoticeBox;

	public ViewController(IControlBaseActivity activity, DeviceType type)
	{
		this.activity = activity;
		dialogBuilder = new SheetDialogBuilder(activity);

		// A null type leaves the title unset; setDeviceType can set it later.
		if (type != null)
		{
			dialogBuilder.setTitle(activity.getString(R.string.dialog_title_device_insert, DeviceChecker.getDeviceName(type)));
		}
		
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_external_device_insert, null);
		noMoreNoticeBox = (CheckBox) dialogView.findViewById(R.id.checkbox_no_more_notice);
		
		dialogBuilder.setCustomView(dialogView);

		dialogBuilder.setPositiveButton(R.string.public_rotate, new DialogInterface.OnClickListener()
		{
	
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (noMoreNoticeBox.isChecked())
					VariableManager.getInstance().setRotateNoMoreNotify(true);
	
				switchToRemoteScreen();
				dialog.dismiss();
			}
		});

		dialogBuilder.setNegativeButton(R.string.public_not_rotate, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				if (noMoreNoticeBox.isChecked())
					VariableManager.getInstance().setRotateNoMoreNotify(true);

				dialog.dismiss();
			}
		});
		// Created only after every builder setting, so the dialog carries the title, the view and
		// both buttons.
		dialog = dialogBuilder.create();
	}

	public void dismissDialog()
	{
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
	
	protected void switchToRemoteScreen()
	{
		// With landscape support the cycle is portrait, landscape, reverse portrait, reverse
		// landscape, then portrait again; without it, portrait and reverse portrait swap. Any
		// other current value gives portrait. Example: a current REVERSE_PORTRAIT becomes
		// REVERSE_LANDSCAPE with landscape support, and PORTRAIT without it.
		int type = ScreenUtil.getOrientation();
		int newType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		if (ScreenUtil.getInstance(IControlApplication.getAppContext()).supportsLandscape())
		{
			// 切换到下一个屏幕方向
			switch (type)
			{
				case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
					newType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
				case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					newType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
					newType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
					newType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					break;
				default:// 竖屏显示
					newType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
			}
		}
		else
		{
			// 在正反竖屏之间切换
			switch (type)
			{
				case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					newType = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
				case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
					newType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				default:// 竖屏显示
					newType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
			}
		}
		// The new orientation is stored and applied before the remote screen opens.
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing BaseRemoteActivity in the task to the front
		// and closes the activities above it.
		ScreenUtil.setOrientation(newType);
		activity.applyAutoRotation(newType);

		Intent intent = new Intent(activity, BaseRemoteActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	public boolean isShowing()
	{
		return (dialog != null) && dialog.isShowing();
	}


	public void setDeviceType(DeviceType type)
	{
		// Only the builder's title changes; a null type keeps the previous title.
		if (type != null)
		{
			dialogBuilder.setTitle(activity.getString(R.string.dialog_title_device_insert, DeviceChecker.getDeviceName(type)));
		}
	}


	public void show()
	{
		// Does nothing once the no-more-notice flag is set.
		if (dialog != null && !VariableManager.getInstance().isRotateNoMoreNotify())
			dialog.show();
	}
}
