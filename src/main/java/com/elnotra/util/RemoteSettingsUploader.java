/*
 * Uploads a user's local settings to a server as a chain. uploadLocalSettings sends the TV channel
 * settings and the room mappings. When the room upload succeeds, the remotes found in those rooms
 * that also exist in the local database are uploaded one at a time through uploadRemotes. If a
 * Handler is given, each step schedules the next index 500 ms later on that Handler. Progress and
 * outcomes reach the caller only as Handler messages, and the shared uploadSuccess flag gathers
 * any failure until message 4 reports it. syncRemoteRegion separately uploads a remote's location,
 * with up to three attempts.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.UploadRemote;
import com.elnotra.tv.model.ChannelSetting;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.client.impl.UserSettingsUploader;
import com.ixtetro.icontrol.entity.LocationInfo;
import com.ixtetro.icontrol.entity.remote.SceneSettings;
import com.ixtetro.icontrol.location.LocationCache;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.star.model.ProviderSetting;
import com.ixtetro.star.model.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class RemoteSettingsUploader {
	/**
	 * Created lazily by the first getInstance call; the Context from that first call is kept and
	 * later contexts are ignored.
	 */
	static private RemoteSettingsUploader instance;
	/**
	 * Shared with the callbacks: any failed step sets it to false, only the start of
	 * uploadLocalSettings sets it back to true, and it becomes arg1 of message 4 (1 or 0).
	 */
	boolean uploadSuccess = true;
	public static RemoteSettingsUploader getInstance(Context context) {
		if (instance == null)
			instance = new RemoteSettingsUploader(context);

		return instance;
	}

	Context mContext;
	private RemoteSettingsUploader(Context context)
	{
		mContext = context;
	}

	@SuppressWarnings("unused")
	private int uploadCounter = 0;

	/**
	 * Walks every remote of every room and keeps the UploadRemote instances that the given list
	 * contains, as judged by contains; those get state 3 and are returned, the others get state 1.
	 * Plain Remote objects are neither marked nor returned, and null or empty rooms give an empty
	 * list.
	 */
	final List<Remote> findPreUploadedRemotes(List<Room> rooms, List<Remote> remotes) {

		List<Remote> preUploadedRemotes = new ArrayList<>();

		if (rooms != null && rooms.size() > 0) {
			for (Room room : rooms) {

				List<Remote> tmpList = room.getRemotes();
				for (Remote tmpRemote: tmpList) {
					if (tmpRemote instanceof UploadRemote) {

						// A null or empty remotes list gives every UploadRemote state 1, so
						// nothing is returned.
						if (remotes == null || remotes.size() == 0 || !remotes.contains(tmpRemote)) {
							((UploadRemote) tmpRemote).setState(1);
						} else {
							((UploadRemote) tmpRemote).setState(3);
							preUploadedRemotes.add(tmpRemote);
						}
					}
				}
			}
		}

		return preUploadedRemotes;

	}

	/**
	 * Uploads one remote outside the batch chain; its callback reports the outcome but schedules
	 * no further upload.
	 */
	public void uploadRemote(final Remote uploadRemote, final Handler handler) {
		if (uploadRemote instanceof UploadRemote) {
			((UploadRemote) uploadRemote).setState(2);
		}
		if (handler != null) {
			Message message = handler.obtainMessage(13);
			handler.sendMessage(message);
		}
		UserDataUploader userDataUploader = new UserDataUploader(mContext);
		userDataUploader.uploadRemote(uploadRemote, new SingleRemoteUploadCallback(this, uploadRemote, handler));
	}

	/**
	 * Sends ls_remotes[i_current] and relies on its callback, or the delayed task, to call back
	 * with i_current + 1, so the list is handled strictly one at a time and an index past the end
	 * finishes the chain. Example: with 3 remotes the calls run for indexes 0, 1 and 2, and the
	 * call with 3 takes the else branch and sends message 4.
	 */
	void uploadRemotes(final List<Remote> ls_remotes, final int i_current, final Handler handler) {
		Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........########......remotes = " + (ls_remotes == null? 0 : ls_remotes.size()) + " , index = " + i_current);


		if (ls_remotes != null && ls_remotes.size() != 0 && i_current >= 0 && i_current < ls_remotes.size()) {
			// Only the first call marks the whole batch with state 3 and sends an opening message
			// 13 with arg1 0 and arg2 the batch size.
			if (i_current == 0) {
				for (Remote tmp : ls_remotes) {
					if (tmp instanceof UploadRemote) {
						((UploadRemote) tmp).setState(3);

					}
				}
				if (handler != null) {
					Message message = handler.obtainMessage(13);
					message.arg1 = i_current;
					message.arg2 = ls_remotes.size();
					handler.sendMessage(message);
				}
			}

			Remote remote = ls_remotes.get(i_current);
			// A remote without keys is not sent and counts as a failure.
			if (remote.getKeys() != null && remote.getKeys().size() != 0) {
				Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........................1");
				if (remote instanceof UploadRemote) {
					((UploadRemote) remote).setState(2);
				}

				if (handler != null) {
					Message message = handler.obtainMessage(13);
					message.arg1 = i_current;
					message.arg2 = ls_remotes.size();
					handler.sendMessage(message);
				}
				UserDataUploader userDataUploader = new UserDataUploader(mContext);
				userDataUploader.uploadRemote(remote, new RemoteUploadCallback(this, remote, handler, i_current, ls_remotes));
			} else {
				Logger.e("RemoteAndEpgSettingsUploadHelper", "uploadRemotes.........!!!!..........remote.getKeys() == null");

				uploadSuccess = false;

				// Without a Handler no follow-up task is posted, so the chain stops at this remote
				// and message 4 is never sent.
				if (handler != null) {

					if (remote instanceof UploadRemote) {
						((UploadRemote) remote).setState(-1);
					}
					String remoteName = DataBaseManager.getInstance().buildRemoteName(remote);
					Message msgUpload = handler.obtainMessage(6);
					msgUpload.obj = remoteName;
					handler.sendMessage(msgUpload);
					// Moves on to the next index after 500 ms, the same delay the upload callback
					// uses.
					handler.postDelayed(new UploadRetryTask(this, i_current, ls_remotes, handler), 500);
				}
			}

		} else {
			Logger.e("RemoteAndEpgSettingsUploadHelper", "uploadRemotes..!!!!..remotes == null || remotes.size() == 0 || index <= 0 || index >= remotes.size()");

			// Reached both at the normal end, when the index equals the size, and on null, empty
			// or out-of-range input.
			if (handler != null) {
				Message message = handler.obtainMessage(13);
				message.arg1 = i_current;
				message.arg2 = ls_remotes == null? 0 : ls_remotes.size();
				// The last progress message is delayed by 50 ms while message 4 is sent at once,
				// so the Handler can receive message 4 first.
				handler.sendMessageDelayed(message, 50);

				Message msg = handler.obtainMessage(4);
				msg.arg1 = uploadSuccess? 1 : 0;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Does nothing when localSceneRooms is null. Otherwise it resets uploadSuccess and, with a
	 * network, starts both the channel and the room uploads; without a network it sends only
	 * message -1.
	 */
	public void uploadLocalSettings(List<Room> localSceneRooms, List<ChannelSetting> localChannelSettings, Handler handler, List<Room> rooms_to_sync) {

		Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................");
		if (localSceneRooms != null) {
			uploadSuccess = true;

			if (DeviceUtil.isNetworkAvailable()) {
				uploadLocalTvChannels(localChannelSettings, handler);
				uploadSceneSettings(localSceneRooms, handler, rooms_to_sync);
			} else {
				if (handler != null) {
					Message message = new Message();
					message.what = -1;
					handler.sendMessage(message);
				}
			}
		}
	}

	private void uploadSceneSettings(List<Room> localSceneRooms, final Handler handler, List<Room> rooms_to_sync) {
		//上传场景和遥控器映射
		UserDataUploader userDataUploader = new UserDataUploader(mContext);
		SceneSettings sceneSettings = new SceneSettings();
		sceneSettings.setApp_version(IControlApplication.getInstance().getVersionCode());
		sceneSettings.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
		sceneSettings.setSettings(localSceneRooms);

		Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................上传场景遥控器映射");

		// Its callback looks up the remotes of rooms_to_sync and starts uploadRemotes at index 0.
		userDataUploader.uploadUserRooms(VariableManager.getInstance().getCurrentUser().getId(), rooms_to_sync,
				new SceneRemoteUploadCallback(this, handler, rooms_to_sync));
	}

	/**
	 * Copies the city, province, provider, remote and channel numbers of each ChannelSetting into
	 * a ProviderSetting and marks the source state 2. A null or empty list still uploads an empty
	 * settings list. Message 14 is sent before the upload, and the callback sends message 15.
	 */
	public void uploadLocalTvChannels(List<ChannelSetting> tv_channels, final Handler handler) {

		Logger.d("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................1");
		UserSettingsUploader userSettingsUploader = new UserSettingsUploader(mContext);
		List<ProviderSetting> settings = new ArrayList<>();
		if (tv_channels != null && tv_channels.size() > 0) {
			for (ChannelSetting provider : tv_channels) {

				ProviderSetting setting = new ProviderSetting();
				setting.setCity_id(provider.getCity_id());
				setting.setNums(provider.getChannelNums());
				setting.setProvider_id(provider.getProvider_id());
				setting.setRemote_id(provider.getRemote_id());
				setting.setProvince_id(provider.getProvince_id());
				settings.add(setting);

				provider.setState(2);
			}
		}
		//上传电视频道和遥控器映射
		long userId = VariableManager.getInstance().getCurrentUser().getId();
		UserSettings userSettings = new UserSettings();
		userSettings.setUser_id(userId);
		userSettings.setSettings(settings);
		userSettings.setApp_version(DeviceUtil.getAppVersion(mContext));

		if (handler != null) {
			Message message = handler.obtainMessage(14);
			handler.sendMessage(message);
		}
		userSettingsUploader.uploadSettings(userSettings, new TvChannelUploadCallback(this, tv_channels, handler));

	}

	/**
	 * Returns without uploading when no location is cached, the remote is null, its category is
	 * not 3, or retryCount has reached 3. The callback calls again with retryCount + 1 on a
	 * non-zero result, so at most three uploads are made, with counts 0, 1 and 2.
	 */
	public void syncRemoteRegion(final Remote remote, final int retryCount) {

		LocationInfo locationInfo = LocationCache.getInstance(IControlApplication.getOrCreateInstance()).getLocation();

		if (locationInfo == null || remote == null || remote.getCategory() != 3 || retryCount >= 3) {
			return;
		}
		UserDataUploader userDataUploader = new UserDataUploader(IControlApplication.getOrCreateInstance());
		userDataUploader.uploadRemoteLocation(remote.getId(), locationInfo.getCountry(), locationInfo.getProvince(),
				locationInfo.getCity(), locationInfo.getDistrict(), new RemoteRegionCallback(this, remote, retryCount));

	}

	public void syncRemote(final Remote remote) {

		// Starts the region upload with a retry count of 0.
		syncRemoteRegion(remote, 0);

	}


}
