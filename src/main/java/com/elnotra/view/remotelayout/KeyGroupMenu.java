/*
 * Builds a directional menu pad: four edge keys around a centre key, over a rounded background
 * chosen by theme, all inside a square group 14 cells wide at size 4. layoutKeys sizes and places
 * the group, and updateLayout creates the six child views. setStyle and addKey then act on those
 * views, so they rely on the constructor having run both. Every key and the background start
 * disabled and half transparent. addKey maps key types 817 to 821 onto the centre, top, bottom,
 * left and right views, enabling a view, and the shared background, once its key carries infrared
 * codes.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class KeyGroupMenu extends BaseKeyGroup {

	private ImageView backgroundView;
	private KeyView leftKey;
	private KeyView rightKey;
	private KeyView topKey;
	private KeyView bottomKey;
	private KeyView centerKey;

	public KeyGroupMenu(KeyGroupVertex baseVertex, Remote remote,Handler mHandler) {
		super(baseVertex, remote,mHandler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + baseVertex);
		groupType = KeyGroup.KEY_GROUP_MENU;
		layoutKeys(baseVertex);
		updateLayout(baseVertex.getSize());
	}

	@Override
	public void layoutKeys(KeyGroupVertex vertex) {
        baseVertex = vertex;
		Logger.w("BaseKeyGroup", "layoutGroup...................vertex.size = "+vertex.getSize());
		RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) getLayoutParams();
		if (groupParams == null) {
			groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width and height share one formula, so the pad stays square; with cellWidth 20 and size
		// 4 it is 20*14*4/4 = 280 pixels on each side.
		groupParams.width = cellWidth * 14*vertex.getSize()/4;
		groupParams.height = cellWidth * 14*vertex.getSize()/4;

		groupParams.topMargin = cellWidth * vertex.getRow();
		// setMarginStart needs API 17; earlier releases set leftMargin instead.
		if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
			groupParams.setMarginStart(cellWidth * vertex.getColumn());
		}else{
			groupParams.leftMargin = cellWidth * vertex.getColumn();
		}

		this.setLayoutParams(groupParams);
	}

	@Override
	protected void updateLayout(int size) {
		Logger.w("BaseKeyGroup", "initGroupViews...............size = "+size);

        leftKey = new KeyView(remote,handler);
		RelativeLayout.LayoutParams leftKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Side keys are tall strips, 5 cells wide and the full 14 cells high, so they overlap the
		// top and bottom strips at the corners.
		leftKeyParams.width = cellWidth * 5 * size/4;
		leftKeyParams.height = cellWidth * 14 * size/4;
		leftKeyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
		leftKey.setLayoutParams(leftKeyParams);
        
        rightKey = new KeyView(remote,handler);
        RelativeLayout.LayoutParams rightKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rightKeyParams.width = cellWidth * 5 * size/4;
        rightKeyParams.height = cellWidth * 14 * size/4;
        rightKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightKey.setLayoutParams(rightKeyParams);
        
        topKey = new KeyView(remote,handler);
        RelativeLayout.LayoutParams topKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom strips are 14 cells wide and 5 high; they are added after the side keys,
        // so they are drawn above them where the strips overlap in the corners.
        topKeyParams.width = cellWidth * 14 * size/4;
        topKeyParams.height = cellWidth * 5 * size/4;
        topKeyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topKey.setLayoutParams(topKeyParams);
        
        bottomKey = new KeyView(remote,handler);
        RelativeLayout.LayoutParams bottomKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomKeyParams.width = cellWidth * 14 * size/4;
        bottomKeyParams.height = cellWidth * 5 * size/4;
        bottomKeyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomKey.setLayoutParams(bottomKeyParams);
        
        centerKey = new KeyView(remote,handler);
        RelativeLayout.LayoutParams centerKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 6-cell centre square starts (14-6)/2 = 4 cells from each edge, inside the 5-cell
        // strips; the centre key is added last, so it draws above them.
        centerKeyParams.width = cellWidth * 6 * size/4;
        centerKeyParams.height = cellWidth * 6 * size/4;
        centerKeyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerKey.setLayoutParams(centerKeyParams);

		backgroundView = new ImageView(getContext());
		RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		backgroundView.setLayoutParams(backgroundParams);
		// Theme.black gets the dark shape; any other theme, including null, gets the white one.
		if(style == Theme.black)
			backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_black);
		else
			backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_white);

		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			leftKey.setAlpha(0.5f);
			rightKey.setAlpha(0.5f);
			topKey.setAlpha(0.5f);
			bottomKey.setAlpha(0.5f);
			centerKey.setAlpha(0.5f);
			backgroundView.setAlpha(0.5f);
		}
		leftKey.setEnabled(false);
		rightKey.setEnabled(false);
		topKey.setEnabled(false);
		bottomKey.setEnabled(false);
		centerKey.setEnabled(false);
		backgroundView.setEnabled(false);
		
		// keyViews receives only the five keys, not the background, in the order top, bottom,
		// left, right, centre.
		keyViews.add(topKey);
		keyViews.add(bottomKey);
		keyViews.add(leftKey);
		keyViews.add(rightKey);
		keyViews.add(centerKey);

		
		// Child order sets drawing order: the background goes first, so everything else is painted
		// over it.
		addView(backgroundView);
		addView(leftKey);
		addView(rightKey);
		addView(topKey);
		addView(bottomKey);
		addView(centerKey);
	}




	@Override
	public void setStyle(Theme style){
		// An unchanged theme is skipped; otherwise the background drawable is swapped and the
		// theme is passed to each of the five keys.
		if(this.style != style){
			this.style = style;
			if(style == Theme.black)
				backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_black);
			else
				backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_white);
			leftKey.setStyle(style);
			rightKey.setStyle(style);
			topKey.setStyle(style);
			bottomKey.setStyle(style);
			centerKey.setStyle(style);
		}

	}

	@Override
	public void addKey(RemoteKey key) {

		if (key == null)
			return;

		Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());

		// Types outside 817 to 821 have no effect; a key lacking infrared codes is still attached
		// to its view but leaves it dimmed and disabled.
		switch (key.getType()) {

		case 820:
			leftKey.setKey(key);
			if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

				if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
					leftKey.setAlpha(1.0f);
				leftKey.setEnabled(true);

				// The background turns on with the first key backed by infrared codes in any of
				// the five slots, and later keys leave it as it is.
				if(!backgroundView.isEnabled()){
					if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
						backgroundView.setAlpha(1.0f);
					backgroundView.setEnabled(true);
				}
			}
			break;

		case 821:
			rightKey.setKey(key);
			if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

				if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
					rightKey.setAlpha(1.0f);
				rightKey.setEnabled(true);

				if(!backgroundView.isEnabled()){
					if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
						backgroundView.setAlpha(1.0f);
					backgroundView.setEnabled(true);
				}
			}
			break;
		case 818:
            topKey.setKey(key);
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

				if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
					topKey.setAlpha(1.0f);
				topKey.setEnabled(true);

				if(!backgroundView.isEnabled()){
					if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
						backgroundView.setAlpha(1.0f);
					backgroundView.setEnabled(true);
				}
			}
            break;
        case 819:
            bottomKey.setKey(key);
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                    bottomKey.setAlpha(1.0f);
                bottomKey.setEnabled(true);

                if(!backgroundView.isEnabled()){
                    if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                        backgroundView.setAlpha(1.0f);
                    backgroundView.setEnabled(true);
                }
            }
            break;
        case 817:
            centerKey.setKey(key);
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                    centerKey.setAlpha(1.0f);
                centerKey.setEnabled(true);

                if(!backgroundView.isEnabled()){
                    if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                        backgroundView.setAlpha(1.0f);
                    backgroundView.setEnabled(true);
                }
            }
            break;
		}

	}

}
