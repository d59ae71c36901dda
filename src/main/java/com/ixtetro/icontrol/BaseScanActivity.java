/*
 * Base for barcode-scanning screens built on a ZXing camera helper. It manages the preview
 * surface, the camera permission flow, the camera driver, and a beep and vibration for results.
 * The camera permission is requested once a surface exists: in surfaceCreated, or in onResume when
 * the surface survived a pause. initCamera opens the driver on the stored surfaceHolder and
 * creates the CaptureHandler. onPause quits that handler and closes the driver, so each resume
 * starts a fresh session. decodeFormats, characterSet, playBeep and vibrate are reset on every
 * resume.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.PermissionChecker;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.elnotra.app.zxing.camera.ZxingHelper;
import com.elnotra.app.zxing.decoding.CaptureCallback;
import com.elnotra.app.zxing.decoding.CaptureHandler;
import com.elnotra.app.zxing.decoding.InactivityTimer;
import com.elnotra.app.zxing.view.ViewfinderView;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;

import java.io.IOException;
import java.util.Vector;

import permissions.dispatcher.PermissionRequest;

/**
 * Subclasses need a layout with a preview_view SurfaceView and must set viewfinderView. This class
 * registers itself as the surface callback.
 */
public abstract class BaseScanActivity extends BaseFragmentActivity implements SurfaceHolder.Callback, CaptureCallback {

	public InactivityTimer inactivityTimer;
	public CaptureHandler captureHandler;

	public ViewfinderView viewfinderView;

	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether a
	 * creation callback is still to come.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	public String characterSet;
	public MediaPlayer mediaPlayer;
	public boolean playBeep;
	private boolean vibrate;
	private SurfaceHolder surfaceHolder;

	/**
	 * Builds the player once, and only while playBeep is true. A failed load leaves mediaPlayer
	 * null, so playBeepAndVibrate stays silent.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();

				// A volume of 0.1 per channel plays the beep at a tenth of full stream volume.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	void showCameraDeniedDialog() {
		// The isDestroyed check keeps a dialog from being built for an activity that is already
		// gone.
		if (!isDestroyed()) {
			SheetDialogBuilder customizeDialog = new SheetDialogBuilder(BaseScanActivity.this);
			customizeDialog.setTitle(R.string.public_dialog_tittle_notice);
			customizeDialog.setMessage(R.string.permission_camera_denied);
			customizeDialog.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			customizeDialog.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens this app's system details page in a new task, where the camera can be
					// allowed by hand.
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName()));
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			customizeDialog.create().show();
		}
	}

	void showNeverAskAgainToast() {
		Toast.makeText(this, R.string.permission_camera_never_askagain, Toast.LENGTH_SHORT).show();
	}

	/**
	 * An IOException leaves the camera unopened and returns before any handler exists. A
	 * RuntimeException is ignored, and setup continues.
	 */
	void initCamera() {
		try {
			ZxingHelper.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
		}
		// An existing handler is reused, so only the first call after onPause builds a new one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
		}
		drawViewfinder();
	}

	/**
	 * Beeps only if the sound loaded and the ringer was normal at the last resume. Vibrates for
	 * 200 ms whenever vibrate is set, which onResume always does.
	 */
	public void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/** When the beep has finished playing, rewind to queue up another one. */
	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};


	/**
	 * Deny cancels the pending PermissionRequest and Allow proceeds with it, then each button
	 * closes the dialog.
	 */
	void showRationaleDialog(final PermissionRequest request) {
		if (!isDestroyed()) {
			SheetDialogBuilder customizeDialog = new SheetDialogBuilder(BaseScanActivity.this);
			customizeDialog.setTitle(R.string.public_dialog_tittle_notice);
			customizeDialog.setMessage(R.string.permission_camera_rationale);
			customizeDialog.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					request.cancel();
					dialog.dismiss();
				}
			});
			customizeDialog.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					request.proceed(); //proceed the permission request
					dialog.dismiss();
				}
			});
			customizeDialog.create().show();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before ZxingHelper.getInstance() is used in onPause or initCamera.
		ZxingHelper.init(getApplication());

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting and nulling the handler before the driver closes stops decoding first. It also
		// lets initCamera create a new handler next session.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		ZxingHelper.getInstance().closeDriver();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (String permission : permissions) {
			if (permission.equals(Manifest.permission.CAMERA)) {
				// Reads the first result for the camera entry. For example, a single CAMERA
				// request that was refused shows the denied toast.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, getText(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
				}
			}
		}
		ScanCameraPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = ((SurfaceView) findViewById(R.id.preview_view));
		surfaceHolder = surfaceView.getHolder();
		// A surface kept across a pause gets no new surfaceCreated, so the permission step runs
		// here. Otherwise the callback is registered and surfaceCreated runs it.
		if (hasSurface) {
			int hasPermission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
			// PERMISSION_DENIED_APP_OP means the camera app-op is blocked, which a runtime request
			// cannot change, so the settings dialog is shown instead.
			if (hasPermission == PermissionChecker.PERMISSION_DENIED_APP_OP) {
				showCameraDeniedDialog();
			} else {
				ScanCameraPermissions.requestCameraPermission(this);
			}
		} else {
			surfaceHolder.addCallback(this);
			// SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview on old platform versions and
			// is ignored on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both values are handed as null to the CaptureHandler that initCamera creates.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A silent or vibrate ringer mode turns off the beep for this session, so initBeepSound
		// builds no player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second create before a destroy. It stores the holder the driver will
		// open on.
		if (!hasSurface) {
			hasSurface = true;
			this.surfaceHolder = holder;
			int hasPermission = PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
			if (hasPermission == PermissionChecker.PERMISSION_DENIED_APP_OP) {
				showCameraDeniedDialog();
			} else {
				ScanCameraPermissions.requestCameraPermission(this);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback again and waits for a new surface.
		hasSurface = false;
	}

	/**
	 * viewfinderView is not assigned in this class. It must be set before initCamera reaches this
	 * call.
	 */
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

}
