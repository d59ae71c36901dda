/*
 * Holds app-wide task state: the task list, the goods, whether tasks are enabled, and the latest
 * gold figure in taskResult. It calls TaskHttpApi for the first-task reward, the daily gold and
 * the enabled flag. The daily gold request is limited to one success per user per day by a date
 * stored in SharedPreferences. Server callbacks update the shared fields and also pass their
 * results on to the caller's callback. The instance is reached through getInstance.
 */
package com.elnotra.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.BoolResultCallback;
import com.ixtetro.callback.TaskCompletedCallback;
import com.ixtetro.callback.DailyGoldCallback;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.task.data.TaskItem;
import com.ixtetro.task.data.TaskRecord;

import java.util.Date;
import java.util.List;

public class TaskManager {

    //单例模式
    TaskManager() {
        // The preferences file holds the daily-gold date for each user.
        if(preferences==null) {
            preferences = IControlApplication.getAppContext().getSharedPreferences("taskSharePref",  Activity.MODE_PRIVATE);
        }
    }

    /**
     * TaskManagerHolder builds the instance when it is first used, and class initialisation makes
     * that happen only once.
     */
    public static final TaskManager getInstance() {
        return TaskManagerHolder.INSTANCE;
    }

    private List<TaskItem> taskList;
    private List<GoodsInfo> goods;
    /**
     * Latest gold figure: the reward from reportFirstTaskReward or the total from
     * requestDailyGold, and -1 until one is set.
     */
    int taskResult = -1;
    boolean taskEnabled = false;


    public SharedPreferences preferences;

    public void setTaskList(List<TaskItem> taskList){
        this.taskList = taskList;
    }

    public void reportFirstTaskReward(final TaskCompletedCallback progressCallback){
        TaskHttpApi api = new TaskHttpApi(IControlApplication.getAppContext());
        TaskRecord taskRecord = new TaskRecord();
        taskRecord.setBrief("首次任务送积分");
        taskRecord.setUser_id(VariableManager.getInstance().getCurrentUser().getId());
        taskRecord.setTask_id(2);
        // Task id 2 reports the first-task reward. Only retCode 0 updates taskResult, but the
        // caller's callback receives every result.
        api.completeTask(taskRecord, new TaskCompletedCallback() {
            @Override
            public void onTaskCompleted(int retCode, int gold) {
                if(retCode == 0){
                    taskResult = gold;
                }
                progressCallback.onTaskCompleted(retCode, gold);
            }
        });
    }

    public void requestDailyGold(final DailyGoldCallback dailyGoldCallback){
        // 判断今天是否已请求过每日金币， 参看SharedPreferences里保存的上一次日期
        if(!DateUtils.isToday(loadDailyGoldDate())) {
            TaskHttpApi api = new TaskHttpApi(IControlApplication.getAppContext());

            long uid;
            // With no current user, uid 0 is used, so all signed-out requests share one stored
            // date.
            if(VariableManager.getInstance().getCurrentUser() == null)
                uid = 0;
            else
                uid = VariableManager.getInstance().getCurrentUser().getId();

            api.getDailyGold(uid, new DailyGoldCallback() {
                @Override
                public void onDailyGold(int code,int gold, int total) {
                    // Codes 0 and 16003 both store the total and mark today as done; any other
                    // code leaves the date alone, so a later call tries again.
                    if (code == 0 || code == 16003) {
                        taskResult = total;
                        saveDailyGoldDate((new Date()).getTime());
                    }
                    dailyGoldCallback.onDailyGold(code, gold, total);
                }
            });
        }
    }

    public void setTaskEnabled(boolean enabled){
        taskEnabled = enabled;
        VariableManager.getInstance().setTaskEnabled(enabled);
    }
    public void setTaskResult(int result){
        this.taskResult = result;
    }

    /**
     * The user's gold as the server last counted it.
     */
    int gold;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }

    public void syncTaskEnabled(){
        // The request is started on a new thread, so taskEnabled changes some time after this
        // method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaskHttpApi api = new TaskHttpApi(IControlApplication.getAppContext());
                api.getEnable(new BoolResultCallback() {
                    @Override
                    public void onBoolResult(int retCode, boolean enabled) {
                        if(retCode == 0){
                            taskEnabled = enabled;
                            // 当任务可用状态有更新时，更新变量管理器中的任务可用状态
                            VariableManager.getInstance().setTaskEnabled(taskEnabled);

                            Log.e("TaskManager", "task enable is " + taskEnabled);
                        }else{
                            // 如果返回码未成功，使用本地保存的任务可用状态
                            taskEnabled = VariableManager.getInstance().isTaskEnabled();
                        }
                    }
                });
            }
        }).start();

    }


    //保存最后判断每日赠送金币任务时的日期
    final void saveDailyGoldDate(long date) {
        long uid;
        if(VariableManager.getInstance().getCurrentUser() == null)
            uid = 0;
        else
            uid = VariableManager.getInstance().getCurrentUser().getId();

        // The key carries the uid, so each user has their own date; apply writes to disk in the
        // background.
        preferences.edit().putLong("dailyGoldDate"+uid, date).apply();
    }

    private long loadDailyGoldDate(){
        long uid;
        if(VariableManager.getInstance().getCurrentUser() == null)
            uid = 0;
        else
            uid = VariableManager.getInstance().getCurrentUser().getId();

        // A missing entry gives 0, which DateUtils.isToday rejects, so a user's first call always
        // goes to the server.
        return preferences.getLong("dailyGoldDate" + uid, 0);
    }

	public List<TaskItem> getTaskList() {
		return taskList;
	}
    public boolean isTaskEnabled() {
        return taskEnabled;
    }
}
