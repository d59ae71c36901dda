/*
 * Runs the second step of building a remote by hand: the connected IR device listens for a signal
 * from the user's remote, and the user assigns each received signal to a key of the in-memory
 * `diyRemote`. `onCreate` builds the option arrays, views, dialogs and state receiver, then
 * switches the device into DIY mode or posts the "not supported" message. The start button leads
 * to `showListeningDialog`, then `startListening`, which queues one reused `DiyReceiveRunnable` on
 * a single-thread executor. The picker dialogs set shared selection fields (`selectedKeyType`,
 * `selectedMode`, `airTempMode`, `windMode`, `powerMode`, `tempValue`, `memoryKeyName`).
 * `fillCurrentInfrared` turns those fields and `receivedIrData` into `currentInfrared`, and
 * `createKey`/`createSingleKey` merge it into the key list and refresh `receivedAdapter`.
 * `finishRec` stores the remote as the pending remote and opens `DiyStepFourActivity_`.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.UpDownEditText;
import com.elnotra.entity.control.AirConditionMode;
import com.elnotra.entity.control.PowerState;
import com.elnotra.entity.control.WindAmount;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.LayoutHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.KeyFunctionAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RecInfrareds_ChoseKeyFunctionView;
import com.elnotra.view.RecInfrareds_ListeningView;
import com.elnotra.view.RecInfrareds_ReceivedView;
import com.elnotra.view.RemoteKeyExpandableAdapter;
import com.elnotra.voice.util.DisplayUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.ObjectRecycler;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiyStepTwoActivity extends IControlBaseActivity {

	/**
	 * Created lazily in `startListening` as a one-thread pool, so receive tasks run one at a time
	 * in submission order. It is shut down in `onDestroy`.
	 */
	private ExecutorService listeningExecutor;
	/**
	 * Set true right after a receive task is queued in `startListening`, and false at the start of
	 * `endListening`, before the device is actually stopped.
	 */
	boolean listening;

	/**
	 * The last signal reported by the device. `fillCurrentInfrared` copies its buffer, frequency
	 * and quality when it is non-null. The received dialog's OK button clears it before listening
	 * again.
	 */
	IControlIRData receivedIrData;
	RecInfrareds_ListeningView listeningView;
	/**
	 * Becomes true only when listening is restarted from the key-choice cancel button or the
	 * received dialog's OK button. `onDestroy` reads it to decide whether to drain leftover USB
	 * frames.
	 */
	boolean usbListening;

	/**
	 * A Handler on the main looper, built in `onCreate`. It handles device connect/disconnect
	 * itself and forwards every other message to `resultHandler`.
	 */
	Handler messageHandler;
	CustomDialog listeningDialog;
	RecInfrareds_ReceivedView receivedView;
	KeyFunctionAdapter chooseKeyAdapter;
	Context activityContext;
	Spinner tempModeSpinner;
	UpDownEditText tempNumberEdit;
	RecInfrareds_ChoseKeyFunctionView chooseKeyFunctionView;
	/**
	 * Dismissed whenever `messageHandler` receives any message, so it only shows until the next
	 * device report.
	 */
	LoadingDialog pendingDialog;

	boolean created;
	/**
	 * Set true in `onCreate` and cleared by the first `showListeningDialog`, so the HTC notice
	 * check runs at most once per activity instance.
	 */
	private boolean pendingHtcNotice;

	/**
	 * Started once by `showListeningDialog`. Its looper backs `listeningHandler`, and `onDestroy`
	 * quits it.
	 */
	private HandlerThread listeningThread;
	DeviceHolder irDevice;
	ExpandableListView receivedListView;
	RemoteKeyExpandableAdapter receivedAdapter;
	Button startListeningButton;
	private Button finishedButton;
	/**
	 * The remote being built. Its key list is mutated in place by every key-creating method.
	 * `finishRec` may swap it for the pending remote held by `RemoteStateManager`.
	 */
	Remote diyRemote;

	private DiyStepTwoReceiver stateReceiver;

	ListView chooseFunctionListView;
	CustomDialog chooseFunctionDialog;
	CustomDialog receivedDialog;
	CustomDialog chooseKeyDialog;
	/**
	 * Order is warm, then cold. `showTempDialog` maps spinner position 0 to warm and any other
	 * position to cold, and `tempModeIndex` uses the same order.
	 */
	String[] tempModeNames;
	/**
	 * Five entries in the order auto, wind, drying, warm, cold. `showModeDialog` switches on the
	 * same positions, so the two must change together.
	 */
	private String[] acModeNames;
	private String[] selectModeNotice;
	/**
	 * Four entries: one, two, three, auto. `showWindDialog` maps positions 0 to 3 onto
	 * `WindAmount` in that order.
	 */
	private String[] windNames;
	/**
	 * Two entries: open, close. They match positions 0 and 1 in `showOpenCloseDialog`.
	 */
	private String[] openCloseNames;

	/**
	 * The key type the next signal is stamped with. -1 stands for none picked.
	 * `fillCurrentInfrared` and `showMemoryKeyNameDialog` copy it into `currentInfrared`.
	 */
	int selectedKeyType = -1;
	int lastKeyType = -1;
	/**
	 * 0 for warm and 1 for cold, in the order of `tempModeNames`. `showTempDialog` preselects the
	 * spinner with it.
	 */
	int tempModeIndex;
	/**
	 * 0 means no remembered temperature, in which case `showTempDialog` starts the picker at 22.
	 */
	int savedTemp;
	/**
	 * The temperature stored as the signal's mark for warm, cold and the temperature up/down keys.
	 * It is -9999 for modes without a temperature and -1 after `resetSelection`.
	 */
	int tempValue;
	/**
	 * Becomes the name and remarks of newly created keys whose types are matched by name.
	 * `fillCurrentInfrared` sets it to "A", a temperature text or `memoryKeyName`.
	 */
	String keyRemarks;

	int savedKeyPosition = -1;
	int savedKeyIndex = -1;
	boolean canReshowSignalDialog = true;
	boolean listeningCanceled;
	/** Handles what the receive cycle, the state receiver and the DIY mode check report. */
	final Handler resultHandler = new DiyStepTwoActivity$10(this);
	/**
	 * Compared with fixed labels in `fillCurrentInfrared`, which resets it to "" after each use.
	 * If it is not set again, the next fill takes the default branch.
	 */
	String selectedMode;
	/**
	 * Holds "-9999" when the name dialog is cancelled or the selection is reset. `findKeyIndex`
	 * compares key names against it for name-matched key types.
	 */
	String memoryKeyName;
	int selectedFuncIndex = -1;
	int selectedItemIndex;
	private TextView modeTextView;
	/**
	 * Created once and reused for every listening run. `endListening` removes the same instance
	 * from `listeningHandler`.
	 */
	private DiyReceiveRunnable listeningTask;
	/**
	 * `powerMode`, `windMode` and `airTempMode` stay null until the user taps an item. Each
	 * dialog's OK button treats null as "nothing chosen" and shows a failure toast.
	 */
	PowerState powerMode;
	WindAmount windMode;
	AirConditionMode airTempMode;

	private long brandId;
	private String modelName;
	/**
	 * Read from the starting intent and passed unchanged to the next step by `finishRec`.
	 */
	private boolean diyRemoteForCommit;
	private Handler listeningHandler;
	/**
	 * A separate single-thread pool, so stopping the device never waits behind a running receive
	 * task on `listeningExecutor`.
	 */
	private ExecutorService endListeningExecutor;

	/**
	 * The signal being assembled. `showListeningDialog` and `fillCurrentInfrared` each replace it
	 * with a fresh `Infrared`, so callers must finish reading it before either runs again.
	 */
	private Infrared currentInfrared;

	/**
	 * Lets work posted from the `endListening` worker thread, and the delayed screen-on release,
	 * run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Posted 60 seconds after each `acquireWakeLock`. Each new acquire removes the pending post,
	 * so the screen stays on for 60 seconds after the latest touch.
	 */
	private Runnable wakeLockReleaser = new Runnable() {
		@Override
		public void run() {
			releaseWakeLock();
		}
	};

	/**
	 * Opens the listening dialog and starts the receive task. On the first call only, HTC-type
	 * devices whose notice is enabled first show a notice sheet, and listening begins only after
	 * its OK button.
	 */
	final void showListeningDialog() {

		// A fresh signal object is created before each listen, so fields from the previous signal
		// do not carry over.
		currentInfrared = new Infrared();
		// Both checks must be null, so the thread and handler are created together exactly once
		// and reused until `onDestroy`.
		if (listeningThread == null && listeningHandler == null) {
			listeningThread = new HandlerThread("listeningHandlerThread");
			listeningThread.start();
			listeningHandler = new Handler(listeningThread.getLooper());
		}
		Logger.info("DiyStepTwoActivity", "通知外设接收app接收红外数据成功...");
		Logger.verbose("DiyStepTwoActivity", "DIY Step two ...show listeningDialog..");

		Logger.verbose("DiyStepTwoActivity", "DIY Step two ...startListening() method..");

		// Cleared before the device check, so even a non-HTC device skips this branch on later
		// calls.
		if (pendingHtcNotice) {
			pendingHtcNotice = false;
			// The three HTC device types share this notice. With any other type, or with the
			// notice disabled, listening starts at once in the else branch.
			if ((deviceManager.getDeviceType() == DeviceType.HTC || deviceManager.getDeviceType() == DeviceType.HTC_MIXED || deviceManager.getDeviceType() == DeviceType.HTC_MIXED2)
					&& app.isHtcNoticeEnabled()) {

				SheetDialogBuilder builder = new SheetDialogBuilder(this);
				View view = getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
				builder.setCustomView(view);

				final CheckBox checkbox_notice_enabled = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
				builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stores the checkbox state as the new enabled flag, so the user's choice
						// decides whether later instances show the notice.
						app.setHtcNoticeEnabled(checkbox_notice_enabled.isChecked());
						listeningDialog.show();
						Logger.verbose("DiyStepTwoActivity", "DIY Step two ...start listening animation..");

						listeningView.startAnimation();
						startListening();
					}
				});
				builder.create().show();

			} else {
				listeningDialog.show();
				Logger.verbose("DiyStepTwoActivity", "DIY Step two ...start listening animation..");

				listeningView.startAnimation();
				startListening();
			}
		} else {
			listeningDialog.show();
			Logger.verbose("DiyStepTwoActivity", "DIY Step two ...start listening animation..");

			listeningView.startAnimation();
			startListening();
		}
	}

	/**
	 * Only tells the device to stop receiving. Callers dismiss the dialog, and the queued task is
	 * not removed here, unlike in `endListening`.
	 */
	final void cancelListening() {
		Logger.debug("DiyStepTwoActivity", "cancel_diy.#####.....取消接收数据");
		irDevice.stopReceiving();
	}

	/**
	 * Asks for a name for a memory key and attaches the current signal to it. A new key is created
	 * unless a key of the same type and the same name already exists, in which case that key
	 * receives the signal.
	 */
	final void showMemoryKeyNameDialog() {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(R.string.RecInfrareds_ChoseKeyFunctionView_input_key_name);
		View diyLayout = LayoutInflater.from(this).inflate(R.layout.diy_memory_key_name, null);
		final EditText memoryNameEdit = (EditText) diyLayout.findViewById(R.id.memoroykey_name);
		builder.setCustomView(diyLayout);
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The "-9999" marker stands for no name, so a later `findKeyIndex` will not match
				// a named key by accident.
				memoryKeyName = "-9999";
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				currentInfrared.setKey_type(selectedKeyType);

				memoryKeyName = memoryNameEdit.getText().toString();
				// An empty name shows a toast and leaves the key list and the key picker
				// untouched.
				if (memoryKeyName == null || memoryKeyName.length() == 0)// 名称为空
				{
					Toast.makeText(DiyStepTwoActivity.this, DiyStepTwoActivity.this.getString(R.string.DiyStepFourActivity_success_empty_input_notice), Toast.LENGTH_LONG).show();
				} else {
					currentInfrared.setMark(1);
					keyRemarks = memoryKeyName;
					// `fillCurrentInfrared` rebuilds `currentInfrared` from `selectedKeyType` and
					// `selectedMode`, so the signal added below is that rebuilt object, not the
					// one changed just above.
					fillCurrentInfrared();
					// `findKeyIndex` compares names only for the name-matched types. For those, a
					// key with a different name gives -1 and a second key of the same type is
					// created.
					if (findKeyIndex(selectedKeyType) == -1) {
						RemoteKey key = new RemoteKey();
						key.setName(memoryKeyName);
						key.setRemarks(memoryKeyName);
						key.setType(selectedKeyType);
						key.setId(LocalIrDb.nextId());
						List<Infrared> lists = new ArrayList<Infrared>();
						lists.add(currentInfrared);
						key.setInfrareds(lists);
						// The new key is tied to the remote by id before `notifyKeysChanged` shows
						// it in the list.
						key.setRemote_id(diyRemote.getId());
						diyRemote.getKeys().add(key);
						notifyKeysChanged();
					} else {
						// An existing key is renamed to the entered name, and the signal is
						// appended to its signals rather than replacing them. `key_id` links the
						// signal back to its key.
						int position = findKeyIndex(selectedKeyType);
						RemoteKey key = diyRemote.getKeys().get(position);
						key.setName(memoryKeyName);
						key.setRemarks(memoryKeyName);

						List<Infrared> infList = key.getInfrareds();

						if (infList == null) {
							infList = new ArrayList<Infrared>();
						}
						currentInfrared.setKey_id(key.getId());
						infList.add(currentInfrared);
						key.setInfrareds(infList);
						notifyKeysChanged();
					}
					// The key picker closes only after a named key was stored. The empty-name path
					// leaves it open.
					chooseFunctionDialog.dismiss();
				}
			}
		});

		CustomDialog memoryKeyNameDialog = builder.create();
		// The dialog cannot be cancelled and outside touches do nothing, so it closes only through
		// its buttons.
		memoryKeyNameDialog.setCancelable(false);
		memoryKeyNameDialog.setCanceledOnTouchOutside(false);
		memoryKeyNameDialog.show();
	}

	/**
	 * 选择电源的开和关
	 */
	final void showOpenCloseDialog() {
		// Picks power on or off for the current signal. OK fills `currentInfrared` only when a
		// choice was tapped, and cancel clears the choice.
		final SheetDialogBuilder builder = new SheetDialogBuilder(activityContext);
		View diyLayout = LayoutInflater.from(activityContext).inflate(R.layout.layout_activity_update_diy, null);
		builder.setTitle(R.string.public_dialog_tittle_select);
		ChoiceArrayAdapter adapter = new ChoiceArrayAdapter<String>(activityContext, openCloseNames);
		ListView listview = (ListView) diyLayout.findViewById(R.id.itemlistview);

		listview.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
		listview.setDividerHeight(1);
		listview.setAdapter(adapter);
		listview.setItemsCanFocus(false);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 sets open and position 1 sets close, matching `openCloseNames`. Any
				// other position leaves `powerMode` unchanged.
				switch (position) {
					case 0:
						powerMode = PowerState.open;
						break;
					case 1:
						powerMode = PowerState.close;
						break;

					default:
						break;
				}
			}
		});

		builder.setCustomView(diyLayout);
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Null means no item was tapped since the last cancel or reset, so no signal is
				// built.
				if (powerMode != null) {
					fillCurrentInfrared();
				} else {
					Toast.makeText(DiyStepTwoActivity.this, getString(R.string.public_operation_failed), Toast.LENGTH_LONG).show();
				}

			}
		});
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				powerMode = null;

			}
		});
		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 选择风量
	 */
	final void showWindDialog() {
		// Picks one of four wind amounts for the signal. The OK and cancel handling is the same as
		// in `showOpenCloseDialog`.
		final SheetDialogBuilder builder = new SheetDialogBuilder(activityContext);
		View diyLayout = LayoutInflater.from(activityContext).inflate(R.layout.layout_activity_update_diy, null);
		builder.setTitle(R.string.public_dialog_tittle_select);
		ChoiceArrayAdapter adapter = new ChoiceArrayAdapter<String>(activityContext, windNames);
		ListView listview = (ListView) diyLayout.findViewById(R.id.itemlistview);

		listview.setDivider(new ColorDrawable(0xffdadada));
		listview.setDividerHeight(1);
		listview.setAdapter(adapter);
		listview.setItemsCanFocus(false);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 3 map to one, two, three and auto, in the order of `windNames`.
				switch (position) {
					case 0:
						windMode = WindAmount.one;
						break;
					case 1:
						windMode = WindAmount.two;
						break;
					case 2:
						windMode = WindAmount.three;
						break;
					case 3:
						windMode = WindAmount.auto;
						break;
					default:
						break;
				}
			}
		});

		builder.setCustomView(diyLayout);
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				windMode = null;
			}
		});

		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (windMode != null) {
					fillCurrentInfrared();
				} else {
					Toast.makeText(DiyStepTwoActivity.this, getString(R.string.public_operation_failed), Toast.LENGTH_LONG).show();
				}

			}

		});
		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Picks the air-conditioner mode. Auto, wind and drying are filled here on OK, while warm and
	 * cold open `showTempDialog`, whose own OK fills the signal with a temperature.
	 */
	final void showModeDialog() {
		final SheetDialogBuilder builder = newTitledDialogBuilder(getString(R.string.DiyStepTwoActivity_mode_set));

		View diyLayout = LayoutInflater.from(this).inflate(R.layout.layout_activity_update_diy, null);
		builder.setCustomView(diyLayout);
		ChoiceArrayAdapter adapter = new ChoiceArrayAdapter<String>(activityContext, acModeNames);
		ListView listview = (ListView) diyLayout.findViewById(R.id.itemlistview);
		listview.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
		listview.setDividerHeight(1);
		listview.setAdapter(adapter);
		listview.setItemsCanFocus(false);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// On the first tap with no mode yet, warm and index 0 are preset. The switch below
				// then overwrites them for every listed position.
				if (airTempMode == null) {
					airTempMode = AirConditionMode.warm;
					tempModeIndex = 0;
				}

				switch (position) {
					case 0:
						airTempMode = AirConditionMode.auto;
						// -9999 stands for "no temperature". `fillCurrentInfrared` writes -9999 as
						// the mark for these modes anyway.
						tempValue = -9999;
						break;
					case 1:
						airTempMode = AirConditionMode.wind;
						tempValue = -9999;
						break;
					case 2:
						airTempMode = AirConditionMode.drying;
						tempValue = -9999;
						break;
					case 3:
						airTempMode = AirConditionMode.warm;
						tempModeIndex = 0;
						// The temperature dialog opens at once on the tap, on top of this dialog,
						// and `tempModeIndex` preselects its spinner.
						showTempDialog(getString(R.string.SetTemperaturePopView_mode_Temperature_Dialog_mode_warm));
						break;
					case 4:
						airTempMode = AirConditionMode.cold;
						tempModeIndex = 1;
						showTempDialog(getString(R.string.SetTemperaturePopView_mode_Temperature_Dialog_mode_cold));
						break;
					default:
						break;
				}
			}
		});
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (airTempMode != null) {
					// Warm and cold are excluded because their signal was already filled by the
					// temperature dialog's OK button. Filling again here would rebuild
					// `currentInfrared` after `selectedMode` was cleared.
					if (airTempMode == AirConditionMode.auto || airTempMode == AirConditionMode.drying || airTempMode == AirConditionMode.wind) {
						fillCurrentInfrared();
					}
				} else {
					Toast.makeText(DiyStepTwoActivity.this, getString(R.string.public_operation_failed), Toast.LENGTH_LONG).show();
				}

			}
		});
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				airTempMode = null;

			}
		});

		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Shows the checklist of key functions for the remote type. On OK it clears memory keys, then
	 * either asks for a memory key name or closes. The adapter's choices are reset on both
	 * buttons.
	 */
	final void showChooseKeyFunctionDialog() {
		RelativeLayout chooseKeyLayout = (RelativeLayout) LayoutInflater
				.from(getApplicationContext())
				.inflate(R.layout.diy_rec_infrareds_chose_key_funciton, null);
		chooseFunctionListView = (ListView) chooseKeyLayout
				.findViewById(R.id.listview_rec_infrared_chose_function);
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(R.string.public_dialog_tittle_select);
		builder.setCustomView(chooseKeyLayout);
		// Only non-null keys with a protocol above 0 count as used, and the adapter receives them.
		List<Integer> usedKeyTypes = new ArrayList<Integer>();
		for (RemoteKey key : diyRemote.getKeys()) {
			if (key != null && key.getProtocol() > 0) {
				usedKeyTypes.add(key.getType());
			}
		}
		chooseKeyAdapter = new KeyFunctionAdapter(getApplicationContext(),
				new SoftReference<ListView>(chooseFunctionListView), usedKeyTypes);
		chooseKeyAdapter.loadKeyTypes();
		chooseFunctionListView.setAdapter(chooseKeyAdapter);
		// Sized from the number of rows; see `adjustListHeight` for the thresholds.
		adjustListHeight(chooseKeyAdapter.getCount(), chooseFunctionListView);
		// Keys with a protocol above 0 are also marked checked on the separate
		// `chooseKeyFunctionView`.
		if (RemoteStateManager.getInstance().hasProtocolKey(diyRemote)) {
			List<Integer> keyTypes = new ArrayList<>();
			for (RemoteKey key : diyRemote.getKeys()) {
				if (key.getProtocol() > 0)
					keyTypes.add(key.getType());
			}
			chooseKeyFunctionView.setCheckedKeys(keyTypes);
		}
		chooseFunctionListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position, long id) {
				// Each row carries its key type as a tag under `R.id.first_key`. Rows the adapter
				// reports as not checkable ignore taps.
				Integer keyType = (Integer) view.getTag(R.id.first_key);
				if (chooseKeyAdapter.isCheckable(keyType) == false) {
					return;
				}
				CheckedTextView item = (CheckedTextView) view
						.findViewById(R.id.checkedTextview_item);
				// Flips the row's check mark and records the same value in the adapter, so the
				// view and the adapter stay in step.
				boolean value = !item.isChecked();
				item.setChecked(value);
				chooseKeyAdapter.setValue(keyType, value);

			}

		});
		builder.setPositiveButton(R.string.public_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// `cleanMemoryKeys` returns -1 when nothing was cleaned, and otherwise a
						// position that `showNotice` puts into the message.
						int memoryPosition = RemoteStateManager
								.getInstance().cleanMemoryKeys(diyRemote);
						notifyKeysChanged();
						// When the memory key is checked, the picker stays open under the name
						// dialog, and that dialog's OK closes it after a valid name.
						if (chooseKeyAdapter.checkMemoryKey == true) {

							showMemoryKeyNameDialog();
							if (memoryPosition != -1)
								showNotice(R.string.RecInfrareds_ChoseKeyFunctionView_diy_clean_memory_key, memoryPosition);
						} else {
							if (memoryPosition != -1)
								showNotice(R.string.RecInfrareds_ChoseKeyFunctionView_diy_clean_memory_key, memoryPosition);
							chooseFunctionDialog.dismiss();
						}
						chooseKeyAdapter.clean();

					}

				});
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chooseKeyAdapter.clean();
			}
		});
		chooseFunctionDialog = builder.create();
		chooseFunctionDialog.setCanceledOnTouchOutside(false);
		chooseFunctionDialog.show();
	}

	private void initDialogs() {
		// All three views use the application context. `chooseKeyFunctionView` also gets the
		// activity context and the remote's type.
		listeningView = new RecInfrareds_ListeningView(this.getApplicationContext(), null);
		receivedView = new RecInfrareds_ReceivedView(this.getApplicationContext(), diyRemote.getType());
		chooseKeyFunctionView = new RecInfrareds_ChoseKeyFunctionView(this.getApplicationContext(), null);
		chooseKeyFunctionView.setActivityContext(activityContext);
		chooseKeyFunctionView.initList(diyRemote.getType());
		Logger.warn("DiyStepTwoActivity",
				"initDialogView........初始化对话框及它们使用的几个 view......machine_type = "
				+ diyRemote.getType());
		{ // listening dialog
			// The listening dialog's only button stops the device. Closing it does not reset
			// `listening`.
			SheetDialogBuilder builder = new SheetDialogBuilder(this);
			builder.setTitle(R.string.DiyStepTwoActivity_receive_signal);
			builder.setCustomView(listeningView);
			builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					cancelListening();
				}
			});

			listeningDialog = builder.create();
			listeningDialog.setCancelable(false);
			listeningDialog.setCanceledOnTouchOutside(false);
		}
		{ // received dialog
			// Built once with `receivedView`. `createReceivedDialog` builds a separate dialog with
			// a new view each time.
			SheetDialogBuilder builder = new SheetDialogBuilder(this);
			builder.setTitle(R.string.DiyStepTwoActivity_received_infrared_signal);
			builder.setCustomView(receivedView);
			// go on: the key the signal is for, in the key picker (air remotes: the air key dialog)
			builder.setPositiveButton(R.string.layout_bttn_received_go_on, new DiyStepTwoActivity$16(this));
			// Cancelling here ends the whole step through `finishRec`, not just this dialog.
			builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finishRec();
				}
			});

			receivedDialog = builder.create();
			receivedDialog.setCancelable(false);
			receivedDialog.setCanceledOnTouchOutside(false);
		}

		{ // chooseKey dialog
			// Cancelling the key choice goes back to listening over USB, which sets `usbListening`
			// for the drain in `onDestroy`.
			SheetDialogBuilder builder = new SheetDialogBuilder(this);
			builder.setTitle(R.string.public_dialog_tittle_select);
			builder.setCustomView(chooseKeyFunctionView);
			builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					usbListening = true;
					startListening();
				}
			});
			// the picked key takes the signal received
			builder.setPositiveButton(okButtonText, new DiyStepTwoActivity$19(this));
			chooseKeyDialog = builder.create();
			chooseKeyDialog.setCancelable(false);
			chooseKeyDialog.setCanceledOnTouchOutside(false);
		}

	}

	/**
	 * Returns the types of all keys except the eleven types -100 to -90. For example, key types
	 * [800, -95, 811] give [800, 811]; an empty key list gives an empty list.
	 */
	final List<Integer> getNormalKeyTypes() {
		List<Integer> normKeyTypes = new ArrayList<>();
		for (RemoteKey key : diyRemote.getKeys()) {
			Integer keyType = key.getType();
			if (keyType != -100 && keyType != -99 && keyType != -98
					&& keyType != -97 && keyType != -96 && keyType != -95
					&& keyType != -94 && keyType != -93 && keyType != -92
					&& keyType != -91 && keyType != -90) {
				normKeyTypes.add(key.getType());
			}
		}
		return normKeyTypes;
	}

	/**
	 * Builds a new `currentInfrared` from the received data and the current selection.
	 * `selectedMode` picks the branch that sets func, mark and `keyRemarks`. It is cleared at the
	 * end, except on the early returns.
	 */
	final void fillCurrentInfrared() {
		currentInfrared = new Infrared();
		currentInfrared.setKey_type(selectedKeyType);
		// With no received data, the signal keeps only its key type, func and mark.
		if (receivedIrData != null) {
			Logger.debug("DiyStepTwoActivity", "fillInfrared.....@@@@@@@@@@@@@@@@@@@@@@@......freq = "
					+ receivedIrData.getFreq() + "quality=" + receivedIrData.getQuality());
			currentInfrared.setData(receivedIrData.getBuffer());
			currentInfrared.setFreq(receivedIrData.getFreq());
			currentInfrared.setQuality(receivedIrData.getQuality());
		}
		// With no mode chosen, the selection is reset, the picker closes, and the method returns
		// with `selectedMode` still set.
		if (selectedMode != null && selectedMode.equals("模式")) {
			if (airTempMode == null) {
				resetSelection(selectedKeyType);
				chooseFunctionDialog.dismiss();
				return;
			} else {
				currentInfrared.setFunc(airTempMode.value());
				// For example, cold at 24 gives func `cold.value()` and mark 24, while auto gives
				// mark -9999. The remark is "A" in both cases.
				if (airTempMode == AirConditionMode.cold || airTempMode == AirConditionMode.warm) {
					currentInfrared.setMark(tempValue);
				} else {
					currentInfrared.setMark(-9999);
				}

				keyRemarks = "A";
			}
		} else if (selectedMode != null && selectedMode.equals("风量")) {
			if (windMode == null) {
				resetSelection(selectedKeyType);
				chooseFunctionDialog.dismiss();
			} else {
				currentInfrared.setFunc(windMode.value());
				currentInfrared.setMark(1);
				keyRemarks = "A";
			}
		} else if (selectedMode != null && (selectedMode.equals("升温") || selectedMode.equals("降温"))) {
			if (airTempMode == null) {
				resetSelection(selectedKeyType);
				chooseFunctionDialog.dismiss();
				return;
			} else {
				currentInfrared.setFunc(airTempMode.value());
				currentInfrared.setMark(tempValue);
				keyRemarks = tempValue + "";
			}
		} else if (selectedMode != null && selectedMode.equals("开机-关机")) {
			if (powerMode == null) {
				resetSelection(selectedKeyType);
				chooseFunctionDialog.dismiss();
			} else {
				currentInfrared.setFunc(powerMode.value());
				currentInfrared.setMark(1);
				keyRemarks = "A";
			}
		} else if (selectedMode != null && selectedMode.equals("自定义")) {
			currentInfrared.setMark(1);
			currentInfrared.setFunc(-9999);
			keyRemarks = memoryKeyName;
		} else if (selectedMode != null && selectedMode.equals("空调自定义")) {
			currentInfrared.setFunc(-9999);
			currentInfrared.setMark(1);
			keyRemarks = memoryKeyName;
		} else {
			currentInfrared.setFunc(-9999);
			currentInfrared.setMark(1);
			keyRemarks = "A";
		}
		selectedMode = "";
	}

	/**
	 * Shows a short notice; position (of the cleaned memory key) fills the message's format
	 * argument where it has one.
	 */
	final void showNotice(int messageId, int position) {
		Toast.makeText(this, getString(messageId, position), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Every change to `diyRemote`'s keys must end here, or the expandable list shows stale keys.
	 */
	final void notifyKeysChanged() {
		receivedAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns the index of the last signal whose func equals `currentInfrared`'s, because the loop
	 * never stops early. For example, funcs [3, 5, 3] with current func 3 give 2. An empty list
	 * gives -1.
	 */
	final int findFuncIndex(List<Infrared> infrareds) {
		int index = -1;
		int ret = -1;
		for (Infrared inf : infrareds) {
			index++;
			ret = inf.getFunc() == currentInfrared.getFunc() ? index : ret;
		}
		return ret;
	}

	/**
	 * 找到功能和标记都与当前信号相同的信号的位置
	 */
	int findInfraredIndex(List<Infrared> infrareds) {
		// Like `findFuncIndex`, the scan runs to the end, so the last match wins and -1 means no
		// match.
		int index = -1;
		int ret = -1;
		for (Infrared inf : infrareds) {
			index++;
			ret = (inf.getFunc() == currentInfrared.getFunc() && inf.getMark() == currentInfrared.getMark()) ? index : ret;
		}
		return ret;
	}

	/*
	 * 在数组中查找与给定模式值相同的项的索引，找不到返回 -1
	 */
	int findModeIndex(String temp, String[] modeArr) {
		int index = -1;

		for (int i = 0; i < modeArr.length; i++) {
			if (modeArr[i].equals(temp)) {
				index = i;
				break;
			}
		}
		Logger.info("取得tempModeArr中的索引：", index + "");
		return index;
	}

	/**
	 * Tablets get half the shorter screen side. Phones get two thirds of the longer side when
	 * there are more than 10 rows, and wrap content otherwise. For example, a 1080x1920 phone with
	 * 12 rows gives 1280.
	 */
	private void adjustListHeight(int chooseKeyFunctionViewLength, View listTem) {
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (ScreenUtil.isTablet()) {
			if (ScreenUtil.screenWidth < ScreenUtil.screenHeight) {
				height = ScreenUtil.screenWidth / 2;
			} else {
				height = ScreenUtil.screenHeight / 2;
			}
		} else {
			if (chooseKeyFunctionViewLength > 10) {
				if (ScreenUtil.screenWidth > ScreenUtil.screenHeight) {
					height = ScreenUtil.screenWidth * 2 / 3;
				} else {
					height = ScreenUtil.screenHeight * 2 / 3;
				}
			}
		}
		ViewGroup.LayoutParams params = listTem.getLayoutParams();
		params.height = height;
		Logger.error("DiyStepTwoActivity", "adaptertListHeight...###########..height=" + height);
		listTem.setLayoutParams(params);
	}

	// 把升温/降温键的信号复制到相反的按键上
	private void copyToOppositeKey(Infrared ir) {
		// Only types 811 and 812 are mirrored, each onto the other. Any other key type leaves the
		// remote unchanged.
		int key;
		if (ir.getKey_type() == 811 || ir.getKey_type() == 812) {
			if (ir.getKey_type() == 811) {
				key = 812;
			} else {
				key = 811;
			}

			Logger.warn("DiyStepTwoActivity", "copyInfraredToOpposite...................DIY \u7684\u4fe1\u53f7\u6309\u952e\u7c7b\u578b -> " + ir.getKey_type() + ", \u5bf9\u5e94\u7684\u53cd\u5411\u6e29\u5ea6+- \u7c7b\u578b -> " + key);

			// -1 means the remote has no key of the opposite type, and a new key is built in the
			// else branch.
			int idx = findKeyIndex(key);
			if (idx != -1) {// 已经有相反的按钮
				Logger.debug("DiyStepTwoActivity", "copyInfraredToOpposite...................\u5df2\u7ecf\u6709\u6b64\u6309\u94ae");
				RemoteKey diyKey = diyRemote.getKeys().get(idx);
				List<Infrared> irList = diyKey.getInfrareds();
				if (irList != null) {// 已经DIY过此模式下的升温或减温键......判断是否已有此信号
					Logger.debug("DiyStepTwoActivity", "copyInfraredToOpposite...................\u5df2\u7ecfDIY\u8fc7\u6b64\u6a21\u5f0f\u4e0b\u7684\u5347\u6e29\u6216\u51cf\u6e29\u952e......\u5224\u65ad\u662f\u5426\u5df2\u6709\u6b64\u4fe1\u53f7");
					Infrared copy = null;
					for (Infrared diyIr : irList) {
						// A signal counts as the same when mark and func both match; frequency and
						// data are not compared.
						if (diyIr.getMark() == ir.getMark() && diyIr.getFunc() == ir.getFunc()) {
							copy = diyIr;
							break;
						}
					}
					if (copy == null) {// 没有此信号
						Logger.info("DiyStepTwoActivity", "copyInfraredToOpposite...................\u6ca1\u6709DIY\u6b64\u6e29\u5ea6\u4fe1\u53f7");
						copy = new Infrared();
						copy.setFunc(ir.getFunc());
						copy.setData(ir.getData());
						copy.setKey_type(key);
						copy.setQuality(ir.getQuality());
						copy.setFreq(ir.getFreq());
						copy.setMark(ir.getMark());
						irList.add(copy);
						diyKey.setInfrareds(irList);
					} else {// 已经存在此信号，可执行替换信号
						Logger.error("DiyStepTwoActivity", "copyInfraredToOpposite...................\u5df2\u7ecf\u5b58\u5728\u6b64\u4fe1\u53f7\uff0c\u53ef\u6267\u884c\u66ff\u6362\u4fe1\u53f7");

						// The old matching signal is removed and a fresh copy is appended at the
						// end, so the list order changes.
						irList.remove(copy);
						copy = new Infrared();
						copy.setFunc(ir.getFunc());
						copy.setData(ir.getData());
						copy.setKey_type(key);
						copy.setQuality(ir.getQuality());
						copy.setFreq(ir.getFreq());
						copy.setMark(ir.getMark());
						irList.add(copy);
						diyKey.setInfrareds(irList);
					}
				} else {
					Logger.verbose("DiyStepTwoActivity", "copyInfraredToOpposite..................\u8fd8\u6ca1\u6709DIY\u6b64\u6a21\u5f0f\u4e0b\u7684\u5347\u6e29\u6216\u51cf\u6e29\u952e....\u65b0\u5efa\u5e76\u6dfb\u52a0");
					// An existing opposite key with no signal list gets a new list holding just
					// the copy.
					irList = new ArrayList<Infrared>();
					Infrared copy = new Infrared();
					copy.setFunc(ir.getFunc());
					copy.setData(ir.getData());
					copy.setKey_type(key);
					copy.setMark(ir.getMark());
					copy.setQuality(ir.getQuality());
					copy.setFreq(ir.getFreq());
					irList.add(copy);
					diyKey.setInfrareds(irList);
				}

			} else {// 没有按钮
				Logger.verbose("DiyStepTwoActivity", "copyInfraredToOpposite.................\u6ca1\u6709\u53cd\u5411\u6309\u952e\uff0c\u65b0\u5efa");
				// The new opposite key gets a fresh id and type. The copy's `key_id` links it, and
				// the caller's `notifyKeysChanged` shows it.
				RemoteKey keyObj = new RemoteKey();
				keyObj.setType(key);
				keyObj.setId(LocalIrDb.nextId());
				List<Infrared> infrareds = new ArrayList<Infrared>();
				Infrared copy = new Infrared();
				copy.setFunc(ir.getFunc());
				copy.setData(ir.getData());
				copy.setKey_type(key);
				copy.setMark(ir.getMark());
				copy.setQuality(ir.getQuality());
				copy.setFreq(ir.getFreq());
				copy.setKey_id(keyObj.getId());
				infrareds.add(copy);
				keyObj.setInfrareds(infrareds);
				diyRemote.getKeys().add(keyObj);
			}
		}

	}

	/**
	 * Shows the temperature picker: a warm/cold spinner and a value from 16 to 31. OK sets the
	 * mode and temperature and then fills the signal.
	 */
	final void showTempDialog(String tittle) {
		SheetDialogBuilder builder = newTitledDialogBuilder(getString(R.string.DiyStepTwoActivity_inittempDialog_temp_set));
		View diyLayout = LayoutInflater.from(this).inflate(R.layout.diy_temperature_up_or_down,
				null);
		builder.setCustomView(diyLayout);

		tempModeSpinner = (Spinner) diyLayout.findViewById(R.id.temp_mode_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tempModeNames);

		adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
		tempModeSpinner.setAdapter(adapter);

		tempNumberEdit = (UpDownEditText) diyLayout.findViewById(R.id.diy_temp_number);
		tempNumberEdit.setup();
		// The range is set before the start value, so the 22 default and any `savedTemp` are
		// applied within 16 to 31.
		tempNumberEdit.setRange(16, 31);

		// 0 means nothing remembered, so the picker starts at 22.
		if (savedTemp == 0) {
			tempNumberEdit.setValue(22);

		} else {
			tempNumberEdit.setValue(savedTemp);
		}

		tempModeSpinner.setSelection(tempModeIndex, true);
		builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// All three picks are cleared first, so only the mode set below reaches
				// `fillCurrentInfrared`.
				airTempMode = null;
				powerMode = null;
				windMode = null;
				dialog.dismiss();
				// Spinner position 0 is warm and any other position is cold, in the order of
				// `tempModeNames`.
				if (tempModeSpinner.getSelectedItemPosition() == 0) {
					airTempMode = AirConditionMode.warm;
				} else {
					airTempMode = AirConditionMode.cold;
				}
				tempValue = tempNumberEdit.getValue();

				fillCurrentInfrared();
			}
		});
		builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel restores the defaults: warm index, no saved value, no mode and the -9999
				// "no temperature" marker.
				tempModeIndex = 0;
				savedTemp = 0;
				airTempMode = null;
				tempValue = -9999;
			}
		});
		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private SheetDialogBuilder newTitledDialogBuilder(final String title) {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		builder.setTitle(title);
		return builder;
	}

	/**
	 * Clears the mode, wind, power and temperature picks and sets `memoryKeyName` back to "-9999".
	 * `selectedKeyType` and `selectedMode` are left as they are.
	 */
	final void resetSelection(Integer keyType) {
		tempValue = -1;
		windMode = null;
		powerMode = null;
		selectedFuncIndex = -1;
		memoryKeyName = "-9999";
		tempValue = -1;
		airTempMode = null;
	}

	/**
	 * 查找此类型的按键在遥控器按键列表中的位置，找不到返回 -1
	 */
	int findKeyIndex(Integer keyType) {
		Logger.debug("DiyStepTwoActivity", "新选择的按钮类型为：" + keyType.toString() + ",现检查此按钮是否已经DIY过！上次输入的标记为：" + memoryKeyName);
		// Keys that are null or have no signal list are skipped, so such a key is never reported
		// as found.
		for (int i = 0; i < diyRemote.getKeys().size(); i++) {
			RemoteKey k = diyRemote.getKeys().get(i);
			if (k == null || k.getInfrareds() == null) {
				continue;
			}
			Logger.error("DiyStepTwoActivity", "匹配索引 i = " + i);
			// For the types -100 to -90, 815 and 816, a match needs a signal of that type on a key
			// whose name equals `memoryKeyName`. Differently named keys of the same type can
			// therefore coexist.
			if (keyType == -99 || keyType == -100 || keyType == -98
					|| keyType == -97 || keyType == -96 || keyType == -95
					|| keyType == -94 || keyType == -93 || keyType == -92
					|| keyType == -91 || keyType == -90 || keyType == 815
					|| keyType == 816) {
				Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002extisKeyInfrared\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002memorykey_Name=" + memoryKeyName);
				for (Infrared ir : k.getInfrareds()) {
					if (ir.getKey_type() == keyType.intValue() && k.getName().equals(memoryKeyName)) {
						Logger.info("DiyStepTwoActivity", "发现已DIY的匹配信号:ir.getKeyType()==keytype&&ir.getRemarks().equals(memorykey_Name),索引 i = " + i);
						return i;
					}
				}
			} else {
				// Every other type matches the first key with that type, whatever its name.
				if (k.getType() == keyType.intValue()) {
					return i;
				}
			}
		}
		return -1;
	}


	/**
	 * Marks listening as ended at once, then stops the device on `endListeningExecutor`. Only when
	 * the device is connected does it remove the queued task, stop receiving, and close the dialog
	 * on the main thread.
	 */
	public void endListening() {
		Logger.verbose("DiyStepTwoActivity", "DIY Step Two ...endListening..");
		listening = false;
		if (endListeningExecutor == null) {
			endListeningExecutor = Executors.newFixedThreadPool(1);
		}

		endListeningExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (IrDeviceManager.getInstance().isDevConnected()) {
					if (listeningHandler != null) {
						listeningHandler.removeCallbacks(listeningTask);
					}
					irDevice.stopReceiving();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// `onDestroy` may have nulled these before the posted runnable runs.
							if (listeningDialog == null || listeningView == null) {
								return;
							}
							listeningDialog.dismiss();
							Logger.verbose("DiyStepTwoActivity", "DIY Step two ...stop listening animation..");
							listeningView.stopAnimation();
						}
					});
				}
			}
		});
	}

	/**
	 * Only when the device is connected: keeps the screen on and restarts the 60-second timer that
	 * clears the flag. `onResume` and every user interaction call it.
	 */
	public void acquireWakeLock(){
		if (IrDeviceManager.getInstance().isDevConnected()){
			Log.v("123456", "acquireWakeLock");
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mainHandler.removeCallbacks(wakeLockReleaser);
			mainHandler.postDelayed(wakeLockReleaser,60000);
		}
	}

	/**
	 * Called by the timer and by `onPause`. It does nothing when the device is not connected, so
	 * the screen-on flag can stay set if the device drops first.
	 */
	public void releaseWakeLock(){
		if (IrDeviceManager.getInstance().isDevConnected()){
			Log.v("123456", "releaseWakeLock");
			mainHandler.removeCallbacks(wakeLockReleaser);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * 生成"收到红外数据"的提示
	 */
	public CustomDialog createReceivedDialog() {
		// Builds, but does not show, a received-signal dialog with a new view filled from the
		// current `receivedIrData`. Cancel stops the device, and OK drops the data and listens
		// again over USB.
		SheetDialogBuilder builder = newTitledDialogBuilder(getString(R.string.DiyStepTwoActivity_received_infrared_signal));
		RecInfrareds_ReceivedView receivedView = new RecInfrareds_ReceivedView(this.getApplicationContext(), diyRemote.getType());
		receivedView.refreshReceived(receivedIrData);
		builder.setCustomView(receivedView);
		builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelListening();
			}
		});
		builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				usbListening = true;
				receivedIrData = null;
				startListening();
			}
		});

		CustomDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	protected void finishRec() {
		Logger.warn("DiyStepTwoActivity", "finishRec...@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());

		// When a pending remote exists, it replaces `diyRemote` and only its modified time is
		// stamped. Otherwise both the creation and modified times are set.
		if (RemoteStateManager.getInstance().getPendingRemote() != null) {
			diyRemote = RemoteStateManager.getInstance().getPendingRemote();
			diyRemote.setModified_time(new Date());
			Logger.warn("DiyStepTwoActivity", "finishRec.!!!!1.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());
		} else {
			Logger.warn("DiyStepTwoActivity", "finishRec.!!!!.2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());
			diyRemote.setCreate_time(new Date());
			diyRemote.setModified_time(new Date());
		}
		Logger.warn("DiyStepTwoActivity", "finishRec..2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());

		dataManager.getLayoutPositions(diyRemote.getLayout_id(), ScreenUtil.getInstance(getApplicationContext()).getLayout());
		Logger.warn("DiyStepTwoActivity", "finishRec.3..@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());

		Logger.warn("DiyStepTwoActivity", "finishRec.......diyRemote.keys.size = " + diyRemote.getKeys().size());
		// Remotes of type 2 are not written to the local database here.
		if (diyRemote.getType() != 2) {
			RemoteUtils.getLocalIrDb(getApplicationContext()).saveRemote(diyRemote);
		}
		// The flag is set only while the IR device reports ready.
		if (IrDeviceManager.getInstance().isDevReady()) {
			diyRemote.setUei(true);
		}

		// The finished remote becomes the pending remote, and the current remote is cleared before
		// the next step starts.
		RemoteStateManager.getInstance().setPendingRemote(diyRemote);
		Logger.error("DiyStepTwoActivity", "finishRec.......diyRemote.keys.size = " + diyRemote.getKeys().size() + "..diyRemote.Model=" + diyRemote.getModel() + ",modelType=" + diyRemote.getType());
		app.setCurrentRemote(null);
		Intent intent = new Intent(this, DiyStepFourActivity_.class);
		// Scene id, machine type and brand JSON are copied from this activity's intent, with
		// defaults -1, 0 and null.
		Intent intent2 = getIntent();
		intent.putExtra("intent_params_scene_id",
				intent2.getIntExtra("intent_params_scene_id", -1));
		intent.putExtra("intent_params_machine_type",
				intent2.getIntExtra("intent_params_machine_type", 0));
		Logger.error("DiyStepTwoActivity", "...........INTENT_PARAMS_BRAND_JSON = " + getIntent().getStringExtra("intent_params_brand_json"));
		intent.putExtra("intent_params_brand_json",
				intent2.getStringExtra("intent_params_brand_json"));
		intent.putExtra("intent_params_diy_remote_for_commit", diyRemoteForCommit);
		intent.putExtra("BrandId", brandId);
		intent.putExtra("Model", modelName);
		startActivity(intent);
	}

	/**
	 * Stores a copy of the current signal on the key of the given type. A new key is created when
	 * none matches. When a matching key already has signals, the user is asked to replace or add,
	 * or only told the key is done; `dialog` is dismissed in the paths that create a key or ask.
	 */
	protected void createSingleKey(Integer keyType, CustomDialog dialog) {
		Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--01");
		// The copy keeps the stored signal apart from `currentInfrared`, which later fills
		// replace.
		final Infrared ir = new Infrared();
		ir.setFunc(currentInfrared.getFunc());
		ir.setKey_type(currentInfrared.getKey_type());
		ir.setMark(currentInfrared.getMark());
		ir.setQuality(currentInfrared.getQuality());
		ir.setFreq(currentInfrared.getFreq());
		ir.setData(currentInfrared.getData());
		int position = findKeyIndex(keyType);
		Logger.info("创建单个按键", "传入的按键类型是：" + RemoteUtils.getKeyTypeName(keyType) + ",在集合中的位置："
				+ position + ",集合中按键的数量：" + diyRemote.getKeys().size());
		Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--01..........position=" + position);
		if (position == -1) {
			RemoteKey key = new RemoteKey();
			key.setId(LocalIrDb.nextId());
			ir.setKey_id(key.getId());
			List<Infrared> list = new ArrayList<Infrared>();
			list.add(ir);
			key.setInfrareds(list);

			Integer keyTypeInf = ir.getKey_type();
			key.setType(keyTypeInf);
			// Name-matched types take `keyRemarks` as name and remarks, and all other types get
			// empty strings.
			if (keyTypeInf == -99 || keyTypeInf == -100 || keyTypeInf == -98
					|| keyTypeInf == -97 || keyTypeInf == -96 || keyTypeInf == -95
					|| keyTypeInf == -94 || keyTypeInf == -93 || keyTypeInf == -92
					|| keyTypeInf == -91 || keyTypeInf == -90 || keyTypeInf == 815
					|| keyTypeInf == 816) {
				key.setName(keyRemarks);
				key.setRemarks(keyRemarks);
			} else {
				key.setName("");
				key.setRemarks("");
			}

			diyRemote.getKeys().add(key);
			key.setRemote_id(diyRemote.getId());

			notifyKeysChanged();
			// The selection is reset after the key is stored, so the next signal starts with no
			// picks.
			resetSelection(selectedKeyType);
			dialog.dismiss();
			Logger.warn("DiyStepTwoActivity", ".......createSigleKey......currentKey.remarks=" + key.getRemarks());
		} else {
			Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--02");
			dialog.dismiss();
			final RemoteKey key = diyRemote.getKeys().get(position);
			if (key.getInfrareds() != null && key.getInfrareds().size() != 0) {
				SheetDialogBuilder builder = new SheetDialogBuilder(this);
				builder.setTitle(R.string.public_dialog_tittle_notice);

				final List<Infrared> keyInfrareds = key.getInfrareds();
				ir.setKey_id(key.getId());
				// With fewer than two signals on the key, and a type other than 834 or 835, the
				// user chooses between replacing and adding. Otherwise only a notice is shown.
				if (keyInfrareds.size() < 2 && keyType != 834 && keyType != 835) {
					builder.setMessage(R.string.DiyStepTwoActivity_key_already_have_a_infrared);
					builder.setPositiveButton(R.string.DiyStepTwoActivity_key_already_have_a_infrared_select_replace, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Replace removes the key's first signal and appends the new one. On
							// an empty list, it only appends.
							if (keyInfrareds.size() >= 1) {
								keyInfrareds.remove(keyInfrareds.get(0));
								keyInfrareds.add(ir);
							} else {
								keyInfrareds.add(ir);
							}
							key.setInfrareds(keyInfrareds);
							notifyKeysChanged();
							dialog.dismiss();
							// After a replace, the signal is rebuilt from the selection state and
							// `selectedMode` is cleared; the add button resets the selection
							// instead.
							fillCurrentInfrared();

						}
					});
					builder.setNegativeButton(R.string.DiyStepTwoActivity_key_already_have_a_infrared_select_add, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							keyInfrareds.add(ir);
							notifyKeysChanged();
							resetSelection(selectedKeyType);
							dialog.dismiss();
						}
					});
				} else {
					Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--03");
					builder.setMessage(getString(R.string.DiyStepTwoActivity_keyType_already_diyed));
					builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// OK resets the selection, while cancel only closes, so the picks stay
							// for a retry.
							resetSelection(selectedKeyType);
						}
					});
					builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
				}
				Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createSingleKey--04");
				CustomDialog errorDialog = builder.create();
				errorDialog.setCanceledOnTouchOutside(false);
				errorDialog.show();
			} else {
				// A matched key with an empty list takes the signal directly without asking. A
				// null list is created first.
				if (key.getInfrareds() == null) {
					key.setInfrareds(new ArrayList<Infrared>());
				}
				key.getInfrareds().add(ir);
				notifyKeysChanged();
			}
		}

	}

	@Override
	protected void initViews() {

		Intent intent = getIntent();
		// All intent extras are read before `diyRemote` is set up; `BrandId` and `Model` are kept
		// only to pass on in `finishRec`.
		diyRemoteForCommit = intent.getBooleanExtra("intent_params_diy_remote_for_commit", false);

		brandId = intent.getLongExtra("BrandId", 0);

		modelName = intent.getStringExtra("Model");
		// A missing flag counts as a new DIY.
		boolean isNewDiy = intent.getBooleanExtra("ISNEWDIY", true);

		DisplayUtil.setOrientation(this, ScreenUtil.getOrientation());
		final TextView title = (TextView) findViewById(R.id.txtview_title);
		title.setText(R.string.layout_textView_diy_tag);

		View leftButton = findViewById(R.id.rlayout_left_btn);
		leftButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The back button sets local mode when the device allows it. `setDeviceMode`
				// receives `toLocal` as its second argument.
				boolean toLocal = true;
				// Without local mode, an old Ixtetro device in the USB DIY state is reconnected and
				// waited on, to drain leftover DIY frames before finishing.
				if (deviceManager.canSetDeviceMode(DeviceMode.local)) {
					Logger.error("DiyStepTwoActivity", "onBackPressed.....!!!!....设置Local模式");
					deviceManager.setDeviceMode(DeviceMode.local,
							toLocal);
				} else {
					if (deviceManager.getDeviceType() == DeviceType.USB_IXTETRO) {
						if (app.appState == IControlApplication.APPSTATE_DIY2_CURRENT_USB_IXTETRO) {
							Logger.error("DiyStepTwoActivity", "onBackPressed.....!!!!....USB接收可能存在的多余DIY信号数据");
							irDevice.reconnectUsb();
							irDevice.waitForFrame(300L, 0);
						}
					}
				}

				finish();
			}
		});

		startListeningButton = (Button) findViewById(R.id.bttn_diy_step_two_start_listening);

		// A new DIY starts from an empty remote and clears any pending remote. Its type is
		// normalized from `machineType` (default -100), the raw value becomes the subtype, and the
		// layout comes from `select_model_id`.
		if (isNewDiy) {
			diyRemote = new Remote();
			diyRemote.setKeys(new ArrayList<RemoteKey>());

			// The start button is disabled only while `loadImagesForKey` runs on this thread, and
			// re-enabled right after.
			startListeningButton.setEnabled(false);

			RemoteStateManager.getInstance().setPendingRemote(null);
			Integer deviceType = intent.getIntExtra("machineType", -100);
			deviceConfig.loadImagesForKey(deviceType, null);

			startListeningButton.setEnabled(true);

			int id = intent.getIntExtra("select_model_id", 0);
			Logger.warn("DiyStepTwoActivity", "DiyStepTwo.........select_model_id = " + id);

			diyRemote.setType(RemoteDbHelper.normalizeApplianceType(deviceType));
			diyRemote.setSub_type(deviceType);
			diyRemote.setLayout_id(id);
		} else {
			// When editing, the pending remote is reused and `removeNonDiyKeys` strips it first.
			diyRemote = RemoteStateManager.getInstance().getPendingRemote();
			Logger.warn("DiyStepTwoActivity", "initWidget.........清理遥控器中的记忆键及无信号键.....diyRemote = " + diyRemote);
			RemoteStateManager.getInstance().removeNonDiyKeys(diyRemote);
		}

		ImageView typeImageView = (ImageView) findViewById(R.id.imgView_diy_step_two_ctr_type);
		modeTextView = (TextView) findViewById(R.id.textView_diy_step_two_ctr_mode);
		typeImageView.setImageResource(RemoteIcons.getTypeIconSmall(diyRemote));
		Language language = Language.getSystemDefault();
		// The layout name is appended to the label's existing text in the system language, with
		// one case each for simplified and traditional Chinese and a default.
		if (language == Language.SIMPLIFIED_CHINESE) {
			modeTextView.setText(modeTextView.getText() + LayoutHelper.getLayoutNameSimplified(diyRemote.getLayout_id()));
		} else if (language == Language.TRADITIONAL_CHINESE) {
			modeTextView.setText(modeTextView.getText() + LayoutHelper.getLayoutNameTraditional(diyRemote.getLayout_id()));
		} else {
			modeTextView.setText(modeTextView.getText() + LayoutHelper.getLayoutNameDefault(diyRemote.getLayout_id()));
		}

		receivedListView = (ExpandableListView) findViewById(R.id.listview_show_recevied);
		receivedListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
		receivedListView.setDividerHeight(1);
		{
			receivedListView.setChildDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.list_divider)));
			// The list selector is applied only on SDK 11 and above.
			if (DeviceUtil.getSdkVersion() >= 11) {
				receivedListView.setSelector(R.drawable.selector_list_item);
			}

			receivedListView.setHeaderDividersEnabled(false);
			// The adapter reads `diyRemote` directly, which is why key changes only need
			// `notifyKeysChanged`.
			receivedAdapter = new RemoteKeyExpandableAdapter(getApplicationContext(), new SoftReference<ExpandableListView>(receivedListView), diyRemote);
			receivedListView.setAdapter(receivedAdapter);
			receivedListView.setGroupIndicator(null);
			// Each expanded group's position is recorded in `RemoteStateManager`.
			receivedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					RemoteStateManager.getInstance().setActiveGroup(groupPosition);
				}
			});
		}
		Logger.error("DiyStepTwoActivity", "diy_step_two_show_received_listview register longclick event...");


		finishedButton = (Button) findViewById(R.id.bttn_diy_step_two_all_finished);

		startListeningButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showListeningDialog();
			}
		});

		finishedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishRec();
			}
		});
		Logger.warn("DiyStepTwoActivity", "initWidget..2.@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@....diyRemote.keys.size = " + diyRemote.getKeys().size());
	}

	/**
	 * Stores a copy of `currentInfrared` on the key of the given type, creating the key when none
	 * matches, then mirrors it to the opposite key. Returns false only when an existing signal
	 * with the same func was replaced in the default branch.
	 */
	protected boolean createKey(int keyType) {
		boolean thisIsNewKey = true;
		Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002createKey--01");
		Infrared ir = new Infrared();
		ir.setFunc(currentInfrared.getFunc());
		ir.setKey_type(currentInfrared.getKey_type());
		ir.setMark(currentInfrared.getMark());
		ir.setQuality(currentInfrared.getQuality());
		ir.setFreq(currentInfrared.getFreq());
		ir.setData(currentInfrared.getData());
		int position = findKeyIndex(keyType);
		RemoteKey key = null;
		boolean keyCreated;
		// A new key is named from `keyRemarks` only for the name-matched types, as in
		// `createSingleKey`.
		if (position == -1) {// 无此按键
			key = new RemoteKey();
			key.setType(keyType);
			key.setId(LocalIrDb.nextId());
			if (keyType == -99 || keyType == -100 || keyType == -98
					|| keyType == -97 || keyType == -96 || keyType == -95
					|| keyType == -94 || keyType == -93 || keyType == -92
					|| keyType == -91 || keyType == -90 || keyType == 815
					|| keyType == 816) {
				key.setName(keyRemarks);
				key.setRemarks(keyRemarks);
			} else {
				key.setName("");
				key.setRemarks("");
			}
			keyCreated = true;
		} else {
			key = diyRemote.getKeys().get(position);
			keyCreated = false;
		}
		// The signal and key are linked by id, and the key to the remote, before either is put in
		// a list.
		ir.setKey_id(key.getId());
		key.setRemote_id(diyRemote.getId());
		// Types 811 and 812 match signals by func and mark; all others match by func alone. For
		// example, a key with funcs [auto, cold] receiving a cold signal replaces index 1 and
		// returns false.
		switch (keyType) {
			case 811:
			case 812:
				if (keyCreated) {
					List<Infrared> irList = new ArrayList<Infrared>();
					irList.add(ir);
					key.setInfrareds(irList);
					diyRemote.getKeys().add(key);
				} else {
					List<Infrared> irList = key.getInfrareds();
					if (irList != null) {
						int fIndex = findInfraredIndex(irList);
						if (fIndex >= 0) {
							irList.remove(fIndex);
							irList.add(fIndex, ir);
						} else {
							irList.add(ir);
						}
						// An existing key is removed at its position and appended again, so each
						// updated key moves to the end of the list.
						diyRemote.getKeys().remove(position);
						diyRemote.getKeys().add(key);
					} else {
						irList = new ArrayList<Infrared>();
						irList.add(ir);
						key.setInfrareds(irList);
						diyRemote.getKeys().remove(position);
						diyRemote.getKeys().add(key);
					}
				}
				break;
			default:
				Logger.error("DiyStepTwoActivity", "\u81ea\u5b9a\u4e49\u952e\u8986\u76d6\u6d4b\u8bd5~~~~~~~~~~~~~~~~~~~~01");
				if (keyCreated) {
					List<Infrared> irList = new ArrayList<Infrared>();
					irList.add(ir);
					key.setInfrareds(irList);
					diyRemote.getKeys().add(key);
				} else {
					// `findKeyIndex` never returns a key with a null list, so `infrareds` is
					// non-null here.
					List<Infrared> infrareds = key.getInfrareds();
					int pos = findFuncIndex(infrareds);
					if (pos == -1) {
						infrareds.add(ir);
						diyRemote.getKeys().remove(position);
						diyRemote.getKeys().add(key);
					} else {
						infrareds.remove(pos);
						infrareds.add(pos, ir);
						diyRemote.getKeys().remove(position);
						diyRemote.getKeys().add(key);
						thisIsNewKey = false;
					}
				}
				break;
		}
		// Runs for every type; it only changes the remote for 811 and 812.
		copyToOppositeKey(ir);
		Logger.error("DiyStepTwoActivity", "@@@@@@@@@@@@@@@@@@@@@@@.............createKey......notifyDataSetChanged");
		notifyKeysChanged();
		return thisIsNewKey;
	}

	@Override
	public void onBackPressed() {
		// Back always switches the device to local mode when a manager exists, then finishes.
		super.onBackPressed();
		if (deviceManager != null) {
			Logger.error("DiyStepTwoActivity", "onBackPressed.....!!!!....设置Local模式");
			deviceManager.setDeviceMode(DeviceMode.local, true);
		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The option arrays are rebuilt on every `onCreate`, before the `initialized` check,
		// because the dialogs read them by position.
		tempModeNames = new String[]{getString(R.string.AirConditionnerMode_mode_warm), getString(R.string.AirConditionnerMode_mode_cold)};
		acModeNames = new String[]{getString(R.string.AirConditionnerMode_mode_auto), getString(R.string.AirConditionnerMode_mode_wind),
				getString(R.string.AirConditionnerMode_mode_drying), getString(R.string.AirConditionnerMode_mode_warm), getString(R.string.AirConditionnerMode_mode_cold)};
		selectModeNotice = new String[]{getString(R.string.DiyStepTwoActivity_notice_select_mode)};
		windNames = new String[]{getString(R.string.Amountwind_one), getString(R.string.Amountwind_two),
				getString(R.string.Amountwind_three), getString(R.string.Amountwind_auto)};
		openCloseNames = new String[]{getString(R.string.OpenOrClose_open), getString(R.string.OpenOrClose_close)};

		// Everything below runs only when the base activity has not already initialized.
		if (!initialized) {
			previousActivityName = "DiyStepTwoActivity";
			Logger.warn("DiyStepTwoActivity", "DiyStepTwoActivity.......................onCreate...");
			setContentView(R.layout.diy_step_two);
			StatusBarHelper.setup(this);

			AnalyticsEvents.trackFunnelDiyStepTwo(getApplicationContext());
			created = true;
			activityContext = this;
			irDevice = DeviceHolder.getInstance();
			// `initViews` must run before `initDialogs`, which reads `diyRemote`'s type.
			initViews();
			initDialogs();
			// Arms the one-time HTC notice check for the first `showListeningDialog`.
			pendingHtcNotice = true;
			tempValue = -1;
			// The receiver gets app state changes, the three light actions and screen-off
			// broadcasts until `onDestroy` unregisters it.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("intent_aciton_app_state_changed");
			intentFilter.addAction("intent_action_green_light");
			intentFilter.addAction("intent_action_red_light");
			intentFilter.addAction("intent_action_yellow_light");
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			stateReceiver = new DiyStepTwoReceiver(this);
			registerReceiver(stateReceiver, intentFilter);
			// Built on the main thread, so the no-argument Handler uses the main looper.
			messageHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (pendingDialog != null) {
						pendingDialog.dismiss();
					}
					switch (msg.what) {
						case IControlApplication.DEVICE_MSG_DEV_CHANGE:
							if (msg.arg1 == IControlApplication.DEV_STATE_DISCONNECTED) {
								startListeningButton.setText(getString(R.string.DiyStepTwoActivity_start_receiving_signal_from_third_party_appliance));
							} else if (msg.arg1 == IControlApplication.DEV_STATE_CONNECTED) {
								startListeningButton.setText(R.string.DiyStepTwoActivity_diy_tag);
							}
							break;
						default:
							resultHandler.handleMessage(msg);
					}
				}
			};
			// When DIY is not supported, resultHandler shows the wrong-mode notice for this
			// message (what -1, arg1 -2). DIY mode is then never set.
			if (deviceManager.getDevice() == null || !deviceManager.getDevice().supportsDiy()) {
				Logger.warn("DiyStepTwoActivity", "setDiyMode.............设备 -> " + IrDeviceManager.getInstance().getDeviceType() + " 不支持DIY");
				Message suspendedMsg = new Message();
				suspendedMsg.what = -1;
				suspendedMsg.arg1 = -2;
				messageHandler.sendMessage(suspendedMsg);
				return;
			}
			// The device enters DIY mode only when it supports DIY. The early return above skips
			// this.
			deviceManager.setDeviceMode(DeviceMode.diy,
					true);
		}
	}

	@Override
	protected void onDestroy() {
		Logger.error("DiyStepTwoActivity", "DiyStepTwoActivity.......................onDestroy...");
		// Hands each held object to `ObjectRecycler` and nulls the field. It also unregisters the
		// receiver, quits the listening thread and shuts down the receive executor.
		super.onDestroy();
		ObjectRecycler.add(chooseKeyDialog);
		chooseKeyDialog = null;
		ObjectRecycler.add(pendingDialog);
		pendingDialog = null;
		ObjectRecycler.add(modeTextView);
		modeTextView = null;
		ObjectRecycler.add(currentInfrared);
		currentInfrared = null;
		ObjectRecycler.add(receivedIrData);
		receivedIrData = null;
		ObjectRecycler.add(messageHandler);
		messageHandler = null;
		ObjectRecycler.add(finishedButton);
		finishedButton = null;
		if (stateReceiver != null) {
			this.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
		if (receivedListView != null) {
			receivedListView.removeAllViewsInLayout();
			ObjectRecycler.add(receivedListView);
			receivedListView = null;
		}
		ObjectRecycler.add(startListeningButton);
		startListeningButton = null;
		if (listeningDialog != null) {
			listeningDialog.cancel();
			ObjectRecycler.add(listeningDialog);
			listeningDialog = null;
		}
		// The handler field is dropped before its thread quits, and nothing further is posted to
		// it from here.
		ObjectRecycler.add(listeningHandler);
		listeningHandler = null;
		if (listeningThread != null) {
			listeningThread.quit();
			ObjectRecycler.add(listeningThread);
			listeningThread = null;
		}
		// Drains leftover USB frames only if listening was restarted over USB on a USB_IXTETRO
		// device.
		if (irDevice != null && (usbListening == true && IrDeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO)) {
			Logger.error("DiyStepTwoActivity", "DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");
			irDevice.reconnectUsb();
			irDevice.waitForFrame(300L, 0);
		}
		if (listeningExecutor != null) {
			listeningExecutor.shutdown();
			ObjectRecycler.add(listeningExecutor);
			listeningExecutor = null;
		}
		ObjectRecycler.add(chooseFunctionDialog);
		chooseFunctionDialog = null;
		if (chooseKeyAdapter != null) {
			chooseKeyAdapter.clean();
			ObjectRecycler.add(chooseKeyAdapter);
			chooseKeyAdapter = null;
		}
		if (receivedAdapter != null) {
			receivedAdapter.recycle();
			ObjectRecycler.add(receivedAdapter);
			receivedAdapter = null;
		}
		ObjectRecycler.add(chooseFunctionListView);
		chooseFunctionListView = null;
		if (listeningView != null) {
			listeningView.clean();
			ObjectRecycler.add(listeningView);
			listeningView = null;
		}
		ObjectRecycler.add(listeningTask);
		listeningTask = null;
		ObjectRecycler.add(selectModeNotice);
		selectModeNotice = null;
		ObjectRecycler.add(windNames);
		windNames = null;
		ObjectRecycler.add(tempModeNames);
		tempModeNames = null;
		ObjectRecycler.add(diyRemote);
		diyRemote = null;
		if (chooseKeyFunctionView != null) {
			chooseKeyFunctionView.clear();
			ObjectRecycler.add(chooseKeyFunctionView);
			chooseKeyFunctionView = null;
		}
		// An explicit collection request after dropping the references.
		System.gc();
		Logger.error("DiyStepTwoActivity", "DiyStepTwoActivity...onDestroy...");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing clears the screen-on flag right away instead of waiting for the timer.
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		super.onResume();
		acquireWakeLock();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The finish receiver is registered only on a start that has not already been initialized.
		if (initialized == false) {
			registerDiyFinishedReceiver();
			Logger.warn("DiyStepTwoActivity", "DiyStepTwoActivity.......................onStart...");
		}
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		acquireWakeLock();
	}

	/**
	 * Creates the executor and task on first use and queues the same task on each call. Because
	 * the pool has one thread, repeated calls queue runs one after another.
	 */
	public void startListening() {
		Logger.error("DiyStepTwoActivity", "DIY Step Two ...startListening..");
		if (listeningExecutor == null) {
			listeningExecutor = Executors.newFixedThreadPool(1);
		}
		if (listeningTask == null) {
			listeningTask = new DiyReceiveRunnable(this);
		}

		if (listeningExecutor != null) {
			listeningExecutor.execute(listeningTask);
		}
		// The flag is set after queuing, so it reads true even while an earlier run is still
		// going.
		listening = true;
		Logger.error("DiyStepTwoActivity", "DIY Step Two ...execute.Listening.");
	}
}
