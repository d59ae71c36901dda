/*
 * Static helpers over PackageManager for this app and for other packages by name. They look up
 * package info, test installation, measure an APK, launch, install and validate archives, and read
 * the Xposed framework version. The lookup helpers catch their failures and return a fallback (an
 * empty info, null, false or 0) instead of throwing.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lidroid.xutils.util.LogUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class PackageUtils {
	
	public static PackageInfo getPackageInfo2(Context context){
		PackageInfo packInfo = null;
		PackageManager packageManager = context.getPackageManager();
		try{
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			
		}catch(PackageManager.NameNotFoundException e){
			LogUtils.e(e.getLocalizedMessage());
			// A missing own package yields an empty PackageInfo, so callers get an object with
			// unset fields rather than null.
			packInfo = new PackageInfo();
		}
		return packInfo;
	}

	public static Integer getXposedVersion(Context hostContext) {
		try {
			File xposedBridgeJar = new File("/system/framework/XposedBridge.jar");
			if (!xposedBridgeJar.exists()) {
				return null;
			}
			// Loads XposedBridge.jar from the system framework into a class loader whose optimized
			// dex goes to the app's private "dex" directory, then calls its static
			// getXposedVersion by reflection. Any failure, including a missing class or method,
			// returns null.
			File dexOutputDir = hostContext.getDir("dex", 0);
			DexClassLoader cl = new DexClassLoader(xposedBridgeJar.getPath(), dexOutputDir.getPath(), null, ClassLoader.getSystemClassLoader());
			Class<?> XposedBridge = cl.loadClass("de.robv.android.xposed.XposedBridge");
			Method getXposedVersion = XposedBridge.getDeclaredMethod("getXposedVersion");
			if (!getXposedVersion.isAccessible()) {
				getXposedVersion.setAccessible(true);
			}
			return (Integer) getXposedVersion.invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A lookup failure for an absent package is caught, which leaves packageInfo null and the
        // result false.
        return (packageInfo != null);
    }

    public static long getPackageSize(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (packageInfo != null) {
			try {
				// The size is the length in bytes of the single file at sourceDir. It is 0 when
				// the package is not installed or that path cannot be read.
				return new File(packageInfo.applicationInfo.sourceDir).length();
			} catch (Exception e) {

			}
		}

		return 0;
	}

    public static void launchPackage(Context context, String packageName) {
        // getLaunchIntentForPackage returns null for packages with no launcher entry; nothing is
        // launched then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(Context context, String apkPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context, such as the
        // application context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    public static boolean isApkValid(Context context, String apkPath) {
        try {
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so
            // either null or an exception means the file is not valid.
            PackageInfo pmInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pmInfo != null) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }
}
