/*
 * Turns a remote and key picked for a panel position into an infrared code group, keeps these
 * groups in a list, and pushes them to the wifi plug one at a time. onActivityResult stores each
 * pick in two maps keyed by position and calls buildEntry, which adds or replaces the list entry
 * for that position. startConfig starts the sendEntry chain, queryConfig replaces the list with
 * the plug's stored groups, and clearAll wipes the plug and all local state.
 */
package com.ixtetro.socket.config;

import android.content.Intent;
import android.util.Log;

import com.welraro.sdk.ConfigQueryListener;
import com.welraro.sdk.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.plug.bean.IrCodeGroup;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigPresenterImpl implements ConfigPresenter {

	private static final String TAG = ConfigPresenterImpl.class.getSimpleName();
	ConfigView view;
	WifiPlug wifiPlug;
	WifiPlugApi plugClient;
	List<ConfigEntry> entries;
	/**
	 * Both maps are keyed by panel position, which is the request code from onActivityResult, and
	 * buildEntry needs a value in each.
	 */
	Map<Integer, Remote> remoteMap = new HashMap<Integer, Remote>();
	Map<Integer, RemoteKey> keyMap = new HashMap<Integer, RemoteKey>();

	public ConfigPresenterImpl(WifiPlug plug, ConfigView view) {
		this.wifiPlug = plug;
		this.view = view;
		User user = VariableManager.getInstance().getCurrentUser();
		entries = new ArrayList<ConfigEntry>();
		// A current user is required, because its token is used to obtain the client for every
		// send and query.
		plugClient = WifiPlugApi.getInstance(user.getToken(), plug, IControlApplication.getOrCreateInstance());
	}

	/**
	 * Returns null when either map lacks the position, when the remote has no keys, or when a
	 * non-air power key has no codes; otherwise the new entry starts as IDLE.
	 */
	private ConfigEntry buildEntry(int position) {
		Remote remote = remoteMap.get(position);
		RemoteKey key = keyMap.get(position);
		if (remote == null || key == null) {
			return null;
		}
		String desc = null;
		// Type -90 keeps the key's own name as the description; any other type is labelled as the
		// remote's power key.
		if (key.getType() == -90) {
			desc = key.getName();
		} else {
			desc = RemoteUtils.getRemoteName(remote) + "-电源键";
		}
		// 没有配置按键
		if (remote.getKeys() == null) {
			return null;
		}
		int plugKind = 0;
		// Type 800 selects power mode and kind 0; any other type is sent as kind 1.
		if (key.getType() == 800) {
			// 电源键
			plugKind = 0;
			Log.e(TAG, "配置遥控器电源键到面板！");
		} else {
			// 普通键
			plugKind = 1;
			Log.e(TAG, "配置遥控器宏键到面板！");
		}

		List<IrPattern> patterns = new ArrayList<IrPattern>();
		AcCodeGenerator acCodeGenerator = new AcCodeGenerator(IControlApplication.getAppContext());

		// 电源
		if (plugKind == 0) {
			// 智能按键
			if (RemoteStateManager.getInstance().isAirRemote(remote)) {
				AcState acState = RemoteStateManager.getInstance().getAirState(remote);
				List<Infrared> infareds = acCodeGenerator.generateInfrareds(remote, acState, PowerState.POWER_ON, acState.getMode(), acState.getWind_amount(), acState.getTemp());
				if (infareds != null && infareds.size() > 0) {
					IrPattern pattern = new IrPattern();
					pattern.setInfared(infareds.get(0).getData());
					pattern.setFreq(infareds.get(0).getFreq());
					patterns.add(pattern);
				}

				infareds = acCodeGenerator.generateInfrareds(remote, acState, PowerState.POWER_OFF, acState.getMode(), acState.getWind_amount(), acState.getTemp());
				if (infareds != null && infareds.size() > 0) {
					IrPattern pattern = new IrPattern();
					pattern.setInfared(infareds.get(0).getData());
					pattern.setFreq(infareds.get(0).getFreq());
					patterns.add(pattern);
				}
			} else {
				RemoteKey powerKey = null;
				// 传统按键——电源键
				for (RemoteKey key_ : remote.getKeys()) {
					if (key_.getType() == 800) {
						powerKey = key_;
					}
				}
				if (powerKey != null) {
					if (powerKey.getInfrareds() != null && powerKey.getInfrareds().size() != 0) {
						for (Infrared infrared : powerKey.getInfrareds()) {
							IrPattern pattern = new IrPattern();
							pattern.setInfared(infrared.getData());
							pattern.setFreq(infrared.getFreq());
							patterns.add(pattern);
						}
					} else {
						return null;
					}
				}
			}
		} else {
			// 非电源键
			for (Infrared infrared : key.getInfrareds()) {
				IrPattern pattern = new IrPattern();
				pattern.setInfared(infrared.getData());
				pattern.setFreq(infrared.getFreq());
				patterns.add(pattern);
			}
		}
		ConfigEntry entry = new ConfigEntry(this);
		IrCodeGroup bean = new IrCodeGroup();
		bean.setDesc(desc);
		bean.setPosition(position);
		bean.setKind(plugKind != 0 ? 1 : 0);
		bean.setPatterns(patterns);
		entry.setPlugBean(bean);
		entry.setState(entry.IDLE);
		// An entry for the same position is replaced in place; with positions 3 and 5 stored,
		// rebuilding 5 overwrites index 1 and building 7 appends.
		if (entries != null && !entries.isEmpty()) {
			boolean exist = false;
			for (int i = 0; i < entries.size(); i++) {
				ConfigEntry entry2 = entries.get(i);
				if (entry2.getPlugBean().getPosition() == position) {
					entries.set(i, entry);
					exist = true;
				}
			}
			if (!exist) {
				entries.add(entry);
			}
		} else {
			if (entries == null) {
				entries = new ArrayList<ConfigEntry>();
			}
			entries.add(entry);
		}
		return entry;
	}

	/**
	 * Walks the list recursively and skips entries that are SENDING or SUCCESS; only the success
	 * callback sends the next entry, so sends never overlap, and a failure ends the chain. With
	 * three entries where the second is SUCCESS, index 0 is sent, its success skips 1 and sends 2,
	 * and index 3 calls onAllConfigured.
	 */
	final void sendEntry(final int index) {
		if (index < entries.size()) {
			final ConfigEntry entry = entries.get(index);
			if (entry.getState() == entry.SENDING || entry.getState() == entry.SUCCESS) {
				// 配置该项发送中或者已经配置完成！
				sendEntry(index + 1);
			} else {
				entry.setState(entry.SENDING);
				plugClient.sendWaveList(entry.getPlugBean().getPatterns(), entry.getPlugBean().getPosition(), entry.getPlugBean().getKind(), entry.getPlugBean().getDesc(), new ProgressListener() {

					@Override
					public void onResult(int code) {
						if (code == 0) {
							entry.setState(entry.SUCCESS);
							sendEntry(index + 1);
						} else {
							entry.setState(entry.FAILED);
							// The message includes the failed position; a later startConfig
							// retries that entry because FAILED entries are not skipped.
							view.showMessage(String.format(IControlApplication.getOrCreateInstance().getString(R.string.config_fail), entry.getPlugBean().getPosition()));
						}
					}
				});
			}
		} else {
			view.onAllConfigured();
		}
	}

	@Override
	public void queryConfig() {
		view.showProgress(IControlApplication.getOrCreateInstance().getString(R.string.getting_config));
		view.setLoading(false);
		plugClient.queryConfigs(-1, new ConfigQueryListener() {

			@Override
			public void onConfigsReceived(int code, List<IrCodeGroup> plugBeans) {
				if (code == 0) {
					view.setLoading(false);
					view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.config_succuss));
					if (plugBeans == null || plugBeans.isEmpty()) {
						view.setHasConfigs(false);
					} else {
						// A non-empty result replaces every local entry with one marked SUCCESS,
						// so startConfig will not resend them; an empty result leaves the list
						// unchanged.
						entries.clear();
						view.setHasConfigs(true);
						for (IrCodeGroup group : plugBeans) {
							ConfigEntry entry = new ConfigEntry(ConfigPresenterImpl.this);
							entry.setPlugBean(group);
							entry.setState(entry.SUCCESS);
							entries.add(entry);
							view.onEntryConfigured(group);
						}
					}
				} else {
					view.setLoading(true);
					view.setHasConfigs(false);
					view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.config_error));
				}
			}
		});

	}

	@Override
	public void startConfig() {
		// At least one entry must exist, either from a pick or from a query, before anything is
		// sent.
		if (entries != null && !entries.isEmpty()) {
			view.showProgress(IControlApplication.getOrCreateInstance().getString(R.string.soeckt_mb_config_ing));
			sendEntry(0);
		} else {
			view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.soeckt_mb_config_ir_min));
		}
	}

	@Override
	public void clearAll() {
		view.showProgress(IControlApplication.getOrCreateInstance().getString(R.string.clear_all_ing));
		// Sends a null pattern list with position -1; local entries and both maps are dropped only
		// when the plug returns 0.
		plugClient.sendWaveList(null, -1, 0, null, new ProgressListener() {

			@Override
			public void onResult(int code) {
				if (code == 0) {
					// The picked remotes and keys are cleared along with the local entries.
					entries.clear();
					remoteMap.clear();
					keyMap.clear();
					view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.clear_all_ok));
					view.onCleared();
					view.setHasConfigs(false);
				} else {
					view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.clear_all_error));
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10000 is handled, and the request code also serves as the panel
		// position.
		switch (resultCode) {
		case 10000:
			String remoteId = data.getStringExtra("remote_id");
			Remote remote = DataBaseManager.getInstance().getRemoteById(remoteId);
			// A key id that matches none of the remote's keys stores null, so buildEntry returns
			// null and the view is not notified.
			long keyId = data.getLongExtra("key_id", 0);
			RemoteKey key = null;
			for (RemoteKey key_ : remote.getKeys()) {
				if (key_.getId() == keyId) {
					key = key_;
					break;
				}
			}
			remoteMap.put(requestCode, remote);
			keyMap.put(requestCode, key);
			// 配置纯红外插座面板
			ConfigEntry entry = buildEntry(requestCode);
			if (entry != null && entry.getPlugBean() != null) {
				view.onEntryConfigured(entry.getPlugBean());
			}
		default:
			break;
		}

	}
}
