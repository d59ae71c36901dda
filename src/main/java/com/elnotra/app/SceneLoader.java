/*
 * Drives app self-update: it checks whether a newer version exists, shows an update dialog, and
 * then either opens a store link or downloads the APK to external storage and installs it.
 * checkUpdate prefers a cached VersionInfo from VariableManager and asks GeneralClient only when
 * that cache is absent or not newer than the installed build. Download progress appears in a
 * single ongoing notification that each update replaces and that is cancelled when the transfer
 * ends. The class is a lazily created singleton that holds one IFlytekUpdate instance, configured
 * once in the constructor.
 */
package com.elnotra.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.util.PackageUtils;
import com.elnotra.util.VariableManager;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.igenhao.wlokky.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.VersionInfoCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.entity.VersionInfo;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.net.URL;

public class SceneLoader {

    private static String TAG = "AppUpgradeHelper";

    private static SceneLoader instance = null;

    private IFlytekUpdate updater = null;

    private SceneLoader(Context context) {

        updater = IFlytekUpdate.getInstance(context);
        updater.setDebugMode(true);
        //wifi下自动更新
        updater.setParameter("update_wifi", "true");
        //设置对话框样式
        updater.setParameter("update_style", "dialog");

    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the updater only ever
     * receives the context from the first call.
     */
    public static synchronized SceneLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SceneLoader(context);
        }
        return instance;
    }

    /**
     * Posts or replaces the progress notification. Its id is the hashCode of a fixed string,
     * shared with cancelDownloadProgress, so updates overwrite one entry instead of stacking.
     * Progress runs out of 100, and the notification is ongoing so it cannot be swiped away.
     */
    final void showDownloadProgress(int progress) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(IControlApplication.getAppContext());
        builder.setSmallIcon(R.drawable.desk_ico_ixtetro);
        builder.setContentTitle(IControlApplication.getAppContext().getString(R.string.dloading_what, "\u9065\u63a7\u7cbe\u7075"));
        builder.setProgress(100, progress, false);
        builder.setOngoing(true);
        NotificationManager notificationManager = (NotificationManager) IControlApplication.getAppContext().getSystemService(Activity.NOTIFICATION_SERVICE);
        notificationManager.notify("\u9065\u63a7\u7cbe\u7075".hashCode(), builder.build());

    }

    private void cancelDownloadProgress() {
        NotificationManager notificationManager = (NotificationManager) IControlApplication.getAppContext().getSystemService(Activity.NOTIFICATION_SERVICE);
        notificationManager.cancel("\u9065\u63a7\u7cbe\u7075".hashCode());
    }

    /**
     * Builds a full-screen dialog from update_app_dialog showing the version and its remarks. The
     * update button either opens the store link or, for a direct download, first makes sure the
     * app can write to external storage.
     */
    public void showUpdateDialog(final Activity activity, final VersionInfo versionInfo) {

        final Dialog dialog = new Dialog(activity, R.style.Dialog_Fullscreen_transparent);
        View layout = LayoutInflater.from(activity).inflate(R.layout.update_app_dialog, null);

        ImageButton btnClose = (ImageButton) ButterKnife.findById(layout, R.id.btnClose);
        final Button updateBtn = (Button) ButterKnife.findById(layout, R.id.updateBtn);

        final TextView txtViewTitle = (TextView) ButterKnife.findById(layout, R.id.txtViewTitle);
        final TextView txtViewUpdateContent = (TextView) ButterKnife.findById(layout, R.id.txtViewUpdateContent);

        txtViewTitle.setText(activity.getString(R.string.zazaremote_new_version, versionInfo.getVersion()));
        txtViewUpdateContent.setText(versionInfo.getRemarks());
        dialog.setContentView(layout);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Store releases open the link with ACTION_VIEW instead of downloading.
        if (versionInfo.isStore()) {

            updateBtn.setText(R.string.go_app_market);

            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    openUrl(activity, versionInfo.getLink());
                }
            });

        } else {

            updateBtn.setText(R.string.dload_app);
            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without storage permission the APK cannot be written, so a notice sheet
                    // offers to request it while the update dialog stays open.
                    if (!PermissionUtils.hasSelfPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        SheetDialogBuilder builder = new SheetDialogBuilder(activity);
                        builder.setTitle(R.string.public_dialog_tittle_notice);
                        builder.setMessage(R.string.permission_extenal_storage_denied);
                        builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 13 comes back to the activity's permission result
                                // callback.
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        13);
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        dialog.dismiss();
                        downloadApk(activity, versionInfo);
                    }

                }
            });
        }

        dialog.show();
    }

    public interface onSceneCompleteListener {
        void onCompleted(boolean success);
    }

    /** The update check of the first run: success when a newer version is known. */
    public void loadScenes(final onSceneCompleteListener listener) {
        // Any code other than 0, including a failed request, reports false.
        checkUpdate(new UpdateResultCallback() {
            @Override
            public void onUpdateResult(int resultCode, String serverVer, VersionInfo versionInfo) {
                listener.onCompleted(resultCode == 0);
            }
        });
    }

    /**
     * Reports 0 when a newer version is known and 1 otherwise. Example with installed versionCode
     * 20: a cached code of 21 answers 0 at once with no network call; a cached 20 triggers a
     * query, where server code 21 gives 0, and 20 or a failed request gives 1.
     */
    public void checkUpdate(final UpdateResultCallback callback) {

        VersionInfo versionInfo = VariableManager.getInstance().getAppUpdateVersion();

        if (versionInfo == null || (versionInfo.getCode() <= AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionCode)) {
            GeneralClient client = new GeneralClient(IControlApplication.getAppContext());
            client.getNewestVersion(new VersionInfoCallback() {
                @Override
                public void onVersionInfo(int resultCode, VersionInfo newestVersion) {
                    // The check time is recorded whether or not the request succeeded.
                    VariableManager.getInstance().setAppUpdateTime();
                    boolean isUpdate = false;
                    if (resultCode == 0) {
                        // Only a successful reply replaces the cached version, so a later call can
                        // answer from the cache while it is newer.
                        VariableManager.getInstance().saveAppUpdateVersion(newestVersion);
                        isUpdate = !(newestVersion.getCode() <= AppUtils.getSelfPackageInfo(IControlApplication.getAppContext()).versionCode);
                    }
                    if (callback != null) {
                        // serverVer falls back to "0" when no version came back.
                        callback.onUpdateResult(isUpdate ? 0 : 1, newestVersion == null ? "0" : newestVersion.getVersion(), newestVersion);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onUpdateResult(0, versionInfo.getVersion(), versionInfo);
            }
        }
    }

    /**
     * Installs a valid existing APK directly; otherwise it deletes the file, downloads it again
     * and installs it once the finished file validates. Any exception, such as a malformed link or
     * a canonical-path failure, ends the method without a callback.
     */
    public void downloadApk(Activity activity, VersionInfo versionInfo) {

        HttpUtils httpUtils = new HttpUtils();

        try {
            URL url = new URL(versionInfo.getLink());

            File baseDir = Environment.getExternalStorageDirectory();
            // url.getFile() keeps the link's path and query, so a path /a/app with version 1.2
            // gives <storage>//a/app1.2.apk; the doubled slash is resolved in the canonical check.
            final String apkName = baseDir.getAbsolutePath() + "/" + url.getFile() + versionInfo.getVersion() + ".apk";
            File versionFile = new File(apkName);
            // Rejects names that resolve outside external storage, for example through .. segments
            // in the link path, and returns without downloading.
            if (!isInsideDir(baseDir, versionFile)) {
                return;
            }
            // 判断文件是否已存在
            if (versionFile.exists()) {

                // An existing file that fails validation is deleted and downloaded again.
                if (PackageUtils.isApkValid(IControlApplication.getAppContext(), apkName)) {
                    // 安装
                    PackageUtils.installApk(IControlApplication.getAppContext(), apkName);
                    return;
                } else {
                    versionFile.delete();
                }
            }

            httpUtils.download(versionInfo.getLink(), apkName, true, false, new RequestCallBack<File>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Long arithmetic before the cast avoids int overflow on large files:
                    // 5,000,000 of 20,000,000 bytes gives 25.
                    showDownloadProgress((int) (current * 100L / total));
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    // The notification is cleared before validation, so it goes away even when the
                    // file is rejected and nothing is installed.
                    cancelDownloadProgress();

                    if (PackageUtils.isApkValid(IControlApplication.getAppContext(), apkName)) {

                        // 安装
                        PackageUtils.installApk(IControlApplication.getAppContext(), apkName);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    cancelDownloadProgress();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Posts the notification at 1% as soon as the transfer starts, before any
                    // onLoading call.
                    showDownloadProgress(1);
                }

            });
        } catch (Exception e) {
        }

    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator is appended so
     * that a sibling such as /storage/emulated/00 does not match a base of /storage/emulated/0.
     */
    private static boolean isInsideDir(File baseDir, File file) throws java.io.IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW; if no app does, the exception is only
     * printed and nothing opens.
     */
    public void openUrl(Activity activity, String url) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

}
