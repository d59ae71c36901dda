package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.log.Logger;

/**
 * Receives state broadcasts from the camera service and mirrors them into the activity's fields
 * and views.
 */
class CameraSelectReceiver extends BroadcastReceiver {
    final CameraSelectActivity activity;

    CameraSelectReceiver(CameraSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Progress or finish report while shooting runs. Times are in seconds and are split into
        // minutes and seconds for display.
        if (action.equals("CAMERA.SELECT.ACTIVITY_RECEIVER")) {
            Bundle data = intent.getExtras();
            int delayed = data.getInt("DELAYED");// 延迟时间
            int interval = data.getInt("INTERVAL");// 间隔时间
            int count = data.getInt("COUNT");// 拍照张数
            int over = data.getInt("OVER"); // 是否已完成（0：未完成，1：已完成）
            Logger.d("CameraSelectActivity", "onReceive------------------delayed=" + delayed + ";   interval=" + interval +
                    "" + ";  count=" + count + ";  over=" + over);
            // On finish the totals are stored on the activity before onShootingOver, so that
            // method sees the final values.
            if (over == 1) {
                activity.delayedTime = delayed;
                activity.intervalTime = interval;
                activity.photoCount = count;
                activity.onShootingOver();
            } else {
                activity.delayedMinutesText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delayed)[0]);
                activity.delayedSecondsText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delayed)[1]);
                activity.intervalMinutesText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(interval)[0]);
                activity.intervalSecondsText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(interval)[1]);
                activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(count));
            }

        } else if (action.equals("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER")) {
            Logger.d("CameraSelectActivity", "onReceive----------intent=" + intent);
            Bundle data = intent.getExtras();
            activity.delayedTime = data.getInt("DELAYED");// 延迟时间
            activity.intervalTime = data.getInt("INTERVAL");// 间隔时间
            activity.photoCount = data.getInt("COUNT");// 拍照张数

            int over = data.getInt("OVER"); // 是否已完成（0：未完成，1：已完成）

            Logger.d("CameraSelectActivity", "onReceive---isServiceExisted=" + activity.isServiceExisted() + "----ACTIVITY_CHECK-----------delayed=" + activity.delayedTime + ";   interval="
                    + activity.intervalTime + "" +
                    ";  count=" + activity.photoCount + ";" + "over=" + over);
            if (over == 1) {
                activity.onShootingOver();
            } else {
                // Fields are refreshed only when isServiceExisted() is false.
                if (!activity.isServiceExisted()) {
                    activity.delayedMinutesText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.delayedTime)[0]);
                    activity.delayedSecondsText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.delayedTime)[1]);
                    activity.intervalMinutesText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.intervalTime)[0]);
                    activity.intervalSecondsText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.intervalTime)[1]);
                    activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(activity.photoCount));
                }

                // isUserAction is cleared before each setChecked so a switch listener can tell
                // this programmatic change from a user tap. Switches for zero values are left
                // unchanged, not unchecked.
                if (activity.delayedTime != 0) {
                    CameraSelectActivity.isUserAction = false;
                    activity.delayedSwitch.setChecked(true);
                }
                if (activity.intervalTime != 0) {
                    CameraSelectActivity.isUserAction = false;
                    activity.intervalSwitch.setChecked(true);
                }
                if (activity.photoCount != 0) {
                    CameraSelectActivity.isUserAction = false;
                    activity.countSwitch.setChecked(true);
                }

            }

        }

    }
}
