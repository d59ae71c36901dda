/*
 * Builds a floating button by inflating float_layout into this RelativeLayout and placing it from
 * a saved FloatConfig. When no config is saved, it falls back to right alignment at three fifths
 * of the screen height minus the status bar. The button gets a cached bitmap background and a
 * FloatViewTouchListener bound to this view. A VoiceDialog owned by the view is reached through
 * stopVoice and release, and release dismisses and destroys it.
 */
package com.elnotra.app;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnotra.entity.FloatConfig;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.voice.util.VoiceDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;

public class FloatView extends RelativeLayout {
	private Button floatButton;
	RelativeLayout.LayoutParams layoutParams;
	FloatConfig floatConfig;
	int statusBarHeight = 0;
	LinearLayout floatLayout;
	private VoiceDialog voiceHelper;
	int screenWidth = 0;
	int screenHeight = 0;
	
	
	public FloatView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		voiceHelper = new VoiceDialog(context);
		floatLayout = (LinearLayout) inflater.inflate(
				R.layout.float_layout, null);
		 
		floatButton = (Button)floatLayout.findViewById(R.id.float_id);
		
		floatConfig = VariableManager.getInstance().getFloatViewLayout();
		
		// The field initializer has already set statusBarHeight to 0, so this block always runs on
		// construction.
		if(statusBarHeight == 0){
			statusBarHeight = this.getStatusBarHeight();
			ScreenUtil.init(context);
			screenWidth = ScreenUtil.screenWidth;
			ScreenUtil.init(context);
			screenHeight = ScreenUtil.screenHeight;
		}
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(floatConfig == null){
			floatConfig = new FloatConfig();
			floatConfig.setAlignParent(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Example: screenHeight 1920 and status bar 72 give (1920 - 72) * 3 / 5 = 5544 / 5,
			// truncated to 1108 pixels of top margin.
			floatConfig.setMarginTop((screenHeight - statusBarHeight) * 3 / 5);
		}
		
		layoutParams.topMargin = floatConfig.getMarginTop();
		// An alignParent of -1 means no parent-alignment rule, so the saved left margin fixes the
		// horizontal position instead.
		if(floatConfig.getAlignParent() == -1){
			layoutParams.leftMargin = floatConfig.getMarginLeft();
		}else{
			layoutParams.addRule(floatConfig.getAlignParent());
		}
		
		floatButton.setOnTouchListener(new FloatViewTouchListener(this));
		
		// setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
		// setBackgroundDrawable with the same bitmap.
		if(DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN){
            floatButton.setBackground(new BitmapDrawable(BitmapHelper.getCachedArgbBitmap(R.drawable.floatbtn, context)));
        }else{
            floatButton.setBackgroundDrawable(new BitmapDrawable(BitmapHelper.getCachedArgbBitmap(R.drawable.floatbtn, context)));
        }
		addView(floatLayout, layoutParams);
		
	}
	
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		// Looks up the platform dimension by name; a result of 0 means it was not found, and the
		// height then stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0){
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}
	
	public void hideButton(){
		if(floatButton != null){
			floatButton.setVisibility(View.GONE);
		}
	}
	
	public void showButton(){
		if(floatButton != null){
			floatButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void stopVoice(){
		voiceHelper.startVoiceInput();
	}
	
	public void release(){
		voiceHelper.dismiss();
		voiceHelper.destory();
	}
	
	

}
