/*
 * Captures one infrared signal from the connected device in diy mode and passes it to the rest of
 * the app as an Event. beginDiy either starts listening, shows an HTC notice first, or switches
 * the device into diy mode on a worker thread. Worker tasks post integer codes to a Handler made
 * in init, which updates dialogs and restarts or stops listening. init must run before any other
 * method, and onDestroy unregisters the receiver it registers. The flags listening, cancelled and
 * firstTry and the field irData are shared with the handler, ListenTask and StateReceiver.
 */
package com.elnotra.view;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Infrared;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothHelper {

	IControlBaseActivity activity;

	public IControlApplication app;

	public String okButtonText;
	public String cancelButtonText;

	/**
	 * A single-thread pool shared by the mode-setting task and ListenTask, so those runs happen
	 * one at a time, in the order they were queued.
	 */
	private ExecutorService executor;
	/**
	 * Created once and reused for every listen run.
	 */
	private ListenTask listeningTask;
	Handler handler;
	CustomDialog listeningDialog;

	private StateReceiver stateReceiver;

	/**
	 * A separate single-thread pool for stopReceiving, so a stop does not wait behind a queued or
	 * running listen task on executor.
	 */
	private ExecutorService stopExecutor;

	LoadingDialog loadingDialog;

	/**
	 * Written by ListenTask on the worker thread before it posts code 0, and read by the handler.
	 */
	IControlIRData irData;

	private RecInfrareds_ListeningView listeningView;

	/**
	 * True until the first listen attempt or a successful mode switch; it gates the HTC notice in
	 * beginDiy.
	 */
	boolean firstTry = true;

	/**
	 * Set by startListening and cleared by stops and error codes; while it is false, ListenTask
	 * does not post 6512 to ask for a retry.
	 */
	boolean listening;

	/**
	 * Set only by the listening dialog's cancel button; onDestroy checks it before flushing
	 * leftover USB data.
	 */
	boolean cancelled;

	/**
	 * Must be called first, because it builds the handler and the dialogs that every other method
	 * uses. It registers StateReceiver for app-state, light and screen-off broadcasts.
	 */
	public void init(IControlBaseActivity activity) {

		this.activity = activity;

		this.okButtonText = this.activity.getString(R.string.public_ok);
		this.cancelButtonText = this.activity.getString(R.string.public_cancel);

		IntentFilter intentFilter = new IntentFilter();
	
		intentFilter.addAction("intent_aciton_app_state_changed");
		intentFilter.addAction("intent_action_green_light");
		intentFilter.addAction("intent_action_red_light");
		intentFilter.addAction("intent_action_yellow_light");
		intentFilter.addAction("android.intent.action.SCREEN_OFF");
		stateReceiver = new StateReceiver(this);
		this.activity.registerReceiver(stateReceiver, intentFilter);

		listeningView = new RecInfrareds_ListeningView(this.activity.getApplicationContext(), null);
		listeningView.setText(R.string.assist_text_info);

		SheetDialogBuilder listeningBuilder = new SheetDialogBuilder(this.activity);
		listeningBuilder.setTitle(R.string.DiyStepTwoActivity_receive_signal);
		listeningBuilder.setCustomView(listeningView);
		listeningBuilder.setNegativeButton(cancelButtonText, new BluetoothHelper$1(this));

		listeningDialog = listeningBuilder.create();
		// Back press and outside touches cannot close the listening dialog; it closes through its
		// cancel button, handler codes 0 and -9, or StateReceiver.
		listeningDialog.setCancelable(false);
		listeningDialog.setCanceledOnTouchOutside(false);

		// The application context is cast to IControlApplication, so init throws
		// ClassCastException if the app uses another Application class.
		app = (IControlApplication) this.activity.getApplicationContext();

		handler = new BluetoothHelper$2(this);
	}

	/**
	 * Clears listening at once so pending retries are not posted, then runs stopReceiving on the
	 * stop executor, which is created on first use.
	 */
	public void stopListeningAsync() {
		listening = false;
		if (stopExecutor == null)
			stopExecutor = Executors.newFixedThreadPool(1);
		stopExecutor.execute(new BluetoothHelper$5(this));
	}

	// 停止DIY模式的接收
	final void stopReceiving() {
		DeviceHolder.getInstance().stopReceiving();
	}

	/**
	 * With the device already in state 1, this starts listening, first showing the HTC notice if
	 * this is the first try, the device type is an HTC kind and the app asks for it. In any other
	 * state it goes through enterDiyMode.
	 */
	public void beginDiy() {
		Infrared ir = new Infrared();

		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.diy) == 1) {
			if (firstTry) {
				firstTry = false;

				if ((IrDeviceManager.getInstance().getDeviceType() == DeviceType.HTC || IrDeviceManager.getInstance().getDeviceType() == DeviceType.HTC_MIXED || IrDeviceManager.getInstance()
						.getDeviceType() == DeviceType.HTC_MIXED2)

						&& app.isNeedShowHtcDiyNotice()) {
					SheetDialogBuilder mBuilder = new SheetDialogBuilder(activity);
					final View noticeView = activity.getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
					mBuilder.setCustomView(noticeView);
					final CheckBox checkBox = (CheckBox) noticeView.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
					mBuilder.setPositiveButton(R.string.public_ok, new BluetoothHelper$4(this, checkBox));

					mBuilder.create().show();
				} else {
					startListening();
				}

			} else {
				startListening();
			}

		} else {
			enterDiyMode();

		}
	}

	/**
	 * Shows the loading dialog, which the handler closes on its next message. With no connected
	 * device it posts -8, and with an unsupported model it posts -1 with arg1 -2. Otherwise it
	 * runs the mode-setting task on executor.
	 */
	private void enterDiyMode() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity, R.style.CustomProgressDialog);
			loadingDialog.setMessageResId(R.string.DiyStepTwoActivity_go_in_diy_mode);
		}

		loadingDialog.show();

		if (IrDeviceManager.getInstance().getDevice() != null && IrDeviceManager.getInstance().getDevice().isConnected()) {

			if (!IrDeviceManager.getInstance().getDevice().isSupportedModel()) {
				Logger.w("LearnIr","setDiyMode.............设备 -> " + IrDeviceManager.getInstance().getDeviceType() + " 不支持DIY");
				Message msg = new Message();
				msg.what = -1;
				msg.arg1 = -2;
				handler.sendMessage(msg);
				return;
			}

			if (executor == null)
				executor = Executors.newFixedThreadPool(1);
			executor.execute(new BluetoothHelper$3(this));

		} else {
			Message msg = new Message();
			msg.what = -8;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The null assignment makes a second call skip unregistering.
	 */
	public void onDestroy() {
		if (stateReceiver != null) {
			activity.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}

		// USB工作模式下，清除可能存在的多余DIY信号数据
		if (DeviceHolder.getInstance() != null && cancelled) {
			if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
				Logger.e("LearnIr","DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");
				DeviceHolder.getInstance().clearBuffer();
				DeviceHolder.getInstance().waitForFrame(300L, 0);
			}
		}
	}

	/**
	 * Queues the shared ListenTask on the single-thread executor and shows the animated listening
	 * dialog. Repeated calls queue extra runs, which execute one after another.
	 */
	public void startListening() {
		if (executor == null)
			executor = Executors.newFixedThreadPool(1);
		if (listeningTask == null)
			listeningTask = new ListenTask(this);

		if (executor != null)
			executor.execute(listeningTask);
		listening = true;
		listeningDialog.show();
		listeningView.startAnimation();
	}

}
