/*
 * Shows a horizontal strip of small icons, one for each air-conditioner feature currently switched
 * on for a remote. The constructor inflates the container, sizes the strip from the screen unit
 * size and fills it once. refreshStates can be called again later to re-read the state from
 * RemoteStateManager. A list of AirStateItem entries is kept across calls: an item is added when
 * its feature turns on and removed when it turns off, and the icons are rebuilt in that list's
 * order. getStates hands out that same list.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.LayoutMetrics;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AidHotState;
import com.ixtetro.remote.entity.AnionState;
import com.ixtetro.remote.entity.ComfortState;
import com.ixtetro.remote.entity.FlashState;
import com.ixtetro.remote.entity.LightState;
import com.ixtetro.remote.entity.MuteState;
import com.ixtetro.remote.entity.PowerSavingState;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.SleepState;
import com.ixtetro.remote.entity.SuperState;
import com.ixtetro.remote.entity.TempDisplayType;
import com.ixtetro.remote.entity.WetState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 遥控器空调状态条
 */
public class NewAirLittleStateLayout extends RelativeLayout
{
	/**
	 * Pixel size of one layout unit from ScreenUtil; the strip height, margins and icon sizes are
	 * all multiples of it.
	 */
	private int unitSize;
	
	private LinearLayout stateContainer;
	
	private Remote remote;
	
	/**
	 * Persists between refreshes and keeps insertion order, which decides the icon order; it is
	 * created on the first refresh.
	 */
	private List<AirStateItem> states;

	/**
	 * 构建空调状态条
	 * 
	 * @param context
	 */
	public NewAirLittleStateLayout(Context context, Remote remote) 
	{
		super(context);
		this.remote = remote;
		initViews();
		updateLayoutParams();
		refreshStates();
	}

	/**
	 * 更新布局
	 */
	private void updateLayoutParams()
	{
		// With unitSize 20, the strip is 80 pixels tall with start and top margins of 20. On a
		// large screen with large layout, the top margin becomes 40 and the start margin becomes
		// largeScreenMargin units.
		unitSize = ScreenUtil.getInstance(getContext()).getUnitSize();
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, unitSize * 4);		
		// setMarginStart needs API 17, which is above JELLY_BEAN; older versions put the same
		// values in leftMargin.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN)
		{
			if(ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen() && ScreenUtil.isLargeLayout())
			{
				params.setMarginStart(LayoutMetrics.largeScreenMargin * unitSize);
				params.topMargin = 2 * unitSize;
			}else
			{
				params.setMarginStart(unitSize);
				params.topMargin = unitSize;			
			}
		}else 
		{
			if(ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen() && ScreenUtil.isLargeLayout())
			{
				params.leftMargin = LayoutMetrics.largeScreenMargin * unitSize;
				params.topMargin = 2 * unitSize;
			}else
			{
				params.leftMargin = unitSize;
				params.topMargin = unitSize;				
			}
		}
		setLayoutParams(params);
	}
	
	private void initViews()
	{
		View rootView = inflate(getContext(), R.layout.layout_air_state, null);
		stateContainer = (LinearLayout) rootView.findViewById(R.id.ly_container);
		addView(rootView);
	}
	
	/**
	 * 刷新遥控器状态
	 */
	public void refreshStates()
	{
		
		if(states == null)
		{
			states = new ArrayList<AirStateItem>();
		}
		// Icons are cleared before the power check, so with the power off the strip is blank while
		// the list keeps its earlier items.
		stateContainer.removeAllViews();
		AcState as = RemoteStateManager.getInstance().getAirState(remote);
		if(as.getPower() != PowerState.POWER_OFF)
		{
			// Each block builds a probe item for one feature code, and contains and remove match
			// it through AirStateItem.equals. A flag that is neither ON nor OFF leaves the list
			// unchanged for that feature.
			AirStateItem mute = new AirStateItem(804, as);
			if(as.getMute() == MuteState.MUTE_ON)
			{
				// The contains check keeps duplicates out, so a feature that stays on across
				// refreshes keeps its original position.
				if(!states.contains(mute))
				{
					states.add(mute);				
				}
			}else
			{
				if(as.getMute() == MuteState.MUTE_OFF)
				{	
					if(states.contains(mute))
					{	
						states.remove(mute);
					}
				}				
			}
			
			AirStateItem light = new AirStateItem(871, as);
			if(as.getLight() == LightState.LIGHT_ON)
			{				
				if(!states.contains(light))
				{	
					states.add(light);
				}
			}else
			{
				if(as.getLight() == LightState.LIGHT_OFF)
				{
					if(states.contains(light))
					{
						states.remove(light);
					}
				}				
			}
			
			AirStateItem superMode = new AirStateItem(872, as);
			if(as.getSuper_mode() == SuperState.SUPER_ON)
			{
				if(!states.contains(superMode))
				{
					states.add(superMode);				
				}
			}else
			{
				if(as.getSuper_mode() == SuperState.SUPER_OFF)
				{
					if(states.contains(superMode))
					{
						states.remove(superMode);
					}
				}				
			}
			
			AirStateItem sleep = new AirStateItem(873, as);
			if(as.getSleep() == SleepState.SLEEP_ON)
			{
				if(!states.contains(sleep))
				{
					states.add(sleep);				
				}
			}else
			{
				if(as.getSleep() == SleepState.SLEEP_OFF)
				{
					if(states.contains(sleep))
					{
						states.remove(sleep);				
					}
				}				
			}
			
			AirStateItem flash = new AirStateItem(874, as);
			if(as.getFlash_air() == FlashState.FLASH_ON)
			{
				if(!states.contains(flash))
				{
					states.add(flash);				
				}
			}else
			{
				if(as.getFlash_air() == FlashState.FLASH_OFF)
				{
					if(states.contains(flash))
					{
						states.remove(flash);				
					}
				}				
			}
			
			AirStateItem hot = new AirStateItem(875, as);
			if(as.getHot() == AidHotState.AIDHOT_ON)
			{
				if(!states.contains(hot))
				{
					states.add(hot);				
				}
			}else
			{
				if(as.getHot() == AidHotState.AIDHOT_OFF)
				{
					if(states.contains(hot))
					{
						states.remove(hot);				
					}
				}				
			}
			
			AirStateItem wet = new AirStateItem(877, as);
			if(as.getWet() == WetState.WET_ON)
			{
				if(!states.contains(wet))
				{
					states.add(wet);				
				}
			}else
			{
				if(as.getWet() == WetState.WET_OFF)
				{
					if(states.contains(wet))
					{
						states.remove(wet);				
					}
				}				
			}
			
			AirStateItem anion = new AirStateItem(878, as);
			if(as.getAnion() == AnionState.ANION_ON)
			{
				if(!states.contains(anion))
				{
					states.add(anion);				
				}
			}else
			{
				if(as.getAnion() == AnionState.ANION_OFF)
				{
					if(states.contains(anion))
					{
						states.remove(anion);				
					}
				}				
			}
			
			AirStateItem powerSaving = new AirStateItem(879, as);
			if(as.getPower_saving() == PowerSavingState.POWER_SAVING_ON)
			{
				if(!states.contains(powerSaving))
				{
					states.add(powerSaving);				
				}
			}else
			{
				if(as.getPower_saving() == PowerSavingState.POWER_SAVING_OFF)
				{
					if(states.contains(powerSaving))
					{
						states.remove(powerSaving);				
					}
				}				
			}
			
			AirStateItem comfort = new AirStateItem(880, as);
			if(as.getComfort() == ComfortState.COMFORT_ON)
			{
				if(!states.contains(comfort))
				{
					states.add(comfort);				
				}
			}else
			{
				if(as.getComfort() == ComfortState.COMFORT_OFF)
				{
					if(states.contains(comfort))
					{
						states.remove(comfort);				
					}
				}				
			}
			
			AirStateItem check = new AirStateItem(881, as);
			// Unlike the toggles, this item is removed and re-added whenever any temperature
			// display is set, so it moves to the end of the list on each such refresh.
			if(as.getTemp_display() == TempDisplayType.DISPLAY_NONE)
			{
				if( states.contains(check))
				{	
					 states.remove(check);
				}
			}else
			{
				states.remove(check);
				 states.add(check);
			}				
			
			// Rebuilds one image view per item in list order; an empty list leaves the strip
			// blank.
			if(!(states.size() == 0))
			{
				Iterator<AirStateItem> iterator = states.iterator();
				while(iterator.hasNext())
				{
					AirStateItem item = iterator.next();
					ImageView imageView = new ImageView(getContext());
					imageView.setImageResource(item.getIconRes());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// Icons are 2 units square, half of the strip's 4-unit height, and are centred
					// vertically with a fixed 10-pixel right margin that does not scale with
					// unitSize.
					params.width = 2 * unitSize;
					params.height = 2 * unitSize;
					params.gravity = Gravity.CENTER_VERTICAL;
					params.rightMargin=10;
					imageView.setLayoutParams(params);
					stateContainer.addView(imageView);
				}				
			}			
		}
	}	
	
	/**
	 * Returns the live list rather than a copy, so later refreshes change what a caller already
	 * holds.
	 */
	public List<AirStateItem> getStates()
	{
		return states;
	}
}
