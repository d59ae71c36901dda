/*
 * Key presses enter through sendKey. It either stores the press, or selects the remote through
 * initUsingRemote and sends the first key of the matching type through InfraredSender. After an
 * air key is sent, the air state is saved and a local refresh broadcast is posted; the same
 * receiver turns that broadcast into an air-widget redraw when the remote is still the selected
 * one. widgetRemotes and usingWidgetRemote are shared state: the cache is filled lazily from ids
 * held by VariableManager and reset by clean, and every lookup, send and refresh reads it.
 */
package com.elnotra.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteTemplateType;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

/**
 * Singleton that sends widget key presses through the infrared device and keeps the widget's
 * remotes cached; when no device is connected a press is stored and replayed on the next
 * green-light broadcast.
 */
public class WidgetSendHelper {

	private static final String TAG = "WidgetSendHeplerImp";

	/**
	 * Pending press saved while the device is disconnected; preSendKeyType 0 means nothing is
	 * pending.
	 */
	String preSendRemoteId;
	int preSendKeyType;
	String preSendDisplayText;
	/**
	 * Cache of the widget's remotes, fetched from the database by the ids VariableManager stores.
	 * It is null until first loaded and again after clean.
	 */
	List<Remote> widgetRemotes;
	/**
	 * Remote picked by initUsingRemote from the cache. sendKey sends through it, getRemoteState
	 * reads its air state, and the receiver compares its id with the refreshed remote's.
	 */
	Remote usingWidgetRemote;
	/**
	 * Intent of the last press, reused when the pending press is replayed after the device
	 * connects.
	 */
	Intent mIntent;

	Context mContext;

	/**
	 * One receiver object registered twice: locally for the refresh action and app-wide for the
	 * green light. close unregisters it from both.
	 */
	private BroadcastReceiver receiver;

	/**
	 * Registers the local broadcast receiver at construction, so the receiver lives as long as
	 * this instance.
	 */
	private WidgetSendHelper() {
		// The application context is used, so the singleton does not hold on to an activity.
		mContext = IControlApplication.getAppContext();
		initReceiver();
	}

	private void initReceiver() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// The same onReceive serves both registrations, so it branches on the action.
				if ("intent_action_green_light".equals(intent.getAction())) {
					Logger.i(TAG, "initBraodcasetReceiver...............INTENT_ACTION_GREEN_LIGHT 设备连接上...设置发送模式");
					// Switches to control mode before replaying, so the replayed sendKey sees a
					// connected device and takes the sending branch.
					IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);

					Logger.d(TAG, "initBraodcasetReceiver...............pre_send_remote_id = " + preSendRemoteId
							+ ",pre_send_keytype = " + preSendKeyType + ",pre_send_displaytext = " + preSendDisplayText);
					// Replays only when a press was stored; sendKey clears these fields after a
					// successful path, so one press is not replayed twice.
					if (preSendRemoteId != null && preSendKeyType != 0) {
						Logger.e(TAG, "initBraodcasetReceiver.............设备连接成功，尝试重新发送信号");
						sendKey(preSendRemoteId, preSendKeyType, preSendDisplayText, mIntent);
					}
				} else

				// 空调状态改变后，刷新对应的空调小部件
				if ("action_air_remote_state_refrash_screen".equals(intent.getAction())) {
					// sendKey puts this extra on the refresh broadcast it posts after an air key.
					String refId = intent.getStringExtra("REMOTE_ID");
					// Refreshes only when the changed remote is the one the widget is using; other
					// remotes' state changes are ignored.
					if (refId != null && usingWidgetRemote != null && refId.equals(usingWidgetRemote.getId())) {

						Logger.i(TAG, "状态改变的空调");
						Logger.d(TAG, "getIxtetroApp_or" + IControlApplication.isMultiModel() + "," + IControlApplication.getRestartFlag()
								+ "," + IControlApplication.getOwnerName());

							// The air widget is redrawn only in multi-model mode with a nonzero
							// restart flag and a known owner name; otherwise nothing is refreshed.
							if (IControlApplication.isMultiModel() && IControlApplication.getRestartFlag() != 0 && IControlApplication.getOwnerName()!=null) {

								Logger.d(TAG, "getIxtetroApp_or_one" + IControlApplication.isMultiModel() + ","
										+ IControlApplication.getRestartFlag() + ","
										+ IControlApplication.getOwnerName());

								// The widget list is rebuilt from the cached remotes on every
								// refresh, so it follows the latest reload.
								List<WidgetItem> widgetItems = RemoteWidgetBuilder.buildWidgetList(widgetRemotes, mContext);

								// The item is looked up with the owner name, and the restart flag
								// is handed on to the redraw.
								RemoteWidgetHelper.getInstance().updateShowAirWidget(mContext,
										RemoteWidgetBuilder.findByRemoteId(widgetItems,
												IControlApplication.getOwnerName()),
										IControlApplication.getRestartFlag());
								
								Logger.d(TAG, "getIxtetroApp_or_two" + IControlApplication.isMultiModel() + ","
										+ IControlApplication.getRestartFlag() + ","
										+ IControlApplication.getOwnerName());
							}

					}
				}

			}
		};
		// Only the refresh action goes into this filter; the green-light action gets its own
		// filter below.
		IntentFilter filter = new IntentFilter();

		filter.addAction("action_air_remote_state_refrash_screen");

		LocalBroadcastManager.getInstance(IControlApplication.getAppContext()).registerReceiver(receiver, filter);
		// The device manager sends the green light to the whole app, not locally.
		mContext.registerReceiver(receiver, new IntentFilter("intent_action_green_light"));
	}

	private static WidgetSendHelper instance;

	/**
	 * Lazy creation without synchronization; it assumes calls come from a single thread.
	 */
	public static WidgetSendHelper getInstance() {
		if (instance == null) {
			instance = new WidgetSendHelper();
		}
		return instance;
	}

	private void loadWidgetRemotes() {

		List<String> widgetRemoteIds = VariableManager.getInstance().getWidgetRemoteIds();
		Log.e("123456", "widget ids:" + widgetRemoteIds);
		// A null id list leaves widgetRemotes untouched, so it may stay null and callers must
		// check for that.
		if (widgetRemoteIds == null) {
			return;
		}
		// Replaces the whole cache with what the database returns for these ids.
		this.widgetRemotes = DataBaseManager.getInstance().getRemotesByIds(widgetRemoteIds);
	}

	/**
	 * Unregisters from both managers, matching the two registrations in initReceiver; finalize is
	 * its only caller.
	 */
	private void close() {

		if (mContext != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
			mContext.unregisterReceiver(receiver);
		}

	}

	public boolean isAirRemote(Remote remote) {

		boolean isAir = false;

		// Type 2 with a non-null model is needed before asking RemoteStateManager; anything else,
		// including null, is not an air remote.
		if (remote != null && remote.getType() == 2 && remote.getModel() != null) {
			if (RemoteStateManager.getInstance().isAirRemote(remote)) {
				isAir = true;
			} else {
				isAir = false;
			}
		} else {
			isAir = false;
		}
		return isAir;
	}

	public AcState getRemoteState() {
		// Follows usingWidgetRemote, so the state is that of whichever remote sendKey,
		// selectWidgetRemote or initUsingRemote selected last.
		return RemoteStateManager.getInstance().getAirState(usingWidgetRemote);
	}

	/**
	 * Loads from the database on first use; the result can still be null when no widget ids are
	 * stored.
	 */
	public List<Remote> getWidgetRemotes() {

		if (widgetRemotes == null) {
			loadWidgetRemotes();
		}
		return widgetRemotes;
	}

	public void reloadWidgetRemotes() {
		// Clears the cache first so that the load below and the widget refresh use fresh database
		// data.
		clean();
		loadWidgetRemotes();
		Logger.d(TAG, "initWidgetRemotes.......mWidgetRemotes.size = " + (widgetRemotes == null ? 0 : widgetRemotes.size()));
		// Builds widget items from the freshly loaded list and redraws all widgets with them.
		RemoteWidgetHelper.getInstance().refreshWidgets(mContext,
				RemoteWidgetBuilder.buildWidgetList(this.widgetRemotes, this.mContext));
		AnalyticsEvents.trackRemoteWidgetWorking(mContext);
		
		VariableManager.getInstance().startNotificationService();
		
	}

	/**
	 * Either stores the press for replay or sends it; a press for an id not in the cache sends
	 * nothing. For example, keyType 5 with the device connected and remote r1 in the cache sends
	 * the first key of type 5 in r1's keys.
	 */
	public void sendKey(String remote_id, int keyType, String display_text, Intent intent) {
		Logger.d(TAG, "send..............remote_id:" + remote_id + ",intent = " + intent);

		// A null remote id or intent is ignored, with no pending press stored.
		if (remote_id == null || intent == null) {
			return;
		}

		// Saved before the branch so that a later replay reuses the caller's intent, including the
		// remote id extra read for air remotes.
		this.mIntent = intent;

		// When disconnected, the press is stored instead of sent and a device check is requested;
		// the green-light broadcast later replays it.
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.w(TAG, "send1............ DeviceManager.device_connected = " + IrDeviceManager.getInstance().isDevConnected());
			// Only one press is kept, so a second press while disconnected overwrites the first.
			this.preSendKeyType = keyType;
			this.preSendRemoteId = remote_id;
			this.preSendDisplayText = display_text;

			// Called only for its side effect of creating the sender instance before the device
			// manager starts.
			InfraredSender.getInstance();
			if (!IrDeviceManager.getInstance().isStarted()) {
				// Starts the device manager when it has not started yet, before the check request
				// is sent.
				IrDeviceManager.getInstance().initDevManager();
			}

			// If a replay still finds the device disconnected, this branch runs again: the press
			// is stored again and another check is requested.
			IrDeviceManager.getInstance().sendCheckDevsRequest(WidgetSendHelper.class);

		} else {
			Logger.i(TAG, "send2...........DeviceManager.device_connected= " + IrDeviceManager.getInstance().isDevConnected());
			// Switches the using remote only when the id differs; initApplication runs first so
			// the database and state managers are ready for the lookup.
			if (usingWidgetRemote == null || usingWidgetRemote.getId() == null
					|| !usingWidgetRemote.getId().equals(remote_id)) {
				if (!IControlApplication.getInstance().isAppStarted() ||
						IControlApplication.getInstance().isDestroyed()) {
					IControlApplication.getInstance().initApplication();
				}
				initUsingRemote(remote_id);

			}

			Logger.d(TAG, "send.................remote_id = " + remote_id + ",keyType = " + keyType + ",displayText = "
					+ display_text + "mWidgetRemote=" + usingWidgetRemote);
			// If the remote was not found or has no keys, no signal is sent, but the pending press
			// is still cleared below.
			if (usingWidgetRemote != null && remote_id.equals(usingWidgetRemote.getId())
					&& usingWidgetRemote.getKeys() != null) {
				Logger.v(TAG, "send...............寻找对应按键发送信号....");

				// The vibration happens once the remote and its key list are found, even if no key
				// of the requested type exists.
				if (VariableManager.getInstance().isVibratable()) {
					DeviceUtil.vibrate(mContext);
				}
				// Only the first key whose type matches is used; the outer break stops after it,
				// except a custom key with mismatched text, which continues to the next key of the
				// same type.
				for (RemoteKey key : usingWidgetRemote.getKeys()) {
					if (key != null) {
						if (key.getType() == keyType) {
							Logger.d(TAG, "send...............找到对应按键类型的 key = " + key);
							switch (key.getType()) {

							// Custom key types: several keys can share a type, so the display text
							// must match the key name when either is non-blank.
							case -100:
							case -99:
							case -98:
							case -97:
							case -96:
							case -95:
							case -94:
							case -93:
							case -92:
							case -91:
							case -90:
							case 815:
							case 816:

								// Example: keys of type -99 named A then B, with display text B. A
								// fails the match and continues; B is sent and the outer break
								// ends the loop.
								if ((display_text != null && !display_text.trim().equals(""))
										|| (key.getName() != null && !key.getName().trim().equals(""))) {
									// With a blank display text and a named key, this mismatch
									// also skips the key, because display_text is null or differs
									// from the name.
									if (display_text == null || key.getName() == null
											|| !display_text.equals(key.getName())) {
										Logger.w(TAG, "send.......!!!!!!!!!!......此按键为自定义键，文字未匹配");
										continue;
									}
									InfraredSender.getInstance().sendKey(usingWidgetRemote, key);
									Logger.i(TAG, "send.......#############.......此按键为自定义键，且文字匹配");
								} else {
									// Both the display text and the key name are blank here, so
									// the first key of this type is sent without matching.
									InfraredSender.getInstance().sendKey(usingWidgetRemote, key);
									Logger.i(TAG, "send.........@@@@@@@@@@@@@@.....此按键为自定义键，且文字为 空");
								}
								// This break leaves only the switch; the air-remote step and the
								// outer break still follow.
								break;
							default:
								Logger.i(TAG, "send.......#############......普通按键");

								InfraredSender.getInstance().sendKey(usingWidgetRemote, key);

								break;
							}

							// After an air remote sends, its state is saved and a refresh
							// broadcast is sent, which this helper's own receiver handles.
							if (isAirRemote(usingWidgetRemote)) {
								// All air states are saved before getRemoteState is read for the
								// widget dispatch below.
								RemoteStateManager.getInstance().saveAirStates();

								RemoteWidgetHelper.getInstance().dispatchKeyCommand(mContext,
										intent, keyType, getRemoteState());

								Intent broadCastIntent = new Intent(
										"action_air_remote_state_refrash_screen");
								// The remote id is read from the caller's intent extras, so an
								// intent without extras throws here.
								broadCastIntent.putExtra("REMOTE_ID", intent.getExtras()
										.getString(IntentKeys.remoteId));
								// Posted locally, so only the local registration in initReceiver
								// gets it; the receiver then checks the id against
								// usingWidgetRemote.
								LocalBroadcastManager.getInstance(mContext).sendBroadcast(
										broadCastIntent);
							}
							// Reached only after a key was sent, so at most one signal goes out
							// per call.
							break;
						}
					}
				}
			}
			// Clears the pending press after any attempt while the device is connected.
			this.preSendKeyType = 0;
			this.preSendRemoteId = null;
			this.preSendDisplayText = null;
		}
	}

	/**
	 * Returns null when the id is not in the cache. With a null id, the previous selection is
	 * returned unchanged.
	 */
	public Remote selectWidgetRemote(String remoteId) {
		initUsingRemote(remoteId);
		return usingWidgetRemote;
	}

	/**
	 * Needs type 7, a non-null model and the camera template's layout id; a null remote is not a
	 * camera.
	 */
	public boolean isCameraRemote(Remote remote) {
		boolean is = false;
		Logger.d(TAG,"isCamRemote");
		if (remote != null && remote.getType() == 7
				&& remote.getModel() != null) {
			// The type check repeats the outer condition; only a type 7 remote with the camera
			// layout counts.
			if (remote.getType() == 7
					&& remote.getLayout_id() == RemoteTemplateType.CAMERA.getId()) {
				is = true;
				Logger.d(TAG,"isCamRemotetrue");
			}
		} else {
			Logger.d(TAG,"isCamRemotefalse");
		
		}
		return is;
	}

	
	
	/**
	 * Drops the cache and the selection together, so the next lookup reloads from the database and
	 * selects again.
	 */
	public void clean() {
		this.widgetRemotes = null;
		this.usingWidgetRemote = null;
	}

	/**
	 * Selects the remote with this id from the cached widget list; with a null id, or the same id
	 * already selected, nothing changes.
	 */
	public void initUsingRemote(final String remoteId) {
		Logger.d(TAG, "initWidgetRemote.............");

		if (remoteId == null) {
			return;
		}

		if (usingWidgetRemote != null && remoteId.equals(usingWidgetRemote.getId())) {
			return;
		}

		// Cleared before the search, so an id that is not found leaves no remote selected instead
		// of the previous one.
		usingWidgetRemote = null;
		// Loads the cache on first use, so a call made before any reload still finds the remote.
		if (widgetRemotes == null) {
			loadWidgetRemotes();
		}
		Logger.d(TAG, "initWidgetRemote.............mWidgetRemotes.size = " + (widgetRemotes == null ? "Null" : widgetRemotes.size()));

		if (widgetRemotes != null) {
				for (Remote temp : widgetRemotes) {
					// No break, so if ids repeat, the last match wins.
					if (temp != null && remoteId.equals(temp.getId())) {
						Remote mRemote = temp;
						usingWidgetRemote = mRemote;
					}
				}
		}
		// A remote with no keys is deleted from the database but stays selected in memory.
		if (usingWidgetRemote != null && (usingWidgetRemote.getKeys() == null || usingWidgetRemote.getKeys().size() == 0)) {
			// The delete runs on every selection of a keyless remote, and sendKey then finds no
			// key to send.
			DataBaseManager.getInstance().deleteRemote(usingWidgetRemote);
		}
		Logger.d(TAG, "initWidgetRemote().................remote_id = " + remoteId + ",mUsingWidgetRemote=" + usingWidgetRemote);
		if (usingWidgetRemote != null) {
			// Only air remotes get their state prepared; other remotes are just logged.
			if (RemoteStateManager.getInstance().isAirRemote(usingWidgetRemote)) {
				Logger.i(TAG, "initWidgetRemote...............是空调,初始化其工作状态");
				// Called so the air state is created or loaded now; the returned value is not
				// used.
				RemoteStateManager.getInstance().getAirState(usingWidgetRemote);
			} else {
				Logger.w(TAG, "initWidgetRemote...............非空调");
				Logger.w(TAG, "initWidgetRemote...............Machine = " + usingWidgetRemote.getBrand());
				Logger.w(TAG, "initWidgetRemote...............Model = " + usingWidgetRemote.getModel());
			}
		} else {
			Logger.e(TAG, "initWidgetRemote...............mUsingWidgetRemote = null");
		}
	}

	/**
	 * Unregisters the receiver only if the instance is garbage-collected; the static singleton
	 * normally keeps it alive.
	 */
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	/**
	 * True only when the cached remote with this id has a key of this type that carries at least
	 * one infrared signal. Unknown ids, missing keys and a missing type all end in false.
	 */
	public boolean isValidKey(String remote_id, int keyType) {
		Logger.d(TAG, "isValidKey.........判断指定遥控器的指定按钮是否有效...remote_id = " + remote_id + ",keyType = " + keyType);

		if (remote_id == null) {
			Logger.e(TAG, "isValidKey.........判断指定遥控器的指定按钮是否有效...remote_id==null||keyType==null");
			return false;
		}

		// Reads only the cached list and does not load it, so this returns false until the remotes
		// have been loaded.
		if (widgetRemotes == null || widgetRemotes.size() == 0) {
			Logger.e(TAG, "isValidKey.........判断指定遥控器的指定按钮是否有效...mWidgetRemotes==null||mWidgetRemotes.size()==0");
			return false;
		}

			for (Remote remote : widgetRemotes) {
				if (remote != null) {
					if (remote_id.equals(remote.getId())) {

						if (remote.getKeys() != null) {

							for (RemoteKey key : remote.getKeys()) {

								if (key != null) {

									// Only the first key of the matching type decides the result;
									// later keys of the same type are never checked.
									if (key.getType() == keyType) {
										if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
											Logger.i(TAG, "isValidKey............包含有效信号");
											return true;
										} else {
											Logger.e(TAG, "isValidKey............未找到有效信号");
											return false;
										}
									}
								}
							}
						}

						// Stops after the first remote with a matching id, even if it has no keys.
						break;
					}
				}
			}
		

		// Reached when no remote matches, when the matched remote has no keys, or when none of its
		// keys has this type.
		Logger.e(TAG, "isValidKey............未找到有效信号");
		return false;
	}

}
