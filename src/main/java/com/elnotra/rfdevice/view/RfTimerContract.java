/*
 * Calls for a timer-task screen: loaded PlugTimer and TimerType data, checked days, task name and
 * type, activity results, loading state, and the outcomes save, delete and cancel.
 */
package com.elnotra.rfdevice.view;

import android.content.Intent;

import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;

public interface RfTimerContract {
    void onPlugBeanLoaded(PlugTimer timer);
    void onPlugInfoLoaded(TimerType type);

    void onDaysChecked(boolean[] days);

    void showTaskName(String title);
    void showTaskType(int type);

    void onActivityResult(int requestCode, int resultCode, Intent intent);
    void setTaskType(int type);

    void showTaskLoading();
    void hideTaskLoading();
    void onTaskSaved();
    void onTaskDeleted();
    void onTaskCancelled();

}
