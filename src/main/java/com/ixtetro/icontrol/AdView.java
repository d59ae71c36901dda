/*
 * A layout holding one ad image that sizes itself to the bitmap's aspect ratio and opens an Intent
 * when tapped. setAd sets the image and adds a one-shot layout pass that fixes the height. It then
 * picks one of two tap modes: a plain click that also logs an analytics event for the hosting
 * screen, or, when a second intent is given, a touch handler that splits the image into a left 70%
 * zone and a right 30% zone. tipMode, set from outside, only changes which analytics event is
 * logged.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;

public class AdView extends RelativeLayout {
	Context mContext;
	ImageView adImage;
	
	public AdView(Context context) {
		super(context);
		
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.layout_ad, this);
		adImage = (ImageView)findViewById(R.id.ad_img);
		
	}

	/**
	 * Selects the offline variants of the no-IR page events in showActivityTip and has no effect
	 * on other screens.
	 */
	boolean tipMode = false;
	/**
	 * Logs the ad click under an event chosen by which activity hosts the view and, for two of the
	 * hosts, by whether the system language is simplified or traditional Chinese. Other hosts log
	 * nothing. mContext must be an Activity or the cast throws.
	 */
	final void showActivityTip() {
		
		if(((Activity)mContext).getComponentName().getClassName().equals(NoIrTipActivity.class.getName())) {

			Language language = Language.getSystemDefault();
			switch(language) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				if(tipMode)
					com.elnotra.util.AnalyticsEvents.trackNoIrPageOfflineChineseAdsClick(mContext);
				else
					com.elnotra.util.AnalyticsEvents.trackNoIrPageAdsClick(mContext);
				break;
			default:
				if(tipMode)
					com.elnotra.util.AnalyticsEvents.trackNoIrPageOfflineEnglishAdsClick(mContext);
				else
					com.elnotra.util.AnalyticsEvents.trackNoIrPageEnglishAdsClick(mContext);
				break;
			}
		} else if(((Activity)mContext).getComponentName().getClassName().equals(BaseRemoteActivity.class.getName())) {
			com.elnotra.util.AnalyticsEvents.trackRemotePageAdsClick(mContext);
		} else if(((Activity)mContext).getComponentName().getClassName().equals(MachineTypeSelectActivity.class.getName())) {
			
		
			Language language = Language.getSystemDefault();
			switch(language) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				com.elnotra.util.AnalyticsEvents.trackSelectMachineTypeAdsClick(mContext);
				
				break;
				
			default:
				com.elnotra.util.AnalyticsEvents.trackSelectMachineTypeEnglishAdsClick(mContext);
			}
		}
	}
	
	private void bindClickHandlers(final Intent intent, final Intent rightIntent) {
		// Only one of the two listeners stays active, because each branch clears the other; a view
		// reused with different intents doesn't keep the old handler.
		if(rightIntent == null) {
			adImage.setOnTouchListener(null);
			adImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(intent != null) 
					{
						showActivityTip();
						mContext.startActivity(intent);
					}
					
				}
			});
		} else { 
			adImage.setOnClickListener(null);
			adImage.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					boolean consumed = false;
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						// Integer split: a width of 1000 gives 700, so a press at x=750 opens
						// rightIntent and a press at x=600 opens intent. The launch happens on
						// ACTION_DOWN, and no analytics event is logged on this path.
						if(event.getX() > (adImage.getWidth()*7/10)) {
							
							mContext.startActivity(rightIntent);
						} else {
							
							mContext.startActivity(intent);
						}
						
						consumed = true;
					}
					
					
					return consumed;
				}
			});
		}
	}
	
	public void setAd(final Bitmap ad, Intent clickIntent, final Intent rightIntent) {
		adImage.setImageBitmap(ad);
		adImage.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				// The height is set only on the first layout. Later passes, including the one the
				// new layout params trigger, do nothing.
				boolean isFirst = true;

				@Override
				public void onGlobalLayout() {
					if (isFirst) {
						isFirst = false;
						ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
						
						// Keeps the bitmap's aspect ratio at the measured width: a 1080-wide view
						// and a 600x200 bitmap give 1080*200/600 = 360.
						layoutParams.height = (int) (1.0*adImage.getMeasuredWidth()
								*ad.getHeight()
								/(ad.getWidth()*1.0));
						adImage.setLayoutParams(layoutParams);
					}
				}
			});
		
		final Intent intent = clickIntent;
		bindClickHandlers(intent, rightIntent);
	}

	public void setTipMode(boolean tipMode) {
		this.tipMode = tipMode;
	}
}
