/*
 * Builds the info badge for one air-conditioner key on a remote layout, made of an icon plus the
 * key's name above or below it. The constructor inflates the item layout, then calls initViews and
 * then updateLayoutParams. initViews picks the icon and the text position from the key type, and
 * updateLayoutParams uses that position to size and place the view on a grid. A Handler can later
 * swap the icon by index.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.BitmapHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.LanguageHelper;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

public class AirKeyInfoView extends RelativeLayout
{
	private Context mContext;
	private ImageView keyImage;
	/**
	 * 空调按键信息对应的图片资源
	 */
	List<Integer> iconResIds = new ArrayList<Integer>();
	/**
	 * Drives both the icon and text choice in initViews and the grid-entity lookup in
	 * updateLayoutParams.
	 */
	private final AirKeyType keyType;
	private List<LayoutItem> keyItems;

	private boolean showText = true;	// 是否显示按键text文字。默认显示
	/**
	 * Set by initViews before updateLayoutParams reads it, so the badge is shifted up only when
	 * text is above.
	 */
	private int textDirection = 0;      // 文字显示方位，0上，1下

	private Handler messageHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// The message code is used as an index into iconResIds to pick the icon to show.
			int index=msg.what;
			setKeyImage(iconResIds.get(index));
		};
	};

	public AirKeyInfoView(Context context, AirKeyType keyType, Remote remote, List<LayoutItem> keyItems){
		
		super(context);
		this.mContext = context;
		this.keyType = keyType;
		this.keyItems = keyItems;
		LayoutInflater.from(context).inflate(R.layout.item_key_info, this);
		// Must run before updateLayoutParams, because it fixes textDirection, which decides the
		// top margin.
		initViews();
		updateLayoutParams();
	}

	private void updateLayoutParams(){

		int unitSize = ScreenUtil.getInstance(getContext()).getUnitSize();
		KeyGroupVertex entity = keyType.getKeyEntity();

		// Each keyItems entry whose type matches overwrites entity, so the last match wins; with
		// no match the key type's own entity is kept.
		for (LayoutItem item : keyItems){

			entity = item.getType() == this.keyType.getType() ? item.getEntity() : entity;
		}

		// Width is size times unit and height is 1.8 times that, leaving room for text; for
		// example, size 4 and unit 10 give 40 by 72.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(entity.getSize() * unitSize, (int) (entity.getSize() * unitSize * 1.8));
		// Above that SDK level the start margin is set, which respects right-to-left layouts;
		// older levels use the plain left margin.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN){
            param.setMarginStart(entity.getColumn() * unitSize);
		}else{
            param.leftMargin = entity.getColumn() * unitSize;
		}// 文字在上方时, 向上留出0.8倍按键尺寸的高度

		if (textDirection == 0)
		{
			// For example, row 5, size 4 and unit 10 give 50 - 32 = 18.
			param.topMargin = entity.getRow() * unitSize - (int) (entity.getSize() * unitSize * 0.8);
		}
		else
		{
			param.topMargin = entity.getRow() * unitSize;
		}

		setLayoutParams(param);
	}
	
	final void setKeyImage(int resid){
		
		 this.keyImage.setImageBitmap(BitmapHelper.getCachedRawBitmap(resid, getContext()));
	}

	
	private void initViews(){
		
		keyImage = (ImageView)findViewById(R.id.imgKeyInfo);
		
		switch(keyType){
			case POWER:
				iconResIds.add(R.drawable.info_air_power1);
				textDirection = 1;
				break;
			case MODE:
				// Only language codes 0 and 1 get the info_air_mode0 icon; every other code uses
				// mode0.
				if (LanguageHelper.getLang() == 0 || LanguageHelper.getLang() == 1) {
					iconResIds.add(R.drawable.info_air_mode0);
				} else {
					iconResIds.add(R.drawable.mode0);
				}
				textDirection = 1;
				showText = false;
				break;
			case WINDAMOUT:
				iconResIds.add(R.drawable.info_air_wind0);
				break;
			case DIRECTION_HORIZON:
				iconResIds.add(R.drawable.info_air_horizon0);
				break;
			case DIRECTION_VERTICAL:
				iconResIds.add(R.drawable.info_air_vertical0);
				break;
			case WIND_DERECTION:
				iconResIds.add(R.drawable.info_air_direct0);
				break;
			case WARM:
				iconResIds.add(R.drawable.info_air_warm0);
				textDirection = 1;
				break;
			case COOL:
				iconResIds.add(R.drawable.info_air_cool0);
				textDirection = 1;
				break;
			case TIME:
				iconResIds.add(R.drawable.info_air_clock0);
				textDirection = 1;
				break;
			case CUSTOM:
				iconResIds.add(R.drawable.info_air_more0);
				textDirection = 1;
				break;
			default:
				break;
		}

		// 平板大屏情况下，按键信息的文字置于图标下面
		if (ScreenUtil.isLargeScreen() && ScreenUtil.getInstance(mContext).isTablet())
		{
			// Runs after the switch, so on large-screen tablets it overrides any type's choice and
			// always puts text below.
			textDirection = 1;
		}
		// Shows the first icon; each named case adds exactly one.
		setKeyImage(iconResIds.get(0));
		
		//设置按键图标文字
		final RelativeLayout textLayoutUp = (RelativeLayout)findViewById(R.id.textLayoutUp);
		final RelativeLayout textLayoutDown = (RelativeLayout)findViewById(R.id.textLayoutDown);
		final TextView txtKeyNameDown = (TextView)findViewById(R.id.textDown); 
		final TextView txtKeyNameUp = (TextView)findViewById(R.id.textUp);

		// 依据方位显示文本
		if ( textDirection == 0 )
		{
			// Only one of the two text layouts is visible at a time, matching textDirection.
			textLayoutDown.setVisibility(View.GONE);
			textLayoutUp.setVisibility(View.VISIBLE);
			if ( showText )
			{
				txtKeyNameUp.setText(RemoteUtils.getKeyTypeName(keyType.getType()));
			}
			else
			{
				txtKeyNameUp.setText("");
			}

		}
		else
		{
			textLayoutUp.setVisibility(View.GONE);
			textLayoutDown.setVisibility(View.VISIBLE);
			txtKeyNameDown.setText(RemoteUtils.getKeyTypeName(keyType.getType()));
			if ( showText )
			{
				txtKeyNameDown.setText(RemoteUtils.getKeyTypeName(keyType.getType()));
			}
			else
			{
				txtKeyNameDown.setText("");
			}
		}
	}
	
	
}
