/*
 * Drives the get-tickets screen. refresh loads banners and tasks through FreeGoodsManager, keeps
 * them in fields and hands them to the view; row clicks, accept, submit and upload calls then move
 * one task's sub-task forward. Status changes the server must record go through updateStatus,
 * which changes the local task only after the server answers 0. Download progress and fallbacks
 * set the local status directly. The view can be detached at any time, so most callbacks check it
 * for null, and context is an application context so async callbacks can still show toasts.
 */
package com.ixtetro.freegoods.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PackageUtils;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.CodeCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.MallHomeDataCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.view.GetTicketsView;
import com.ixtetro.freegoods.view.GetTicketsPresenter;
import com.ixtetro.mall.model.MallBanner;
import com.ixtetro.mall.model.MallHomeData;
import com.ixtetro.mall.model.SubTaskInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

/**
 * Presenter of the get-tickets screen. A task's sub-task moves through the statuses of
 * FreeGoodsTask: accepted (download, upload or open a page), downloaded, installed, opened
 * (claimable), completed; each step is reported to the server and shown by the task's row.
 */
public class GetTicketsPresenterImpl implements GetTicketsPresenter {

    /**
     * Set by the constructor and cleared by detachView; callbacks that finish after the screen is
     * gone see null and stop.
     */
    GetTicketsView view;
    /**
     * Always an application context, set in the constructor and in onCreate, so it stays usable in
     * callbacks after the screen closes.
     */
    Context context;
    /**
     * The last loaded banners; banner click positions index into this list.
     */
    List<MallBanner> banners;
    /**
     * The last loaded tasks; row button tags index into this list, so it must match the rows the
     * view shows.
     */
    List<FreeGoodsTask> tasks;
    /**
     * The picture task whose row was last clicked in the DLOADING state; deletePicture edits its
     * picture list.
     */
    FreeGoodsTask uploadTask;

    public GetTicketsPresenterImpl(GetTicketsView view) {
        this.view = view;
        this.context = IControlApplication.getAppContext();
    }

    @Override
    public void onCreate(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void detachView(GetTicketsView view) {
        // Only the attached view is cleared, so a late detach from an older view does not drop the
        // current one.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void refresh() {
        if (view == null) {
            return;
        }
        view.showLoading(context.getString(R.string.public_loading));
        FreeGoodsManager.getInstance().loadTicketTasks(new MallHomeDataCallback() {
            @Override
            public void onMallHomeData(int resultCode, MallHomeData data) {
                // The screen may have closed while loading. Returning here also skips
                // dismissLoading.
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                if (resultCode == 0 && data != null) {
                    banners = data.getBanners();
                    // The rows observe their tasks, so the tasks are read as FreeGoodsTask.
                    tasks = JSON.parseArray(JSON.toJSONString(data.getTasks()), FreeGoodsTask.class);
                    FreeGoodsPrefs.getInstance().saveTicketTasks(tasks);
                    view.showBanners(banners);
                    view.showTasks(tasks);
                    view.setTicketCount(data.getUmoney());
                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.get_something_failed));
                }
            }
        });
    }

    @Override
    public void onBannerClick(int position) {
        // Positions beyond the current banner list are ignored, for example after a refresh that
        // returned fewer banners.
        if (view != null && banners != null && position < banners.size()) {
            view.openLink(banners.get(position));
        }
    }

    /**
     * A task row's button: what it does follows the sub-task's status, as the row shows it.
     */
    @Override
    public void onClick(View v) {
        if (view == null || tasks == null) {
            return;
        }
        // The row index comes from the button's tag. A null tag throws on unboxing, and an index
        // beyond tasks throws.
        FreeGoodsTask task = tasks.get((int) v.getTag());
        SubTaskInfo subTask = task.getSubTask();
        // Each status leads to its next step. NORMAL shows details, and DLOADING reacts only for
        // picture tasks by opening the upload UI. DLOADED installs the apk, INSTALLED launches the
        // app and requests OPEN, and OPEN claims by requesting COMPLETE.
        switch (subTask.getStatus()) {
            case FreeGoodsTask.SUBTASK_STATUS_NORMAL:
                view.showTaskDetail(task);
                break;
            case FreeGoodsTask.SUBTASK_STATUS_DLOADING:
                if (subTask.getType() == FreeGoodsTask.SUBTASK_TYPE_UPLOAD_PIC) {
                    uploadTask = task;
                    view.onUploadClicked(task);
                }
                break;
            case FreeGoodsTask.SUBTASK_STATUS_DLOADED:
                String apkPath = apkPathFor(task);
                // If the apk has been removed since it was downloaded, the row falls back to
                // NORMAL locally without telling the server, so the user can accept the task
                // again.
                if (apkPath != null && new File(apkPath).exists()) {
                    PackageUtils.installApk(context, apkPath);
                } else {
                    task.setSubTaskStatus(FreeGoodsTask.SUBTASK_STATUS_NORMAL);
                }
                break;
            case FreeGoodsTask.SUBTASK_STATUS_INSTALLED:
                // The app is launched before the server is told. If the update fails, the row
                // stays INSTALLED and a toast shows.
                PackageUtils.launchPackage(context, task.getApp_pkg());
                updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_OPEN);
                break;
            case FreeGoodsTask.SUBTASK_STATUS_OPEN:
                updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_COMPLETE);
                break;
            case FreeGoodsTask.SUBTASK_STATUS_REVIEW_FAILED:
            case FreeGoodsTask.SUBTASK_STATUS_INVALID:
                if (subTask.getFail_msg() != null) {
                    view.showWarning(subTask.getFail_msg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The user took the task on: a share task shares, a download asks for storage (after the
     * install rules, shown once), a picture task waits for its pictures, a page task opens it.
     */
    @Override
    public void acceptTask(Activity activity, FreeGoodsTask task) {
        if (view == null) {
            return;
        }
        // Share tasks are recognised by the task type, before the sub-task type is read, and never
        // reach the switch.
        if (task.getType() == FreeGoodsTask.TYPE_SHARE) {
            view.share(task);
            return;
        }
        switch (task.getSubTask().getType()) {
            case FreeGoodsTask.SUBTASK_TYPE_DLOAD:
                // The rule dialog comes first until the prefs flag is set; this class only reads
                // that flag.
                if (FreeGoodsPrefs.getInstance().isInstallWarningShown()) {
                    view.checkStoragePermission(task);
                } else {
                    view.showRuleDialog(task);
                }
                break;
            case FreeGoodsTask.SUBTASK_TYPE_UPLOAD_PIC:
                // Accepting a picture task only moves it to DLOADING on the server. The upload UI
                // opens the next time that row is clicked.
                updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_DLOADING);
                break;
            case FreeGoodsTask.SUBTASK_TYPE_OPEN_URL:
                view.openAppDownload(task);
                // The page opens at once, but the OPEN state is applied only if the server answers
                // 0.
                updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_OPEN);
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the task's app (storage is granted by now); the row follows the progress, and a
     * finished download is reported and installed.
     */
    @Override
    public void submitTask(final FreeGoodsTask task) {
        final String apkPath = apkPathFor(task);
        // Without a package name there is no target file, and without a download URL there is
        // nothing to fetch, so nothing starts.
        if (apkPath == null || task.getApp_download() == null) {
            ToastUtil.showShortToast(context, context.getString(R.string.get_something_failed));
            return;
        }
        HttpUtils utils = new HttpUtils();
        task.setHttpUtils(utils);
        task.setSubTaskStatus(FreeGoodsTask.SUBTASK_STATUS_DLOADING);
        // In xUtils, download's two flags are autoResume and autoRename. A partial file at apkPath
        // is therefore continued, and the target name is kept.
        utils.download(task.getApp_download(), apkPath, true, false, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // A total of 0 or less means the size is unknown, and progress is left unchanged.
                // current * 100 stays in long arithmetic; for example, 5 MB of 20 MB gives 25.
                if (total > 0) {
                    task.setDloadProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The server is told DLOADED, but installing starts at once without waiting for
                // its answer.
                updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_DLOADED);
                PackageUtils.installApk(context, apkPath);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // A failure resets only the local row to NORMAL; the server's status is not
                // changed.
                task.setSubTaskStatus(FreeGoodsTask.SUBTASK_STATUS_NORMAL);
                ToastUtil.showShortToast(context, context.getString(R.string.get_something_failed));
            }
        });
    }

    @Override
    public void deletePicture(int index) {
        // Ignored until a picture row has been clicked; an index past the list is skipped.
        if (uploadTask != null && uploadTask.getPicturePaths() != null && index < uploadTask.getPicturePaths().size()) {
            uploadTask.getPicturePaths().remove(index);
        }
    }

    /**
     * A shared task can be claimed.
     */
    @Override
    public void recordShare(FreeGoodsTask task) {
        updateStatus(task, FreeGoodsTask.SUBTASK_STATUS_OPEN);
    }

    /**
     * Uploads the task's pictures with the user's remark; the task then waits for review.
     */
    @Override
    public void submitUpload(FreeGoodsTask task, String remark) {
        if (view != null) {
            view.showLoading(context.getString(R.string.public_submiting));
        }
        // Despite its name, the callback's errorCode 0 means success. A refresh then reloads the
        // tasks so the row shows the server's new status.
        FreeGoodsManager.getInstance().uploadPictures(task.getId(), task.getSubTask().getId(), task.getPicturePaths(), remark, new FailureCallback() {
            @Override
            public void onFailure(int errorCode) {
                if (view != null) {
                    view.dismissLoading();
                }
                if (errorCode == 0) {
                    refresh();
                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.get_something_failed));
                }
            }
        });
    }

    /**
     * Asks the server to move the task's sub-task to the given status and mirrors it locally only
     * on result code 0. Any other code keeps the local status and shows a toast. It never touches
     * view, so it still works after the screen is detached.
     */
    final void updateStatus(final FreeGoodsTask task, final int status) {
        FreeGoodsManager.getInstance().updateTicketTaskStatus(task.getId(), task.getSubTask().getId(), status, new CodeCallback() {
            @Override
            public void onCode(int resultCode) {
                if (resultCode == 0) {
                    task.setSubTaskStatus(status);
                } else {
                    ToastUtil.showShortToast(context, context.getString(R.string.get_something_failed));
                }
            }
        });
    }

    private String apkPathFor(FreeGoodsTask task) {
        // Tasks without a package name have no apk path, and callers treat null as meaning no
        // download is possible.
        if (task.getApp_pkg() == null) {
            return null;
        }
        // getName keeps only the text after the last '/'. For example, "a/com.x.app" gives
        // "<external storage>/com.x.app.apk".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + new File(task.getApp_pkg()).getName() + ".apk";
    }
}
