/*
 * Updates AIRAdvanceSetActivity's screen in response to the local broadcasts AlarmReceiver sends
 * while a sequence runs. A count broadcast shows the repeats still left. A stop broadcast swaps
 * the running views for the stopped ones and shows the configured repeat count again. An item
 * broadcast redraws the list highlight and sets the mode, wind and temperature icons to the step
 * just sent. Every value is read from VariableManager for the activity's remoteId, not from the
 * intent.
 */
package com.ixtetro.airadvancedset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.AirIconMapper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.WindAmount;

import java.util.List;

class AirAdvanceSetReceiver extends BroadcastReceiver
{
	
	final AIRAdvanceSetActivity activity;

	AirAdvanceSetReceiver(AIRAdvanceSetActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("AIR.ADVANCE.COUNT_ALARM")) {
			
			// The remaining count, not the configured one, is shown while a run is in progress.
			int count = VariableManager.getInstance().getAirCountSubtractNumber(activity.remoteId);
			Logger.d(activity.TAG,"重复次数变化广播-----count="+count);
			activity.countText.setText(AirValueConverter.getInstance()
					.formatThreeDigits(count));
			activity.listAdapter.notifyDataSetChanged();
		}

		if (action.equals("AIR.ADVANCE.STOP_ALARM")) {
			activity.runningView.setVisibility(View.GONE);
			activity.stoppedView.setVisibility(View.VISIBLE);
			activity.stoppedActionView.setVisibility(View.VISIBLE);
			
			if(activity.isBlackTheme){
				activity.startButton.setBackgroundResource(R.drawable.shutter_selec_black);
			}else{
				activity.startButton.setBackgroundResource(R.drawable.shutter_selec_white);
			}
			
			
			// On stop, AlarmReceiver has already reset the remaining count to the configured one,
			// and the configured value is what gets displayed.
			activity.countText.setText(AirValueConverter.getInstance()
					.formatThreeDigits(VariableManager.getInstance().getAirCountNumber(activity.remoteId)));
			activity.listAdapter.notifyDataSetChanged();
		}

		if (action.equals("UPDATE_ITEM_BG_ALARM")) {
			activity.listAdapter.notifyDataSetChanged();
			// Index of the step just sent is the stored number minus one. After a stop the number
			// is stored as 0, giving -1, so the icons are left as they are.
			int sends_out = VariableManager.getInstance().getAirCountSendsNumber(activity.remoteId)- 1;
			Logger.d(activity.TAG,"sends_out="+ sends_out);
			if(sends_out<0){
				return;
			}
			
			if(VariableManager.getInstance().getSendsStateList(activity.remoteId)==null){
				return;
			}
			
			List<AirAdvanceItem> list = VariableManager.getInstance().getSendsStateList(activity.remoteId);
			AirAdvanceItem item = list.get(sends_out);
			// Powered-off steps hide all four parameter icons.
			if (item.getPower() == PowerState.POWER_OFF) {
				activity.modeImage.setVisibility(View.GONE);
				activity.windAmountImage.setVisibility(View.GONE);
				activity.tempImage.setVisibility(View.GONE);
				activity.tempUnitImage.setVisibility(View.GONE);
			} else {
				activity.modeImage.setVisibility(View.VISIBLE);
				activity.windAmountImage.setVisibility(View.VISIBLE);
				activity.tempImage.setVisibility(View.VISIBLE);
				activity.tempUnitImage.setVisibility(View.VISIBLE);
				activity.modeImage.setImageResource(AirIconMapper.getModeIcon(item.getMode().value()));
				// Automatic wind uses an animated drawable that must be started explicitly; other
				// amounts map value() plus one to a static icon.
				if (item.getWind_amount() == WindAmount.AUTO) {
					activity.windAmountImage.setImageResource(R.drawable.img_anim_wind_amount);
					AnimationDrawable anim = (AnimationDrawable) activity.windAmountImage.getDrawable();
					anim.start();
				} else {
					activity.windAmountImage.setImageResource(AirIconMapper.getWindAmountIcon(item.getWind_amount().value() + 1));
				}
				// These three modes show no temperature icon.
				if (item.getMode() == AcMode.AUTO || item.getMode() == AcMode.DRY || item.getMode() == AcMode.WIND) {
					activity.tempImage.setVisibility(View.GONE);
					activity.tempUnitImage.setVisibility(View.GONE);
				} else {
					activity.tempImage.setVisibility(View.VISIBLE);
					activity.tempUnitImage.setVisibility(View.VISIBLE);
					activity.tempImage.setImageResource(AirIconMapper.getTempIcon(item.getTemp().value()));
				}
			}
		}
	}
}
