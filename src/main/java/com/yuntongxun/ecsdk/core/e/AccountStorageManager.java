/*
 * Keeps one user's storage. A non-zero uin picks a hashed folder name, under which setUin creates
 * the account, image and voice folders and opens one database shared by the config,
 * cached-message, group, meeting and contact storages. While uin is 0 the getters throw
 * StorageException.
 */
package com.yuntongxun.ecsdk.core.e;

import com.yuntongxun.ecsdk.core.a.FileUtils;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.g.Md5Util;
import com.yuntongxun.ecsdk.core.i.CacheMsgStorage;
import com.yuntongxun.ecsdk.core.i.CacheMsgStorageFactory;
import com.yuntongxun.ecsdk.core.i.ConfigStorage;
import com.yuntongxun.ecsdk.core.i.ConfigStorageFactory;
import com.yuntongxun.ecsdk.core.i.ContactStorage;
import com.yuntongxun.ecsdk.core.i.ContactStorageFactory;
import com.yuntongxun.ecsdk.core.i.StorageConfig;
import com.yuntongxun.ecsdk.core.db.DbStorage;
import com.yuntongxun.ecsdk.core.group.GroupTable;
import com.yuntongxun.ecsdk.core.group.GroupTableSqlProvider;
import com.yuntongxun.ecsdk.core.setup.SdkFeatures;
import com.yuntongxun.ecsdk.core.storagebase.ECSqliteDB;
import com.yuntongxun.ecsdk.core.storgemeeting.MeetingStorage;

import java.io.File;

public class AccountStorageManager {

    private static final String TAG = Logger.getTag(AccountStorageManager.class);

	static {
		DbStorage.registerFactory(new ConfigStorageFactory(), "CONFIG_TABLE".hashCode());
		DbStorage.registerFactory(new CacheMsgStorageFactory(), "CACHEMSG_TABLE".hashCode());
		DbStorage.registerFactory(new GroupTableSqlProvider(), "GROUP_TABLE".hashCode());
		if (SdkFeatures.isMeetingEnabled()) {
		    DbStorage.registerFactory(new MeetingStorage.MeetingFactory(), "MEETING_TABLE".hashCode());
		}
		DbStorage.registerFactory(new ContactStorageFactory(), "CONTACT_TABLE".hashCode());
	}

	private int uin = 0;

	private String baseDir;

	public AccountStorageManager(String baseDir) {
		this.baseDir = baseDir;
	}

	private DbStorage database;

	private ConfigStorage configStorage;

	private CacheMsgStorage cacheMsgStorage;

	private GroupTable groupStorage;
	private MeetingStorage meetingStorage;
	private ContactStorage contactStorage;

	private String accountDir;
	private String rootDir;

	public final void reset() {
		uin = 0;
		Logger.info(TAG, "account storage reset");
	}

	public final void setUin(int uin) {
		// Setting the same uin twice rebuilds nothing; calling reset first makes the next non-zero
		// value reopen everything.
		if (uin != this.uin) {

			Logger.warn(TAG, "has set uin:" + uin);

			this.uin = uin;

			// Hashing the prefixed uin maps the same uin to the same folder name under both
			// baseDir and StorageConfig.rootDir.
			String md5 = Md5Util.md5(("CCP" + uin).getBytes());

			accountDir = baseDir + md5 + "/";
			rootDir = StorageConfig.rootDir + md5 + "/";

			String dbPath = rootDir + "ECSDK_Msg.db";

			File parent = new File(rootDir);

			// A newly created root folder means a fresh database, so an old account folder under
			// baseDir is deleted unless its path equals rootDir ignoring case.
			if (!parent.exists()) {

				parent.mkdirs();

				if (!rootDir.equalsIgnoreCase(accountDir)) {

					FileUtils.delete(new File(accountDir));
				}

			}

			File f = new File(accountDir);

			if (!f.exists())
				f.mkdir();

			// Setting uin to 0 ends here with StorageException, before the image and voice folders
			// or the database are created.
			if (this.uin == 0)
				throw new StorageException();

			String imagePath = accountDir + "image/";

			File imageFile = new File(imagePath);

			if (!imageFile.exists())
				imageFile.mkdir();

			if (this.uin == 0)
				throw new StorageException();

			String voicePath = accountDir + "voice/";

			File voiceFile = new File(voicePath);

			if (!voiceFile.exists())
				voiceFile.mkdir();

			database = new DbStorage();

			// A failed open throws before any storage is rebuilt.
			if (!database.open(dbPath))
				throw new StorageException();

			configStorage = new ConfigStorage(database);
			cacheMsgStorage = new CacheMsgStorage(database);
			groupStorage = new GroupTable(database);

			cacheMsgStorage.init();

			// Uses a different feature check from the static registration, and the database is
			// cast through Object to the type MeetingStorage takes.
			if (SdkFeatures.isMeetingStorageEnabled())
				meetingStorage = new MeetingStorage((ECSqliteDB) (Object) database);

			contactStorage = new ContactStorage(database);
		}
	}

	public final int getUin() {
		return uin;
	}

	public final boolean isReset() {
		return uin == 0;
	}

	/**
	 * Throws while uin is 0, so it only works after setUin has been called with a non-zero value.
	 */
	public final ConfigStorage getConfigStorage() {
		if (uin == 0)
			throw new StorageException();
		return configStorage;
	}

	public final CacheMsgStorage getCacheMsgStorage() {
		if (uin == 0)
			throw new StorageException();
		return cacheMsgStorage;
	}

	public final ContactStorage getContactStorage() {
		if (uin == 0)
			throw new StorageException();
		return contactStorage;
	}

	/**
	 * Leaves uin and the storage fields as they are; any call after the first does nothing.
	 */
	public final void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public static File getRootDirectory() {
		File root = new File(StorageConfig.rootDir);
		if(!root.exists()) {
			root.mkdirs();
		}
		return root;
	}

}
