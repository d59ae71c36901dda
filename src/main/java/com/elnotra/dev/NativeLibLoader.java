/*
 * Extracts the bundled "libs.zip" asset into the app's files directory and loads native libraries
 * from there, falling back to System.loadLibrary. prepareLibs re-extracts when the version code
 * saved under "app.version" is older than the installed one, or when the directory is missing or
 * short of entries. It saves the version only after a successful unzip. loadLocalIrLib,
 * loadBlueStdLib and loadFrom each load one library using the same "<files>/lib<name>.so" path
 * rule.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class NativeLibLoader {

	//公用库
	private static final String[] LIB_NAMES = {"localirdb", "tiqiaadev"};
	
	public static String getFilesPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	public static void prepareLibs(Context context) {
		final String appName = context.getPackageName();
		final String filesPath = getFilesPath(context);

		// The preferences file is named after the package, and a missing key reads as 0, so a
		// first run with version code 12 compares 0 < 12 and refreshes.
		SharedPreferences settings = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
		int storageVer = settings.getInt("app.version", 0);
		int validateVer;
		// 取不到版本号时按需要更新处理
		boolean needRefresh = true;
		try {
			validateVer = context.getPackageManager().getPackageInfo(appName, PackageManager.GET_ACTIVITIES).versionCode;
			needRefresh = (storageVer < validateVer);
		} catch (Throwable e) {
			// When the package lookup fails, needRefresh stays true and 1 is the version that gets
			// stored after a successful unzip.
			validateVer = 1;
		}
		
		final File libPath = new File(filesPath);
		if(!libPath.isDirectory()) {
			needRefresh = true;
			try {
				libPath.mkdirs(); // 创建文件目录
			} catch (Throwable e) {
			}
		} else {
			String[] subfiles = libPath.list();
			// 库文件不全时重新解压
			if (subfiles == null || subfiles.length < LIB_NAMES.length) {
				needRefresh = true;
			}
		}
		
		if (needRefresh) {
			boolean result = false;
			try (InputStream is = context.getAssets().open("libs.zip")) {
				result = unzip(is, filesPath);
			} catch (Throwable e) {
			}
			// The version is saved only on success, so a failed extraction is tried again on the
			// next call.
			if (result) {
				settings.edit().putInt("app.version", validateVer).commit();
			}
		}
		
		// A count of -1 falls outside the limit range in loadLibs, so every name in LIB_NAMES is
		// loaded.
		loadLibs(filesPath, -1);
	}
	
	/**
	 * 保证内部IR数据库已加载
	 * 
	 * 通过JNI访问内部IR库，必须先调用本方法加载对应的so库
	 */
	public static boolean loadLocalIrLib(Context context) {
		return loadFrom(getFilesPath(context), "localirdb");
	}
	
	/**
	 * 尝试加载蓝牙动态库
	 * @return true 库加载成功
	 */
	public static boolean loadBlueStdLib(Context context) {
		// Without BLE support, the Bluetooth library is not loaded and false is returned.
		if (!BluetoothUtil.isBleSupported(context)) {
			return false;
		}
		return loadFrom(getFilesPath(context), "ixtetro_blue_std");
	}

	/**
	 * Returns false for null input, an empty path or an archive read error. Otherwise it returns
	 * true, even if some entries failed to write. Each entry is written directly under targetPath
	 * using its own name, and no parent directories are created.
	 */
	static boolean unzip(InputStream input, String targetPath) {
		if (input == null || targetPath == null || targetPath.length() == 0)
			return false;
		
		try(ZipInputStream zs = new ZipInputStream(input)) {
			final byte[] buff = new byte[16 << 10];
			ZipEntry ze;
			while ((ze = zs.getNextEntry()) != null) {
				File flibFile = new File(targetPath + '/' + ze.getName());
				// 单个文件写入失败时继续处理后续条目
				try(BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(flibFile), 16 << 10)) {
					// read returns -1 at the end of the current entry, so this loop copies only
					// that entry before getNextEntry moves on.
					for (int i = zs.read(buff, 0, buff.length); i != -1; i = zs.read(buff, 0, buff.length)) {
						writer.write(buff, 0, i);
					}
					writer.flush();
				} catch (Throwable e) {
				}
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * A count from 0 up to, but not including, LIB_NAMES.length loads only that many leading
	 * names; any other count loads them all. For example, 1 loads only localirdb, while -1 or 5
	 * load both.
	 */
	private static void loadLibs(String path, int count) {
		int i = LIB_NAMES.length;
		if (0 <= count && count < i) {
			i = count;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(path);
		sb.append("/lib");
		int len = sb.length();
		for (int idx=0; idx<i; idx++) {
			final String libName = LIB_NAMES[idx];
			// Truncating back to "<path>/lib" lets the builder be reused, producing
			// "<path>/liblocalirdb.so" and then "<path>/libtiqiaadev.so".
			sb.setLength(len);
			sb.append(libName);
			sb.append(".so");
			 tryLoad(sb.toString(), libName);
		}
	}

	/**
	 * Tries the extracted file first; if it is absent or System.load throws, falls back to
	 * System.loadLibrary, which searches the app's native library directories. Returns true if
	 * either succeeds.
	 */
	private static boolean tryLoad(String absPath, String libName) {
		boolean done = false;
		try{
			if (new File(absPath).exists()) {
				System.load(absPath);
				done = true;
			}
		} catch (Throwable e) {
		}
		if (!done) {
			try {
				System.loadLibrary(libName);
				done = true;
			} catch (Throwable e) {
			}
		}
		return done;
	}

	public static boolean loadFrom(String path, String libName) {
		return tryLoad(path + "/lib" + libName + ".so", libName);
	}
}
