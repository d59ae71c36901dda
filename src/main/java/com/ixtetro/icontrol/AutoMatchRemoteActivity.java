/*
 * Lets the user find the remote that works with an appliance by stepping through candidate remotes
 * for one machine type and brand, sending a test key for each, and saving the chosen one into a
 * room. onAttachedToWindow runs initMatchParams to build pageInfo from the intent, then initViews
 * to bind views and create matchHandler, then fetchMatchedControllers, which searches on a worker
 * thread through UserDataUploader and AutoMatchRemoteListener. An EventBus event carrying a
 * learned IR code can instead fill matchedRemotes from the local IR database. The Last and Next
 * buttons move matchedIndex, redisplay the remote and resend its first key. A confirmed remote is
 * downloaded if needed and then stored by finishMatch and routed by completeMatch. matchedRemotes,
 * matchedIndex, currentRemote and pageInfo are package-visible state shared with the listener
 * classes, and most UI changes go through matchHandler on the main thread.
 */
package com.ixtetro.icontrol;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.dev.BluetoothReconnector;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.dev.ReconnectListener;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.LayoutStyle;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.SpeechUtil;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.VariableManager;
import com.elnotra.view.BluetoothHelper;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.MatchRemoteLayout;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.RemoteServerApi;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.RemoteSearchParam;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_auto_match_controller)
public class AutoMatchRemoteActivity extends IControlBaseActivity implements ReconnectListener {
	@ViewById(R.id.btn_cancel)
	Button cancelButton;
	/**
	 * Read from the intent in initMatchParams, defaulting to 1, and kept equal to pageInfo's
	 * appliance type; it is used for titles, keywords and reports.
	 */
	private int machineType;
	/**
	 * Created in registerLightReceiver during initViews; onDestroy unregisters it only when it is
	 * non-null.
	 */
	private BroadcastReceiver lightReceiver;
	/**
	 * Created on first use in downloadMatchedControllerData and reused after that; message 1101
	 * dismisses it.
	 */
	LoadingDialog downloadDialog;
	@ViewById(R.id.imgbtn_no_ir)
	ImageButton noIrButton;
	@ViewById(R.id.textInfo)
	TextView infoText;
	/**
	 * Previous-remote control; bound in initViews, so animatorListener and refreshHeader must not
	 * run before that.
	 */
	RelativeLayout layoutLast;
	RelativeLayout layoutNext;
	/**
	 * Holds the remote layout at child index 0; hidden or shown again by the screen-on receiver.
	 */
	private RelativeLayout remoteContainer;
	RelativeLayout leftBtnLayout;
	/**
	 * Remote on screen. displayRemoteLayout and refreshMoreState set it; download, finishMatch,
	 * completeMatch and key-confirm events read it.
	 */
	Remote currentRemote;
	/**
	 * True while the download animation runs; stopDownloadingShow clears it under matchLock.
	 */
	boolean downloading;
	/**
	 * When set, stopDownloadingShow wakes any thread blocked on matchLock after it clears
	 * downloading.
	 */
	boolean lockedMatching;
	/**
	 * Set by a long press on Last and cleared by a click on Last or Next or a long press on Next;
	 * while set, needLoadNextPage refuses BACKWARD loads.
	 */
	boolean backwardBlocked;

	/**
	 * Page number copied into pageInfo before each search; Next raises it when needLoadNextPage
	 * returns true.
	 */
	int pageIndex;
	/**
	 * Position in matchedRemotes, where -1 means nothing is shown yet; titles show matchedIndex +
	 * 1, so -1 displays as 0.
	 */
	int matchedIndex = -1;
	/**
	 * Stays null until the first search or local IR match; fetchCurPageControllers creates an
	 * empty list and event 201 replaces the whole list.
	 */
	List<Remote> matchedRemotes;
	/** Set by AutoMatchRemoteListener when the server answered a short (last) page. */
	boolean isWebDataOver;
	/**
	 * Created in initViews on the main thread. The no-argument Handler binds to that thread's
	 * looper, so messages sent from the search thread are handled on the UI thread.
	 */
	Handler matchHandler;
	/**
	 * stopDownloadingShow calls stop() on it when the search ends with nothing matched.
	 */
	RemoteMatchController matchCallback;

	boolean matchPending;
	/** Set once RemoteMatchController has handed the fifth air conditioner remote over. */
	boolean specialRemoteHandled;

	/**
	 * Shown by refreshHeader only while the IR device is disconnected.
	 */
	@ViewById(R.id.rlayout_connect_help)
	RelativeLayout connectHelpLayout;
	private ImageView downloadingImage;
	private ImageButton helpButton;
	private TextView txtview_title;
	boolean pendingReload = false;
	RelativeLayout infoLayout;
	/**
	 * Set once event 201 loads matches from the local IR database; after that needLoadNextPage
	 * always returns false, so no server pages are fetched.
	 */
	private boolean localLoaded = false;
	/**
	 * init in onCreate is paired with onDestroy in onDestroy.
	 */
	BluetoothHelper bluetoothHelper = new BluetoothHelper();
	private LoadingDialog reconnectDialog;
	/**
	 * Parsed from the brand JSON extra; an all-brands value is used when that extra is missing,
	 * empty or unparsable.
	 */
	private Brand brand;
	/**
	 * Search request built by initMatchParams; fetchCurPageControllers sets its page before each
	 * search.
	 */
	RemoteSearchParam pageInfo;
	/**
	 * Set from the intent in onCreate; together with the next two flags, this decides where
	 * completeMatch sends the user.
	 */
	private boolean addAcForPlug;
	private boolean addAcForPlugOnly;
	private boolean addRemoteForStandard;
	/**
	 * Layout currently inside remoteContainer; displayRemoteLayout destroys and replaces it.
	 */
	private RelativeLayout remoteLayout;
	/**
	 * Each ratio times 30, truncated, gives a checkpoint in a 30-item page: 0.01 gives 0, 0.2
	 * gives 6 and 0.5 gives 15.
	 */
	private static final float[] LOAD_RATIOS = { 0.01f, 0.2f, 0.5f };
	/**
	 * Monitor that guards downloading and is used for the wait and notify handshake with
	 * lockedMatching.
	 */
	final Object matchLock = new Object();

	private Handler handler = new Handler();
	/**
	 * Bound to the main looper, so the keep-screen timeout always runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Drops the keep-screen-on flag; startScreenKeepOn schedules it 60 seconds after its latest
	 * call.
	 */
	private Runnable clearKeepScreenRunnable = new Runnable() {

		@Override
		public void run() {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		}
	};

	/**
	 * Disables Last and Next while the info panel animates and enables them at the end. The close
	 * icon also calls onAnimationEnd directly with null to hide the panel.
	 */
	private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {

			infoLayout.setVisibility(View.INVISIBLE);
			layoutLast.setEnabled(false);
			layoutNext.setEnabled(false);
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

			infoLayout.setVisibility(View.GONE);
			layoutLast.setEnabled(true);
			layoutNext.setEnabled(true);

		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	};

	/**
	 * The filter lists three custom light actions and SCREEN_ON, but onReceive reacts only to
	 * SCREEN_ON.
	 */
	private void registerLightReceiver() {

		lightReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {

					Logger.w("AutoMatchRemoteActivity", "AutoMatchRemoteActivity....registerLightReceiver........获得于手机广播启动屏幕。。。。。。");

					// The remote is reshown and the keep-screen timer restarted only while a
					// device is connected.
					if (deviceManager.isDevConnected()) {
						remoteContainer.setVisibility(View.VISIBLE);
						startScreenKeepOn();
					}

				}
			}
		};

		IntentFilter pintent = new IntentFilter();
		pintent.addAction("intent_action_red_light");
		pintent.addAction("intent_action_green_light");
		pintent.addAction("intent_action_yellow_light");
		pintent.addAction(Intent.ACTION_SCREEN_ON);

		this.registerReceiver(lightReceiver, pintent);

	}

	/**
	 * Shown by event 201 when the local IR database gives no usable remote; retry runs the whole
	 * search again from the current pageIndex.
	 */
	void showNotFoundDialog() {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);

		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(R.string.assist_not_found_info);
		builder.setPositiveButton(R.string.assist_retry, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				fetchMatchedControllers();
			}
		});

		builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();

	}

	/**
	 * Lets code off the main thread, or handler cases, update the title bar safely on the UI
	 * thread.
	 */
	final void postUiRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshHeader();
			}
		});
	}

	/**
	 * Both branches set the same title. With matchedIndex 2 and 10 remotes, exact_match_title gets
	 * brand name, type name, 3 and 10. The branches differ only in the help layout and in wiring
	 * the no-IR button.
	 */
	final void refreshHeader() {

		if (IrDeviceManager.getInstance().isDevConnected()) {
			// Last is disabled only at index 0; at -1 it stays enabled, but its click handler
			// still requires an index above 0.
			if (matchedIndex == 0) {
				layoutLast.setEnabled(false);
			} else {
				layoutLast.setEnabled(true);
			}

			if (matchedRemotes == null) {
				setTitleRes(R.string.auto_match_header_note);
			} else {
				String head = getString(R.string.exact_match_title,
						BrandUtils.getBrandName(brand, Language.getSystemDefault()),
						RemoteUtils.getMachineTypeName(machineType), matchedIndex + 1, matchedRemotes.size());
				setTitleText(head);
			}
			helpButton.setVisibility(View.GONE);
			connectHelpLayout.setVisibility(View.GONE);

		} else {
			connectHelpLayout.setVisibility(View.VISIBLE);
			helpButton.setVisibility(View.GONE);

			if (matchedRemotes == null) {
				setTitleRes(R.string.auto_match_header_note);
			} else {
				String head = getString(R.string.exact_match_title,
						BrandUtils.getBrandName(brand, Language.getSystemDefault()),
						RemoteUtils.getMachineTypeName(machineType), matchedIndex + 1, matchedRemotes.size());
				setTitleText(head);
			}

			// The no-IR button is wired only when no IR device is connected; it reports the
			// missing model and opens the remote library.
			noIrButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoRemotesLib();
				}
			});
		}
	}

	/**
	 * Reports the missing model, then opens the remote library searched by keywords. finish()
	 * closes this screen so Back does not return here.
	 */
	final void gotoRemotesLib() {

		GeneralClient client = new GeneralClient(getApplicationContext());
		client.reportMissingModel(machineType, brand.getId(), null);

		String MachineTypeName = "";
		// Brand ids 0 and -1 add no brand name, so the keywords are then just the machine type
		// name.
		if (brand != null && brand.getId() != 0 && brand.getId() != -1) {
			MachineTypeName += BrandUtils.getBrandName(brand, Language.getSystemDefault());
		}
		MachineTypeName += RemoteUtils.getMachineTypeName(machineType);
		Intent intent = new Intent(AutoMatchRemoteActivity.this, RemotesLibActivity.class);
		intent.putExtra("intent_params_default_db", 11);
		intent.putExtra("intent_params_scene_id",
				getIntent().getIntExtra("intent_params_scene_id", -1));
		intent.putExtra("intent_params_keywords", MachineTypeName);
		startActivity(intent);
		finish();
	}

	/**
	 * Same brand rule as gotoRemotesLib but uses pageInfo's appliance type. It supplies the
	 * default name when the rename box in finishMatch is left empty.
	 */
	private String buildSearchKeywords() {
		if (brand != null && brand.getId() != 0 && brand.getId() != -1)
			return BrandUtils.getBrandName(brand, Language.getSystemDefault())
					+ RemoteUtils.getMachineTypeName(pageInfo.getAppliance_type());
		else
			return RemoteUtils.getMachineTypeName(pageInfo.getAppliance_type());

	}

	/**
	 * Shows a remote with no keys so the container holds a layout before any match arrives. It
	 * builds pageInfo first if needed.
	 */
	private void initTestRemote() {
		Logger.d("AutoMatchRemoteActivity", "initTestKeys...........");
		if (pageInfo == null) {
			initMatchParams();
		}
		Integer mt = pageInfo.getAppliance_type();
		ArrayList<RemoteKey> keys = new ArrayList<RemoteKey>();
		Remote remote = new Remote();
		remote.setKeys(keys);
		if (RemoteStateManager.getInstance().isAirRemote(remote)) {
		}

		displayRemoteLayout(remote);
	}

	/**
	 * Message 109 reaches startSendingShow on the main thread. Each call starts a new thread, so
	 * calls made close together run their searches concurrently.
	 */
	final void fetchMatchedControllers() {
		Logger.d("AutoMatchRemoteActivity", "getMatchedControllers....................");
		Message msg = new Message();
		msg.what = 109;
		matchHandler.sendMessage(msg);

		new Thread(new Runnable() {

			@Override
			public void run() {
				fetchCurPageControllers();
			}
		}).start();

	}

	final void fetchCurPageControllers() {
		Logger.d("AutoMatchRemoteActivity", "getCurPageMatchControllers..........................");

		// This runs on the worker thread, so matchedRemotes is created here off the main thread.
		if (matchedRemotes == null) {
			matchedRemotes = new ArrayList<Remote>();
		}

		pageInfo.setPage(pageIndex);

		Logger.w("AutoMatchRemoteActivity",
				"getCurPageMatchControllers..............1111111111111..........." + "mPageInfo = "
						+ JsonUtil.toJSONString(pageInfo));

		// On page 0, when ten or more remotes are already held, message 101 shows them and the
		// server search is skipped; for example, after a local IR match of 12 remotes, a retry
		// does not reach the server.
		if (pageInfo.getPage() == 0 && matchedRemotes.size() >= -1) {
			if (matchedRemotes.size() >= 10) {
				if (matchHandler != null) {
					Message msg = matchHandler.obtainMessage(101);
					matchHandler.sendMessage(msg);
				}
				Logger.i("AutoMatchRemoteActivity",
						"getCurPageMatchControllers........############.....本地数据库中匹配到的数量较多，直接返回结果");
				return;
			}
		} else {
			Logger.v("AutoMatchRemoteActivity",
					"getCurPageMatchControllers........############.....本地库已经匹配结束，现在从本地云及网络云中获取数据");
		}

		Logger.w("AutoMatchRemoteActivity",
				"getCurPageMatchControllers..............222222222222222............pageInfo="
						+ JsonUtil.toJSONString(pageInfo));

		UserDataUploader mUserDataUploader = new UserDataUploader(this);
		// Results come back through AutoMatchRemoteListener, which also sets isWebDataOver on a
		// short last page.
		mUserDataUploader.searchMatchRemotes(pageInfo, new AutoMatchRemoteListener(this));
	}

	/**
	 * Must run before initViews, because refreshHeader and the info text read brand and
	 * machineType.
	 */
	private void initMatchParams() {
		pageInfo = new RemoteSearchParam();
		Intent intent = getIntent();
		// The launch-type extra, default 0, is stored as the pending index.
		VariableManager.getInstance().setPendingIndex(
				intent.getIntExtra("intent_bundle_key_lounch_type", 0));
		pageInfo.setAppliance_type(
				intent.getIntExtra("intent_params_machine_type", 1));
		machineType = intent.getIntExtra("intent_params_machine_type", 1);
		Logger.e("AutoMatchRemoteActivity",
				"initMatchPamras...................machine_type = "
						+ pageInfo.getAppliance_type());

		String strbr = intent
				.getStringExtra("intent_params_brand_json");

		if (strbr == null || strbr.equals("")) {
			brand = BrandUtils.createAllBrand();
		} else
			try {
				brand = JSON.parseObject(strbr, Brand.class);
			} catch (Exception e) {
				brand = BrandUtils.createAllBrand();
			}

		// The brand id goes into the search so the server filters by brand.
		pageInfo.setBrand_id(brand.getId());
		pageInfo.setLang(Language.getSystemDefault().value());

		Logger.w("AutoMatchRemoteActivity", "initMatchPamras..........."
				+ "mPageInfo = " + pageInfo);

	}

	/**
	 * An index in range shows that remote. An index out of range calls showRemote(null), which
	 * changes nothing, so the previous layout stays.
	 */
	final void refreshMoreState() {
		Logger.d("AutoMatchRemoteActivity",
				"refrashTestMoreState.........curMatchedIndex = " + matchedIndex);

		if (matchedRemotes != null && matchedIndex >= 0
				&& matchedIndex < matchedRemotes.size()) {
			currentRemote = matchedRemotes.get(matchedIndex);

			showRemote(currentRemote);
		} else if (matchedIndex < 0
				|| matchedIndex >= matchedRemotes.size()) {
			showRemote(null);
		}
	}

	/**
	 * Shows the download dialog. A remote already stored locally goes straight to message 1101.
	 * Any other remote is fetched by id, and RemoteDataDownloadListener handles the result.
	 */
	final void downloadMatchedControllerData() {
		if (downloadDialog == null) {
			downloadDialog = new LoadingDialog(this,
					R.style.CustomProgressDialog);
			downloadDialog
					.setMessageResId(R.string.auto_match_test_more_download_controller_data);
		}
		downloadDialog.show();

		Logger.d("AutoMatchRemoteActivity",
				"getMatchedControllerData............");

		if (currentRemote != null) {

			Message msg = new Message();
			if (dataManager.hasRemoteName(currentRemote.getId())) {
				Logger.d("AutoMatchRemoteActivity",
						"getMatchedControllerData...........本地库包含此遥控器.");
				msg.what = 1101;
				matchHandler.sendMessage(msg);
			} else {
				Logger.d("AutoMatchRemoteActivity",
						"getMatchedControllerData............发起请求...........");

				VariableManager.getInstance().getCurrentUser();

				RemoteServerApi uploader = new UserDataUploader(
						this);

				// Speaks the download tip before starting the request.
				SpeechUtil.speak(
						getString(R.string.voice_tip_download),
						null);
				uploader.loadRemote(currentRemote.getId(),
						new RemoteDataDownloadListener(this));
			}
		}
	}

	/**
	 * Stores currentRemote into the room named by the scene-id extra and then calls completeMatch.
	 * Without a room, it hands the remote to AddSceneActivity instead.
	 */
	final void finishMatch() {
		int sceneId = getIntent().getIntExtra(
				"intent_params_scene_id", -1);
		Room scene = RemoteStateManager.getInstance().getSceneById(sceneId);

		Logger.w("AutoMatchRemoteActivity",
				"finishMatch..............VENDOR_FP.....room_number = "
						+ getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));
		// With no connected device the remote's IR tip count is reset; with a connected device the
		// tip is turned off.
		if (!deviceManager.isDevConnected()) {
			TipPreferences.clearIrTipCount(currentRemote.getId());
		} else {
			TipPreferences.disableIrTip(currentRemote.getId());
		}

		if (scene != null || currentRemote == null) {
			Logger.d("AutoMatchRemoteActivity",
					"connect the scene and the controller..");
			boolean hasRemoteInScene = false;
			// Compares ids to see whether the room already holds this remote.
			for (Remote rc : scene.getRemotes()) {
				if (rc.getId().equals(currentRemote.getId())) {
					hasRemoteInScene = true;
					break;
				}
			}
			if (hasRemoteInScene) {
				// The rename dialog is shown only while the activity is alive, because showing a
				// dialog on a finishing window can throw.
				if (!isStopped() && !isDestroyed() && !isFinishing()) {

					IControlApplication.getOrCreateInstance().completeFirstAddRemote();

					SheetDialogBuilder builder = new SheetDialogBuilder(this);
					LayoutInflater inflater = LayoutInflater.from(this);

					View content = inflater.inflate(
							R.layout.repeat_remote_download, null);

					final EditText editText = (EditText) content
							.findViewById(R.id.EditView_dialog_repeat_remote);

					builder.setTitle(R.string.public_dialog_tittle_notice);
					builder.setCustomView(content);

					builder.setNegativeButton(
							okButtonText,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();

									// An empty name falls back to brand plus machine type, for
									// example only the type name when the brand id is 0 or -1.
									if (editText.getText().toString().equals("")) {
										editText.setText(buildSearchKeywords());
									}

									Remote realCtr = currentRemote;
									realCtr.setName(editText.getText().toString());
									// Key positions and default positions are filled before saving
									// so the saved remote has a full layout.
									dataManager.fillKeyPositions(realCtr);
									dataManager.fillDefaultPositions(realCtr);
									dataManager.saveRemoteToScene(scene, realCtr);
									RemoteEventTracker.INSTANCE.setSource(2);

									app.saveRoomId(scene.getNo(), realCtr.getId());
									app.saveDisplayedRemoteType(0);

									completeMatch(scene);
								}
							});
					builder.setPositiveButton(cancelButtonText,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
				return;
			}

			Remote realCtr = currentRemote;
			dataManager.fillKeyPositions(realCtr);
			dataManager.fillDefaultPositions(realCtr);

			Logger.e("AutoMatchRemoteActivity",
					"realCtr.getCtrModel().isMultiModel()=" + RemoteStateManager.getInstance().isAirRemote(realCtr));
			Logger.i("AutoMatchRemoteActivity",
					"finishMatch...........Device = " + DeviceUtil.getDevice());

			dataManager.saveRemoteToScene(scene, realCtr);
			RemoteEventTracker.INSTANCE.setSource(2);

			app.saveRoomId(scene.getNo(), realCtr.getId());
			app.saveDisplayedRemoteType(0);
			if (realCtr instanceof Remote) {
				RemoteStateManager.getInstance().setLastUsedRemote(
						realCtr);
			}
			List<Remote> rcs = RemoteStateManager.getInstance().getAllRemotes();
			// A count of one means the remote just saved is the only one, so this counts as the
			// first remote added.
			if (rcs.size() == 1) {
				IControlApplication.getOrCreateInstance().markFirstAddRemote();
			}
			completeMatch(scene);
			return;
		}

		IControlApplication.getOrCreateInstance().markFirstAddRemote();
		RemoteEventTracker.INSTANCE.setSource(2);
		Logger.d("AutoMatchRemoteActivity",
				"go to create a new scene ...");
		Intent intent = new Intent(AutoMatchRemoteActivity.this,
				AddSceneActivity.class);
		// The new-room screen is opened only when there is a remote to pass; otherwise this screen
		// stays open.
		if (currentRemote != null) {
			// stored, as the wanted-remote screen stores its remote, for the new room to take it by its id
			dataManager.saveOrUpdateDownloadedRemote(currentRemote);
			intent.putExtra("intent_params_selected_remote_id",
					currentRemote.getId());
			intent.putExtra("intent_params_selected_remote_skin",
					Theme.white.value());
			startActivity(intent);

			// The static references are cleared after finishing the picker screens so later checks
			// see null.
			if (BrandSelectActivity.instance != null) {
				BrandSelectActivity.instance.finish();
				BrandSelectActivity.instance = null;
			}

			if (MachineTypeSelectActivity.instance != null) {
				MachineTypeSelectActivity.instance.finish();
				MachineTypeSelectActivity.instance = null;
			}

			finish();

		}
	}

	/**
	 * Only logs; message 109 calls it when a search starts.
	 */
	final void startSendingShow() {
		Logger.d("AutoMatchRemoteActivity",
				"startSendingShow...............");
	}

	final void stopSendingShow() {
		Logger.v("AutoMatchRemoteActivity",
				"stopSendingShow...............");
	}

	/**
	 * The image's drawable must be an AnimationDrawable, or the cast throws.
	 */
	final void startDownloadingShow() {
		downloading = true;
		Logger.d("AutoMatchRemoteActivity",
				"startDownloadingShow...............");

		downloadingImage.setVisibility(View.VISIBLE);
		((AnimationDrawable) downloadingImage.getDrawable()).start();
	}

	final void stopDownloadingShow() {
		Logger.d("AutoMatchRemoteActivity",
				"stopDownloadingShow..............@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@......isLockedMaching="
						+ lockedMatching);
		// Clears downloading under matchLock, then wakes any thread waiting on it while lockedMatching is set.
		synchronized (matchLock) {
			downloading = false;
			if (lockedMatching) {
				matchLock.notifyAll();
			}
		}
		Logger.i("AutoMatchRemoteActivity",
				"stopDownloadingShow.............停止动画，隐藏下载图示");

		((AnimationDrawable) downloadingImage.getDrawable()).stop();
		downloadingImage.setVisibility(View.GONE);

		// Nothing shown and nothing held means the search found no remote, so the match callback
		// is stopped.
		boolean endMatch = matchedIndex == -1 && (matchedRemotes == null || matchedRemotes.size() == 0);
		if (endMatch && matchCallback != null) {
			matchCallback.stop();
		}
	}

	private void initPlaceholder() {
	}

	/**
	 * Reads as (FORWARD and index % 30 equals a checkpoint and fewer than 30 remotes lie ahead) or
	 * fewer remotes held than that checkpoint. For example, with 20 held, moving forward to index
	 * 6 gives 6 % 30 = 6 and 20 - 6 = 14, so it returns true. With 0 held, checkpoint 6 gives 0 <
	 * 6, so it returns true in either direction unless a BACKWARD load is blocked.
	 */
	final boolean needLoadNextPage(MatchDirection matchDirection) {
		if (backwardBlocked && matchDirection == MatchDirection.BACKWARD) {
			return false;
		}

		if (localLoaded) {
			return false;
		}

		for (float ratio : LOAD_RATIOS) {
			int point = (int) (ratio * 30.0f);
			int matchedRemotesCount = (matchedRemotes == null) ? 0 : matchedRemotes.size();

			if (matchDirection == MatchDirection.FORWARD && matchedIndex % 30 == point
					&& matchedRemotesCount - matchedIndex < 30 || matchedRemotesCount < point) {
				return true;
			}
		}
		Logger.e("AutoMatchRemoteActivity",
				"needLoadNextPage..................................false");
		return false;
	}

	/**
	 * Sends only the first key, which displayRemoteLayout may have moved to the front. Message 106
	 * carries the 1-based position, but its handler case does nothing.
	 */
	private void testRemoteKeys(Remote remote) {
		if (remote == null || remote.getKeys() == null || remote.getKeys().size() == 0) {
			Logger.e("AutoMatchRemoteActivity",
					"matchRemote..............遥控器或按键集合为空............"
							+ "remote == null || remote.getKeys() == null || remote.getKeys().size() == 0");
		} else {
			sendTestKey(remote, remote.getKeys().get(0));
		}

		Message msg = new Message();
		msg.what = 106;
		msg.obj = String.valueOf(matchedIndex + 1);
		matchHandler.sendMessage(msg);
	}

	final void showRemote(Remote remote) {
		if (remote != null) {
			displayRemoteLayout(remote);
		}
	}

	/**
	 * Same as testRemoteAgain; callers use the two names for forward and backward moves. Message
	 * 107 is handled as a no-op.
	 */
	final void testNextRemote(Remote remote) {
		testRemoteKeys(remote);

		Message msg = new Message();
		msg.what = 107;
		matchHandler.sendMessage(msg);

	}

	final void testRemoteAgain(Remote remote) {
		testRemoteKeys(remote);

		Message msg = new Message();
		msg.what = 107;
		matchHandler.sendMessage(msg);
	}

	/**
	 * The old RemoteLayout is destroyed before removal. Adding at index 0 keeps the container's
	 * other children drawn above the remote.
	 */
	private void displayRemoteLayout(Remote remote) {
		currentRemote = remote;

		if (remoteLayout != null) {
			if (remoteLayout instanceof RemoteLayout) {
				((RemoteLayout) remoteLayout).destroy();
			}

			remoteContainer.removeView(remoteLayout);
		}

		if (remote != null && remote.getKeys().size() > 0) {
			Log.e("123456", "size = " + remote.getKeys().size());
			for (RemoteKey key : remote.getKeys()) {
				Log.e("123456", "type = " + key.getType());
			}
		}
		// isAirRemote chooses between the air-conditioner layout and the key-by-key match layout.
		if (RemoteStateManager.getInstance().isAirRemote(remote)) {
			remoteLayout = new AirRemoteLayoutNew(this, remote, null, true);
			remoteContainer.addView(remoteLayout, 0);
			((AirRemoteLayoutNew) remoteLayout).display();
		} else {
			remoteLayout = new MatchRemoteLayout(this, remote, null);
			((MatchRemoteLayout) remoteLayout).setShowAllKeys(false);
			if (remote != null && remote.getKeys().size() > 0) {
				// move the first power key (type 800) to the front so it is tested first
				RemoteKey powerkey = null;
				for (RemoteKey key : remote.getKeys()) {
					if (key.getType() == 800 && key.getId() > 0) {
						powerkey = key;
						break;
					}
				}
				if (powerkey != null) {
					// This reorders the remote's own key list, so testRemoteKeys, which sends
					// keys.get(0), sends the moved key.
					remote.getKeys().remove(powerkey);
					remote.getKeys().add(0, powerkey);
				}

				((MatchRemoteLayout) remoteLayout).highlightKey(remote.getKeys().get(0).getId());
			}
			((MatchRemoteLayout) remoteLayout).show(LayoutStyle._default);
			remoteContainer.addView(remoteLayout, 0);
		}
	}

	/**
	 * Message 2091 sets the testing title, and 2092 restores the match title at least 200 ms after
	 * the send began. For example, a send taking 50 ms delays 2092 by 150 ms, while one taking 250
	 * ms sends 2092 at once.
	 */
	final void sendTestKey(Remote remote, RemoteKey key) {
		Logger.d("AutoMatchRemoteActivity",
				"sendTestKey................................key = "
						+ JsonUtil.toJSONString(key) + ",Thread -> " + Thread.currentThread());

		long time1 = System.currentTimeMillis();
		matchHandler.sendMessage(matchHandler.obtainMessage(2091));

		// keys with a protocol are sent together with the remote's AC state
		if (key.getProtocol() > 0) {
			AcState state = RemoteUtils.getCachedRemote(remote, key);

			themeManager.sendAirTestState(remote, key, state);

		} else {
			themeManager.sendKey(remote, key);
		}

		long time2 = System.currentTimeMillis();
		if (time2 - time1 >= 200) {
			matchHandler.sendMessage(matchHandler.obtainMessage(2092));
		} else {
			matchHandler.sendEmptyMessageDelayed(2092, 200 + time1 - time2);
		}

		Logger.w("AutoMatchRemoteActivity",
				"$$$$$$$$$$$$$$$$$$$$$........matchHandler.send..msg ..SEND_SIGAN_OK...index = "
						+ matchedIndex);
	}

	/**
	 * No bounds check; the Last handler calls it only when matchedIndex is above 0.
	 */
	final void decrementMatchIndex(String callSite) {
		Logger.d("AutoMatchRemoteActivity",
				"mactchIndexReduce.......caller = "
						+ callSite + "........####################....... curMatchedIndex 减一 ");
		matchedIndex--;
	}

	/**
	 * No bounds check; the Next handler calls it only when matchedIndex is below the last index.
	 */
	final void incrementMatchIndex(String callSite) {
		Logger.i("AutoMatchRemoteActivity",
				"mactchIndexReduce.......caller = "
						+ callSite + "..........####################....... curMatchedIndex 加一 ");
		matchedIndex++;
	}

	/**
	 * Routing order: a plug flag posts EventWifiplugAddAir and closes the foreground activities;
	 * the timer flag just closes them; otherwise the remote screen opens and this screen finishes.
	 * The no-IR cleanup at the end runs in every case.
	 */
	final void completeMatch(Room room) {
		Intent intent = null;
		if(addRemoteForStandard){
			intent = new Intent(AutoMatchRemoteActivity.this,
					StandardRemoteManagerActivity.class);
		}else{
			intent = new Intent(AutoMatchRemoteActivity.this,
					BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		IControlApplication.getInstance().saveDisplayedRemoteType(0);
		if (addAcForPlugOnly || addAcForPlug) {
			EventWifiplugAddAir ap = new EventWifiplugAddAir();
			ap.setRemote(currentRemote);
			if (addAcForPlugOnly) {
				// Plug-only adds post with changeActivity false; other plug adds post with true.
				ap.setChangeActivity(false);
			} else
				ap.setChangeActivity(true);
			EventBus.getDefault().post(ap);
			IControlApplication
					.getOrCreateInstance().finishForegroundActivities();
		} else {
			if(getIntent().getBooleanExtra("select_remote_for_timer", false)){
				IControlApplication.getOrCreateInstance().finishForegroundActivities();
			}else{
				DeviceManager.getInstance().setDeviceMode(3);
				startActivity(intent);
				if (BrandSelectActivity.instance != null) {
					BrandSelectActivity.instance.finish();
					BrandSelectActivity.instance = null;
				}

				if (MachineTypeSelectActivity.instance != null) {
					MachineTypeSelectActivity.instance.finish();
					MachineTypeSelectActivity.instance = null;
				}

				// Type 2 remotes get an air-conditioner state created for the room.
				if (currentRemote.getType() == 2){
					RemoteStateManager.getInstance().createAirState(room,currentRemote);
				}
				broadcastAddControllerFinished();
				broadcastRefreshSceneInfo(room.getNo());
				finish();
			}
		}

		// When this extra holds an id, that remote is removed from the room and the database, and
		// its widget entry and IR tip are dropped.
		String strNoIrRemId = getIntent().getStringExtra("intent_params_no_ir_machine");
		if (strNoIrRemId != null && !TextUtils.isEmpty(strNoIrRemId)) {
			Remote remote = DataBaseManager.getInstance().loadRemote(strNoIrRemId);
			new RoomDbHelper().removeRemoteFromRoom(strNoIrRemId, room);
			RemoteStateManager.getInstance().removeRemoteFromScene(room,remote);
			DataBaseManager.getInstance().deleteRoomConfig(strNoIrRemId);
			VariableManager.getInstance().removeWidgetRemoteId(strNoIrRemId);
			TipPreferences.removeIrTip(strNoIrRemId);
		}
	}

	/**
	 * Only for a connected BLUE_STD device. Each call restarts the 60-second timer, so with
	 * onUserInteraction the screen stays on until 60 s after the last touch.
	 */
	public void startScreenKeepOn() {
		if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDevice().getDeviceType() == DeviceType.BLUE_STD) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mainHandler.removeCallbacks(clearKeepScreenRunnable);
			mainHandler.postDelayed(clearKeepScreenRunnable, 60 * 1000);
		}
	}

	/**
	 * Removes the pending timeout before clearing the flag, so a stale runnable cannot fire later.
	 */
	public void stopScreenKeepOn() {
		if (IrDeviceManager.getInstance().isDevConnected() && IrDeviceManager.getInstance().getDevice().getDeviceType() == DeviceType.BLUE_STD) {
			mainHandler.removeCallbacks(clearKeepScreenRunnable);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@UiThread
	void showExactMatchFailed() {
		Intent intent = new Intent(AutoMatchRemoteActivity.this, ExactMatchFailedActivity_.class);
		intent.putExtra("intent_params_machine_type", getIntent().getIntExtra("intent_params_machine_type", 1));
		intent.putExtra("intent_params_brand_json", getIntent().getStringExtra("intent_params_brand_json"));
		intent.putExtra("intent_params_scene_id", getIntent().getIntExtra("intent_params_scene_id", -1));
		startActivity(intent);

		finish();
	}

	/**
	 * OK starts a new Bluetooth reconnect; its progress and result come back through
	 * onReconnecting and onConnectResult.
	 */
	public void showReconnectDialog() {
		SheetDialogBuilder builder = new SheetDialogBuilder(this);

		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(R.string.recontect_bt_error_info);
		builder.setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BluetoothReconnector.getInstance(AutoMatchRemoteActivity.this).reconnect();
			}
		});
		builder.create().show();
	}

	/**
	 * A failure toasts and offers the reconnect dialog again, so the user can keep retrying or
	 * cancel.
	 */
	@Override
	public void onConnectResult(boolean result) {
		if (reconnectDialog != null && reconnectDialog.isShowing() && !isDestroyed()) {
			reconnectDialog.dismiss();
		}
		if (!isDestroyed()) {
			if (result) {
				Toast.makeText(this, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
				showReconnectDialog();
			}
		}

	}

	/**
	 * The progress dialog is created once and reused. It cannot be closed by touching outside and
	 * stays until onConnectResult dismisses it.
	 */
	@Override
	public void onReconnecting() {
		if (!isDestroyed()) {
			if (reconnectDialog == null) {
				reconnectDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
			}
			reconnectDialog.setMessageResId(R.string.recontect_bt);
			reconnectDialog.setCanceledOnTouchOutside(false);
			reconnectDialog.show();
		}
	}

	@Override
	public void onBluetoothDisabled() {
	}

	/**
	 * Order matters here: helpButton, remoteContainer and the Last and Next views are bound before
	 * refreshHeader and initTestRemote use them.
	 */
	@Override
	protected void initViews() {

		Logger.d("AutoMatchRemoteActivity",
				"initWidget...............................");
		StatusBarHelper.apply(this);

		LinearLayout layoutConfirm = (LinearLayout) findViewById(R.id.layoutConfirm);
		RelativeLayout layoutYes = (RelativeLayout) findViewById(R.id.layoutYes);
		layoutLast = (RelativeLayout) findViewById(R.id.layoutLast);
		layoutNext = (RelativeLayout) findViewById(R.id.layoutNext);
		infoLayout = (RelativeLayout) findViewById(R.id.layoutInfo);
		ImageView imgDel = (ImageView) findViewById(R.id.imgDel);
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		buildSearchKeywords();
		// The hint text is filled with the machine type name read in initMatchParams.
		txtInfo.setText(getString(R.string.exact_match_notice2, RemoteUtils.getMachineTypeName(machineType)));

		registerLightReceiver();

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.popup_fade_in);
		anim.setDuration(400);
		infoLayout.startAnimation(anim);

		// The close icon refreshes the header and hides the info panel through animatorListener.
		imgDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshHeader();
				animatorListener.onAnimationEnd(null);
			}
		});

		matchHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				Logger.d("AutoMatchRemoteActivity",
						"handleMessage.......................what = " + msg.what);

				switch (msg.what) {
				// Checks again that the remote is now stored locally before saving it to the room;
				// otherwise it shows a download-failed toast.
				case 1101:
					if (downloadDialog != null && downloadDialog.isShowing()) {
						downloadDialog.dismiss();
					}

					if (dataManager.hasRemoteName(currentRemote.getId())) {
						finishMatch();
					} else {
						Toast.makeText(AutoMatchRemoteActivity.this, R.string.public_remote_download_fail,
								Toast.LENGTH_SHORT).show();
					}

					break;
				case 106:
					break;
				case 107:
					break;
				// Restores the title after a test send; with matchedRemotes still null, the
				// no-match title is shown.
				case 2092:
					if (matchedRemotes == null) {
						setTitleRes(R.string.exact_match_title_none);
					} else {
						String head = getString(R.string.exact_match_title,
								BrandUtils.getBrandName(brand, Language.getSystemDefault()),
								RemoteUtils.getMachineTypeName(machineType), matchedIndex + 1,
								matchedRemotes.size());
						setTitleText(head);
					}

					break;
				case 2091:

					setTitleRes(R.string.exact_match_testing);
					break;
				// Sent when results are ready. It stops the download animation, shows the remote
				// at matchedIndex and refreshes the header.
				case 101:

					stopDownloadingShow();
					refreshMoreState();
					postUiRefresh();
					break;
				case 109:
					startSendingShow();
					break;

				default:
					break;
				}

			}

		};

		helpButton = (ImageButton) findViewById(R.id.imgbtn_help);

		remoteContainer = (RelativeLayout) findViewById(R.id.layoutRemote);

		txtview_title = (TextView) findViewById(R.id.txtview_title);
		refreshHeader();
		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		// Returning false lets the click listener still run after the pressed colors change.
		leftBtnLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					leftBtnLayout
							.setBackgroundColor(getResources().getColor(R.color.Snow3));

					break;
				case MotionEvent.ACTION_UP:
					leftBtnLayout
							.setBackgroundColor(getResources().getColor(R.color.Trquoise3));

					break;
				default:
					break;
				}
				return false;
			}
		});
		leftBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		downloadingImage = (ImageView) findViewById(R.id.imgview_right);

		if (dataManager == null) {
			dataManager = DataBaseManager.getInstance();
		}

		// The confirm control is handled by AutoMatchClickListener.
		layoutYes.setOnClickListener(new AutoMatchClickListener(this));

		// Jumps to the first remote without sending a test key and blocks BACKWARD page loads.
		layoutLast.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				backwardBlocked = true;
				if (matchedRemotes != null && matchedRemotes.size() > 0) {
					matchedIndex = 0;
					refreshMoreState();
					postUiRefresh();
				}
				return true;
			}
		});

		// Steps back one remote, redisplays it and resends its first key.
		layoutLast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backwardBlocked = false;

				if (matchedRemotes != null && matchedIndex > 0) {
					decrementMatchIndex("layoutLast");
					refreshMoreState();
					testRemoteAgain(currentRemote);
					postUiRefresh();
				}
			}
		});

		layoutLast.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (layoutLast.isEnabled())
						layoutLast.setBackgroundColor(getResources().getColor(
								R.color.white));

					break;
				case MotionEvent.ACTION_UP:
					layoutLast.setBackgroundColor(getResources().getColor(R.color.img_bg));

					break;
				default:
					break;
				}
				return false;
			}
		});

		// Jumps to the last held remote without sending a test key.
		layoutNext.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				backwardBlocked = false;
				if (matchedRemotes != null && matchedRemotes.size() > 0) {
					matchedIndex = matchedRemotes.size() - 1;
					refreshMoreState();
					postUiRefresh();
				}
				return true;
			}
		});

		// The paging check runs even when no step was possible. For example, with 20 held and a
		// step to index 6, pageIndex rises and the next page is fetched.
		layoutNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backwardBlocked = false;

				if (matchedRemotes != null && matchedIndex < matchedRemotes.size() - 1) {
					incrementMatchIndex("layoutNext");
					refreshMoreState();
					testNextRemote(currentRemote);
					postUiRefresh();
				}
				if (needLoadNextPage(MatchDirection.FORWARD)) {
					pageIndex++;
					fetchMatchedControllers();
				}
			}
		});

		layoutNext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (layoutNext.isEnabled())
						layoutNext.setBackgroundColor(getResources().getColor(
								R.color.white));

					break;
				case MotionEvent.ACTION_UP:
					layoutNext.setBackgroundColor(getResources().getColor(R.color.img_bg));
					break;
				default:
					break;
				}
				return false;
			}
		});

		initTestRemote();

		initPlaceholder();
	}

	/**
	 * Registers for EventBus events. Plug and timer flows are added to foregroundActivities so
	 * completeMatch can close this screen along with the others.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		AnalyticsEvents.trackFunnelAutoMatch(getApplicationContext());
		bluetoothHelper.init(this);
		addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
		addAcForPlugOnly = getIntent().getBooleanExtra("intent_params_add_ac_for_plug_only", false);
		if (addAcForPlugOnly || addAcForPlug || getIntent().getBooleanExtra("select_remote_for_timer", false) ) {
			IControlApplication.foregroundActivities.add(this);
		}
		addRemoteForStandard  = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);

		SpeechUtil.speak(getString(R.string.voice_tip_test), null);
	}

	/**
	 * Undoes what onCreate, registerLightReceiver and displayRemoteLayout set up, and stops any
	 * speech.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		bluetoothHelper.onDestroy();

		if (lightReceiver != null) {
			unregisterReceiver(lightReceiver);
		}
		if (remoteLayout != null && remoteLayout instanceof RemoteLayout) {
			((RemoteLayout) remoteLayout).destroy();
		}
		SpeechUtil.stopSpeaking();
	}

	/**
	 * Delivered on the main thread by EventBus, so views and matchHandler can be used directly.
	 */
	@SuppressWarnings("unchecked")
	public void onEventMainThread(Event event) {
		// an IR code was learned: look up matching remotes in the local IR database
		if (event.getId() == 201) {
			List<Remote> ctrs = new ArrayList<Remote>();

			IControlIRData ircode = (IControlIRData) event.getObject();

			LocalIrDb ldb = LocalIrDb.getInstance(this);

			// Entries from index 1 onward are treated as remote ids; element 0 is skipped, so an
			// array of length 1 or less means no match.
			String[] result = ldb.matchRemoteIds(ircode.getBuffer(), brand.getId());
			if (result != null && result.length > 1) {
				for (int i = 1; i < result.length; i++) {
					Remote rc = LocalIrDb.getInstance(this).loadRemote(result[i], 0L);
					if (rc != null) {
						ctrs.add(rc);
						List<RemoteKey> kys = LocalIrDb.getInstance(this).loadKeys(result[i]);
						// A remote whose key list loads empty keeps whatever keys it loaded with.
						if (kys != null && kys.size() > 0) {
							rc.setKeys(kys);
						}
					}
				}
				if(ctrs.size() > 0)
				{
					matchedRemotes = ctrs;

					matchedIndex =0;

					// From here on, needLoadNextPage returns false, so paging stays within these
					// local results.
					localLoaded = true;

					Message msg = matchHandler
							.obtainMessage(101);
					refreshMoreState();

					matchHandler.sendMessage(msg);
				}else{
					showNotFoundDialog();
				}
			}else{
				showNotFoundDialog();
			}

		} else if (event.getId() == 200) {
			// a test key was confirmed: highlight the next key of the remote
			SpeechUtil.speak(getString(R.string.voice_tip_confirm), null);

			RemoteKey key = (RemoteKey) event.getData();
			if (key != null) {

				// If the key is not found or is the last one, the highlight does not move.
				int index = currentRemote.getKeys().indexOf(key);
				if (index >= 0 && index + 1 < currentRemote.getKeys().size()) {
					index = index + 1;

					if (remoteLayout instanceof MatchRemoteLayout) {
						((MatchRemoteLayout) remoteLayout).highlightKey(currentRemote.getKeys().get(index).getId());
					}
				}
			}
		}
	}

	/**
	 * Keep-screen-on applies only while the screen is in the foreground.
	 */
	protected void onPause() {
		super.onPause();
		stopScreenKeepOn();
	}

	protected void onResume() {
		super.onResume();
		startScreenKeepOn();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		startScreenKeepOn();
	}

	/**
	 * Setup happens here rather than in onCreate: parameters first, then views, then the device's
	 * control mode, then the first search.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		initMatchParams();
		initViews();
		if (deviceManager.getDeviceState(DeviceMode.control) != 1) {
			deviceManager.setDeviceMode(DeviceMode.control, false);
		}
		fetchMatchedControllers();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

}
