/*
 * Checks that the saved list of direct-launch apps is filtered against what is installed at the
 * moment it is read back. Two launchable packages are installed in the shadow package manager and
 * both are saved. One is then uninstalled, and reading the list must leave only the other. The
 * store's static preferences field is nulled first so it reads from this test's application.
 */
package com.ixtetro.bluetooth.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.ixtetro.bluetooth.model.BluetoothAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDirectStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the package together with a Main activity that has a MAIN/LAUNCHER filter, so the
     * package manager reports it as an installed app with a launcher entry.
     */
    private void install(String name) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        packages.installPackage(info);
        ComponentName main = new ComponentName(name, name + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /**
     * Builds both the saved entries and the expected one, so the comparison at 260 sees the same
     * fields set on each.
     */
    private static BluetoothAppInfo chosen(String name) {
        BluetoothAppInfo info = new BluetoothAppInfo();
        info.setPackageName(name);
        info.setPackage(false);
        return info;
    }

    @Test
    public void theChosenAppsAreKeptWhileTheyAreInstalled() {
        AppDirectStore.appDirectPrefs = null;
        install("com.example.music");
        install("com.example.video");
        // Robolectric shows fastjson the framework's hidden getters (ApplicationInfo.getApplicationInfo
        // returns itself), so the chosen apps carry their package names only.
        AppDirectStore.saveAppDirectList(Arrays.asList(chosen("com.example.music"), chosen("com.example.video")));
        // The package is removed after saving, so dropping it must happen when the list is read,
        // not when it is saved.
        shadowOf(app.getPackageManager()).deletePackage("com.example.video");

        List<BluetoothAppInfo> kept = AppDirectStore.getAppDirectList();
        // Only the package that is still installed remains, in its saved order.
        assertEquals(Arrays.asList(chosen("com.example.music")), kept);
    }
}
