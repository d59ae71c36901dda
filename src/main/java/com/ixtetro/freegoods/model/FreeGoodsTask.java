/*
 * Wraps an AppTask with local download state and reports changes to one optional
 * FreeGoodsTaskObserver. The copy constructor takes the server task's fields and derives a
 * starting status from whether the task's package is already installed. setStatus,
 * setSubTaskStatus and setDloadProgress each store the value first and then call the observer
 * synchronously, so the observer reads the new value from the task it is passed. The observer and
 * HttpUtils are transient, so Java serialization leaves them out and a deserialized task has
 * neither.
 */
package com.ixtetro.freegoods.model;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.PackageUtils;
import com.lidroid.xutils.HttpUtils;
import com.ixtetro.mall.model.AppTask;

import java.util.List;

/**
 * 夺宝任务，状态和下载进度变化时通知观察者
 */
public class FreeGoodsTask extends AppTask {

    /**
     * 任务状态：未开始
     */
    public static final int NORMAL = 0;
    /**
     * 任务状态：下载中
     */
    public static final int DLOADING = 1;
    /**
     * 任务状态：已完成
     */
    public static final int COMPLETE = 2;
    /**
     * 任务状态：已安装
     */
    public static final int INSTALLED = 3;
    /**
     * 任务状态：已打开
     */
    public static final int OPEN = 4;
    /**
     * 任务状态：已下载
     */
    public static final int DLOADED = 5;
    /**
     * 任务状态：失效
     */
    public static final int INVALID = -1;
    /**
     * 任务类型：下载类
     */
    public static final int TYPE_DLOAD = 1;
    /**
     * 任务类型：分享类
     */
    public static final int TYPE_SHARE = 2;
    /**
     * 子任务状态：未开始
     */
    public static final int SUBTASK_STATUS_NORMAL = 0;
    /**
     * 子任务状态：下载中
     */
    public static final int SUBTASK_STATUS_DLOADING = 1;
    /**
     * 子任务状态：已下载
     */
    public static final int SUBTASK_STATUS_DLOADED = 5;
    /**
     * 子任务状态：已完成
     */
    public static final int SUBTASK_STATUS_COMPLETE = 2;
    /**
     * 子任务状态：已安装
     */
    public static final int SUBTASK_STATUS_INSTALLED = 3;
    /**
     * 子任务状态：已打开
     */
    public static final int SUBTASK_STATUS_OPEN = 4;
    /**
     * 子任务状态：复审中
     */
    public static final int SUBTASK_STATUS_REVIEW = 6;
    /**
     * 子任务状态：复审失败
     */
    public static final int SUBTASK_STATUS_REVIEW_FAILED = 7;
    /**
     * 子任务状态：失效
     */
    public static final int SUBTASK_STATUS_INVALID = -1;
    /**
     * 子任务类型：下载类
     */
    public static final int SUBTASK_TYPE_DLOAD = 0;
    /**
     * 子任务类型：上传图片
     */
    public static final int SUBTASK_TYPE_UPLOAD_PIC = 1;
    /**
     * 子任务类型：打开网页
     */
    public static final int SUBTASK_TYPE_OPEN_URL = 2;
    /**
     * 子任务类型：微信分享
     */
    public static final int SUBTASK_TYPE_SHARE_WEIXIN = 3;
    /**
     * 子任务类型：QQ空间分享
     */
    public static final int SUBTASK_TYPE_SHARE_QZONE = 4;
    /**
     * 子任务类型：打开应用
     */
    public static final int SUBTASK_TYPE_OPEN_APP = 5;
    /**
     * Single listener; setting a new one replaces the old one, and null means changes go
     * unreported.
     */
    private transient FreeGoodsTaskObserver observer;

    /**
     * 应用大小
     */
    private long appSize;
    /**
     * 下载进度
     */
    private int dloadProgress;
    private List<String> picturePaths;
    private transient HttpUtils httpUtils;
    /**
     * Copies nothing and sets no status, so the status is whatever AppTask starts with.
     */
    public FreeGoodsTask() {

    }

    /**
     * Builds a task from a server AppTask; observer is still null here, so the setStatus calls
     * below notify no one. Example: a task with status 2 (COMPLETE) stays 2, while a task with
     * status 0 whose package is installed becomes 3 (INSTALLED).
     */
    public FreeGoodsTask(AppTask appTask) {

        // 已打开或已完成的任务保留原状态，否则按安装情况重新判定
        if (appTask.getStatus() == OPEN || appTask.getStatus() == COMPLETE) {
            setStatus(appTask.getStatus());
        } else if (PackageUtils.isPackageInstalled(IControlApplication.getAppContext(), appTask.getApp_pkg())) {
            setStatus(INSTALLED);
        } else {
            if (getStatus() == DLOADED) {
                setStatus(DLOADED);
            } else {
                setStatus(NORMAL);
            }
        }

        // Copies the remaining AppTask fields; appSize, dloadProgress and picturePaths keep their
        // defaults of 0, 0 and null.
        setApp_biref(appTask.getApp_biref());
        setApp_download(appTask.getApp_download());
        setApp_logo(appTask.getApp_logo());
        setApp_name(appTask.getApp_name());
        setApp_pkg(appTask.getApp_pkg());
        setGot_money(appTask.getGot_money());
        setId(appTask.getId());
        setPrice(appTask.getPrice());
        setType(appTask.getType());
        setId(appTask.getId());
        setApp_type(appTask.getApp_type());
        setSubTask(appTask.getSubTask());

        setApp_class(appTask.getApp_class());
        setShare(appTask.getShare());
        setDescription(appTask.getDescription());
    }

    public long getAppSize() {
        return appSize;
    }

    public int getDloadProgress() {
        return dloadProgress;
    }

    public HttpUtils getHttpUtils() {
        return httpUtils;
    }

    public FreeGoodsTaskObserver getObserver() {
        return observer;
    }

    public List<String> getPicturePaths() {
        return picturePaths;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    /**
     * The value is stored before notifying, so onProgressChanged sees it; no range is enforced.
     */
    public void setDloadProgress(int dloadProgress) {
        this.dloadProgress = dloadProgress;
        if (observer != null) {

            observer.onProgressChanged(this);

        }
    }

    public void setHttpUtils(HttpUtils httpUtils) {
        this.httpUtils = httpUtils;
    }

    public void setObserver(FreeGoodsTaskObserver observer) {
        this.observer = observer;
    }

    public void setPicturePaths(List<String> picturePaths) {
        this.picturePaths = picturePaths;
    }

    /**
     * Every status change, including those made in the copy constructor, passes through here; the
     * observer is called after the parent stores the value, even when the status is unchanged.
     */
    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        if (observer != null) {
            observer.onStatusChanged(this);
        }
    }

    /**
     * Requires getSubTask() to be non-null or this throws NullPointerException. It reports through
     * onStatusChanged, the same callback as a task status change, so the call alone does not tell
     * the two apart.
     */
    public void setSubTaskStatus(int status) {
        getSubTask().setStatus(status);

        if (observer != null) {
            observer.onStatusChanged(this);
        }
    }
}
