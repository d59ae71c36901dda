/*
 * Keeps a CameraSelectActivity's timed-shot fields and on-screen text in step with broadcasts that
 * carry delay, interval, count and completion extras. Two actions are handled. A status update
 * either refreshes the countdown text or, once OVER is 1, stores the final values and calls
 * resetAndStopService. A check reply always copies the values into the activity, refreshes the
 * text only when the service is not running, and ticks each checkbox whose value is nonzero. The
 * receiver holds the activity it writes into and sets its package-visible fields and views
 * directly.
 */
package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.airadvancedset.AirValueConverter;
import com.ixtetro.icontrol.log.Logger;

class CameraSelectReceiver extends BroadcastReceiver {
    final CameraSelectActivity activity;

    CameraSelectReceiver(CameraSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("CAMERA.SELECT.ACTIVITY_RECEIVER")) {
            Bundle data = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so an absent OVER counts as not finished
            // and absent times read as zero.
            int delayed = data.getInt("DELAYED");// 延迟时间
            int interval = data.getInt("INTERVAL");// 间隔时间
            int count = data.getInt("COUNT");// 拍照张数
            int over = data.getInt("OVER"); // 是否已完成（0：未完成，1：已完成）
            Logger.d("CameraSelectActivity", "onReceive------------------delayed=" + delayed + ";   interval=" + interval +
                    "" + ";  count=" + count + ";  over=" + over);
            // The final values are stored before resetAndStopService, so they are in place when it
            // runs; in the other case only the text changes and the activity fields keep their old
            // values.
            if (over == 1) {
                activity.delaySeconds = delayed;
                activity.intervalSeconds = interval;
                activity.countValue = count;
                activity.resetAndStopService();
            } else {
                // Element 0 of the split goes to the delayHourText view and element 1 to
                // delayMinuteText; the split is computed again for each element.
                activity.delayHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delayed)[0]);
                activity.delayMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(delayed)[1]);
                activity.intervalHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(interval)[0]);
                activity.intervalMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(interval)[1]);
                // The count is shown through formatThreeDigits, while the times use the two-part
                // split.
                activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(count));
            }

        } else if (action.equals("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER")) {
            Logger.d("CameraSelectActivity", "onReceive----------intent=" + intent);
            Bundle data = intent.getExtras();
            // Unlike the status branch, this one writes the received values into the activity
            // fields whether or not the run is over.
            activity.delaySeconds = data.getInt("DELAYED");// 延迟时间
            activity.intervalSeconds = data.getInt("INTERVAL");// 间隔时间
            activity.countValue = data.getInt("COUNT");// 拍照张数

            int over = data.getInt("OVER"); // 是否已完成（0：未完成，1：已完成）

            Logger.d("CameraSelectActivity", "onReceive---isServiceExisted=" + activity.isServiceRunning() + "----ACTIVITY_CHECK-----------delayed=" + activity.delaySeconds + ";   interval="
                    + activity.intervalSeconds + "" +
                    ";  count=" + activity.countValue + ";" + "over=" + over);
            if (over == 1) {
                activity.resetAndStopService();
            } else {
                // While the service runs, the text is left as it is and only the checkboxes below
                // can change.
                if (!activity.isServiceRunning()) {
                    activity.delayHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.delaySeconds)[0]);
                    activity.delayMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.delaySeconds)[1]);
                    activity.intervalHourText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.intervalSeconds)[0]);
                    activity.intervalMinuteText.setText(AirValueConverter.getInstance().splitSecondsToMinutesSeconds(activity.intervalSeconds)[1]);
                    activity.countText.setText(AirValueConverter.getInstance().formatThreeDigits(activity.countValue));
                }

                // The static flag is cleared before each setChecked call, so the checkbox listener
                // sees it false. Boxes are only ever checked here, so a zero value leaves its box
                // in whatever state it already had.
                if (activity.delaySeconds != 0) {
                    CameraSelectActivity.programmaticChange = false;
                    activity.delayCheck.setChecked(true);
                }
                if (activity.intervalSeconds != 0) {
                    CameraSelectActivity.programmaticChange = false;
                    activity.intervalCheck.setChecked(true);
                }
                if (activity.countValue != 0) {
                    CameraSelectActivity.programmaticChange = false;
                    activity.countCheck.setChecked(true);
                }

            }

        }

    }
}
