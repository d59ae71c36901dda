/*
 * Shows a strip of icon-and-label cells for a list of AirStateItem entries supplied by the caller,
 * rather than reading the remote's state itself. The constructor stores the list, inflates the
 * container, sizes the strip from the screen unit size and fills it. After setStates,
 * refreshStates has to be called for the new list to appear.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.LayoutMetrics;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Remote;

import java.util.Iterator;
import java.util.List;

/**
 * 遥控器空调状态条
 */
public class NewAirLittleStateLayoutInfo extends RelativeLayout
{
	/**
	 * Pixel size of one layout unit; the strip height and cell sizes are multiples of it.
	 */
	private int unitSize;
	
	private LinearLayout stateContainer;
	
	/**
	 * Held by reference, so changes the caller makes to this list show up on the next
	 * refreshStates; it must be non-null by then, because it is iterated directly.
	 */
	private List<AirStateItem> states;

	/**
	 * 构建空调状态条
	 * 
	 * @param context
	 */
	public NewAirLittleStateLayoutInfo(Context context, Remote remote, List<AirStateItem> states) 
	{
		super(context);
		// The list is stored first because refreshStates, at the end of the constructor, iterates
		// it.
		setStates(states);
		initViews();
		updateLayoutParams();
		refreshStates();
	}

	/**
	 * 更新布局
	 */
	private void updateLayoutParams()
	{
		// Same sizing as the icon-only strip: with unitSize 20, the strip is 80 pixels tall with
		// 20-pixel margins, or has a 40-pixel top margin on a large screen with large layout.
		unitSize = ScreenUtil.getInstance(getContext()).getUnitSize();
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, unitSize * 4);		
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
		
		// Like NewAirLittleStateLayout, this method clears the container first, so calling it
		// again shows only the current items.
		stateContainer.removeAllViews();
		// Each item inflates its own cell and fills it from getStatusIconRes and getStatusTextRes
		// rather than getIconRes.
		Iterator<AirStateItem> it = states.iterator();
		while(it.hasNext())
		{
			AirStateItem item = it.next();
			LinearLayout layout = (LinearLayout) inflate(getContext(), R.layout.item_air_state_info, null);
			ImageView image = (ImageView)layout.findViewById(R.id.imageState);
			TextView text = (TextView)layout.findViewById(R.id.textState);
			image.setImageResource(item.getStatusIconRes());
			text.setText(getResources().getString(item.getStatusTextRes()));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Cells are 2 units wide and 4 units tall, filling the strip's full height to leave
			// room for the text, with a fixed 10-pixel right margin.
			params.width = 2*unitSize;
			params.height = 4*unitSize;
			params.gravity = Gravity.CENTER_VERTICAL;
			params.rightMargin=10;
			layout.setLayoutParams(params);
			stateContainer.addView(layout);
		}	
	}	
	
	
	
	/**
	 * Only replaces the reference; the views keep showing the old items until refreshStates runs.
	 */
	public void setStates(List<AirStateItem> states){
		this.states = states;
	}

}
