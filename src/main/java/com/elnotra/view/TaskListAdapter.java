/*
 * Lists infrared timer tasks in a RecyclerView. createTaskHolder inflates each row, and bindTask
 * fills it from the task at that position and wires the enable toggle. The tasks are held by
 * reference and changed in place, so the new at and enable values stay in the list after a send.
 * Each toggle builds a ControlCommand from the whole task and hands it to MessageSender. The
 * command is addressed from the signed-in user's token to the current device's owner. Tapping a
 * row opens SuperRemoteAddTimerTaskActivity for that task's id.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.TimerCycle;
import com.ixtetro.command.model.InfraredTimerTask;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.TextUtil;
import com.ixtetro.icontrol.SuperRemoteAddTimerTaskActivity;
import com.yuntongxun.ecsdk.ECMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Binds InfraredTimerTask rows. The toggle sends the changed task to the device right away and puts the
 * old state back if the send fails or times out.
 */
public  class TaskListAdapter extends RecyclerView.Adapter {
	/**
	 * The list is held by reference, not copied. bindTask rewrites timer type, at and enable on
	 * these objects, and the caller must notify the adapter after changing the list.
	 */
	List<InfraredTimerTask> taskList;
	/**
	 * Used to post send results to the UI thread, to show toasts and to start the edit screen.
	 */
	Activity activity;
	public TaskListAdapter(Activity activity, List<InfraredTimerTask> tasks) {
		this.taskList = tasks;
		this.activity = activity;

	}

	/**
	 * Fills one row from the task at position. It installs a new toggle click listener, which
	 * replaces any listener left from the row's previous binding.
	 */
	public void bindTask(final TimerTaskHolder holder, int position) {
		final InfraredTimerTask task = taskList.get(position);
		// Every row gets the same infrared label.
		holder.txtPower.setText(IControlApplication.getAppContext().getString(R.string.wifiplug_timer_infrared));

		// A missing timer type is written back into the task as Once, so later toggles also see
		// Once.
		if (task.getTimerType() == null)
			task.setTimerType(TimerCycle.Once);

		// Once shows the full date and time, Day shows just the time, and Week shows the chosen
		// weekdays plus the time of the first weekAt entry, so that list must not be empty.
		switch (task.getTimerType()) {
			case Once:
				holder.cycleText.setText(IControlApplication.getAppContext().getString(R.string.ixtetro_wifiplug_timer_task_set_type_once));
				holder.timeOnText.setText(TextUtil.formatDateTime(task.getAt()));

				break;
			case Day:
				holder.cycleText.setText(IControlApplication.getAppContext().getString(R.string.wifiplug_every_day));
				holder.timeOnText.setText(TextUtil.formatTime(task.getAt()));

				break;

			case Week:
				holder.cycleText.setText(TextUtil.formatWeekDays(task.getWeekAt()));
				holder.timeOnText.setText(TextUtil.formatWeekTime(task.getWeekAt().get(0)));
				break;

		}
		// Shows the first list entry's description, or clears the text so a recycled row keeps
		// nothing from its previous task.
		if (task.getList() != null && task.getList().size() > 0) {
			holder.timeOffText.setText(task.getList().get(0).getDesc());
		} else {
			holder.timeOffText.setText("");
		}
		// An enable value of 1 means on; any other value shows the toggle off.
		holder.enableToggle.setChecked(task.getEnable() == 1);
		holder.enableToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A ToggleButton flips its checked state before the click listener runs, so
				// isChecked is the state the user just asked for.
				if (holder.enableToggle.isChecked()) {
					// 打开定时
					holder.enableToggle.setChecked(true);
					// The toggle stays locked and animated until a send callback arrives; each
					// callback re-enables it and swaps the animation back to the normal selector.
					holder.enableToggle.setEnabled(false);
					holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
					final AnimationDrawable drawable = (AnimationDrawable) holder.enableToggle.getBackground();
					drawable.start();

					if (task.getTimerType() == TimerCycle.Once) {

						// at is stored in seconds. Only its hour and minute are kept, and the date
						// becomes today, or tomorrow if that moment is not later than now.
						// Example: if at reads 08:30 and it is now 09:00, the task is set to 08:30
						// tomorrow.
						long at = task.getAt() * 1000L;
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(at);
						int minutes = calendar.get(Calendar.MINUTE);
						int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						Date date = new Date();
						String dateStr = simpleDateFormat.format(date);

						Calendar curCalendar = Calendar.getInstance();
						curCalendar.setTime(date);

						// Hour and minute are appended without zero padding, so 8 and 5 give
						// "8:5:00", which parse still reads as 08:05.
						dateStr = dateStr.split(" ")[0] + " " + hourOfDay + ":" + minutes + ":00";
						try {
							Date tmpDate = simpleDateFormat.parse(dateStr);
							long time = date.getTime();
							time = tmpDate.getTime();
							// A time equal to now counts as passed and moves ahead one day
							// (86,400,000 ms); it is kept in seconds.
							if (date.getTime() >= time) {
								time += 60 * 60 * 24 * 1000;
							}
							// If parse throws, only a log entry is written, and at and enable keep
							// their old values.
							task.setAt(time / 1000);
							task.setEnable(1);
						} catch (Exception e) {
							Log.e("定时任务", e.toString());
						}
					} else {
						task.setEnable(1);
					}
					// The current time in milliseconds becomes the key passed to both the command
					// and the sender.
					final String controllerId = FamilyManager.getInstance().getClientUser().getIm_token();
					final String devId = DeviceManager.getInstance().getCurrentDevice().getOwner();
					final String sendKey = String.valueOf(System.currentTimeMillis());

					// The whole task, with its updated at and enable, travels in the command.
					ControlCommand command = new ControlCommand(sendKey, 2, 3, task);
					MessageSender.getInstance().sendCommand(controllerId, devId, sendKey, command, new CommandResultListener() {
						@Override
						public void onSendFailed(ECMessage msg) {
							// Views may only be changed on the UI thread, so each result is posted
							// there through the activity.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// On failure, the toggle and the task's enable value go back
									// to off, matching the state before the tap.
									holder.enableToggle.setChecked(false);
									task.setEnable(0);
									Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
									holder.enableToggle.setEnabled(true);
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
								}
							});
						}

						@Override
						public void onSendSuccess(ECMessage msg) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// On success the new state stays, and only the lock and
									// animation are removed.
									Toast.makeText(activity, activity.getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
									holder.enableToggle.setEnabled(true);
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
								}
							});
						}

						@Override
						public void onSendTimeout(ECMessage msg) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									holder.enableToggle.setChecked(false);
									task.setEnable(0);
									holder.enableToggle.setEnabled(true);
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
									Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
				} else {
					// 关闭定时
					holder.enableToggle.setChecked(false);
					// Turning off sets enable to 0 before sending, mirroring the on branch but
					// with no time change.
					holder.enableToggle.setEnabled(false);
					holder.enableToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
					final AnimationDrawable drawable = (AnimationDrawable) holder.enableToggle.getBackground();
					drawable.start();
					task.setEnable(0);

					final String controllerId = FamilyManager.getInstance().getClientUser().getIm_token();
					final String devId = DeviceManager.getInstance().getCurrentDevice().getOwner();
					final String sendKey = String.valueOf(System.currentTimeMillis());

					ControlCommand command = new ControlCommand(sendKey, 2, 3, task);
					MessageSender.getInstance().sendCommand(controllerId, devId, sendKey, command, new CommandResultListener() {
						@Override
						public void onSendFailed(ECMessage msg) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// On failure or timeout, the task and the toggle are put back
									// to on.
									holder.enableToggle.setChecked(true);
									task.setEnable(1);
									holder.enableToggle.setEnabled(true );
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
									Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
								}
							});
						}

						@Override
						public void onSendSuccess(ECMessage msg) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity, activity.getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
									holder.enableToggle.setEnabled(true);
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
								}
							});
						}

						@Override
						public void onSendTimeout(ECMessage msg) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									holder.enableToggle.setChecked(true );
									task.setEnable(1);
									Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
									holder.enableToggle.setEnabled(true);
									holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
								}
							});
						}
					});

				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is not used; every row uses the same layout.
		return createTaskHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder comes from createTaskHolder, so the cast to TimerTaskHolder holds.
		bindTask((TimerTaskHolder) holder, position);
	}



	/**
	 * Inflates the row without attaching it to parent, because RecyclerView attaches rows itself.
	 */
	public TimerTaskHolder createTaskHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.item_wifiplug_timer_linear, parent, false);

		// Tapping a row opens the task editor with the tapped task's id under intent_param_taskid.
		return new TimerTaskHolder(view, new OnTaskClickListener() {
			@Override
			public void onTaskClick(int position) {
				Intent intent = new Intent(activity, SuperRemoteAddTimerTaskActivity.class);
                intent.putExtra("intent_param_taskid",taskList.get(position).getTaskId());
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// The row count follows the current size of the held list.
		return taskList.size();
	}

}
