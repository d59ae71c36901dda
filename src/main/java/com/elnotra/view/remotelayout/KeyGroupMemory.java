/*
 * Lays out a memory key group of two square key views side by side, inside a group twice as wide
 * as it is tall. The constructor sizes and places the group, then builds both keys disabled and
 * dimmed. addKey assigns type 815 to the left view and 816 to the right, enabling a view only when
 * its key carries infrared codes.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class KeyGroupMemory extends BaseKeyGroup {

	private KeyView leftKey;
	private KeyView rightKey;


	public KeyGroupMemory(KeyGroupVertex baseVertex, Remote remote,Handler mHandler) {
		super(baseVertex, remote,mHandler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + baseVertex);
		groupType = KeyGroup.KEY_GROUP_MEMORY_KEY;
		layoutKeys(baseVertex);
		updateLayout(baseVertex.getSize());
	}

	@Override
	public void layoutKeys(KeyGroupVertex vertex) {

		baseVertex = vertex;

		RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) getLayoutParams();
		if (groupParams == null) {
			groupParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// At size 4 the group is 8 by 4 cells; with cellWidth 15 and size 3 it is 15*8*3/4 = 90 by
		// 45, exactly fitting two 45-wide keys.
		groupParams.width = cellWidth * 8 * vertex.getSize() / 4;
		groupParams.height = cellWidth * 4 * vertex.getSize() / 4;

		groupParams.topMargin = cellWidth * vertex.getRow();
		// Row and column place the group on the grid; setMarginStart is used from API 17 onward.
		if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
			groupParams.setMarginStart(cellWidth * vertex.getColumn());
		}else{
			groupParams.leftMargin = cellWidth * vertex.getColumn();
		}

		this.setLayoutParams(groupParams);
	}

	@Override
	protected void updateLayout(int size) {

		leftKey = new KeyView(remote,handler);
		RelativeLayout.LayoutParams leftKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each key is a square half the group's width, anchored to opposite edges and centred
		// vertically, so together they cover the group exactly, since cellWidth*4*size/4 equals
		// cellWidth*size.
		leftKeyParams.width = cellWidth * 4 * size/4;
		leftKeyParams.height = cellWidth * 4 * size/4;
		leftKeyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
		leftKey.setLayoutParams(leftKeyParams);
        
        rightKey = new KeyView(remote,handler);
        RelativeLayout.LayoutParams rightKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        rightKeyParams.width = cellWidth * 4 * size/4;
        rightKeyParams.height = cellWidth * 4 * size/4;
        rightKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightKey.setLayoutParams(rightKeyParams);

		// Both keys stay at half alpha and disabled until addKey finds infrared codes for them;
		// alpha needs API 11.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			leftKey.setAlpha(0.5f);
			rightKey.setAlpha(0.5f);
		}
		leftKey.setEnabled(false);
		rightKey.setEnabled(false);

		keyViews.add(leftKey);
		keyViews.add(rightKey);

		addView(leftKey);
		addView(rightKey);
	}




	@Override
	public void setStyle(Theme style){
		// Only a changed theme is passed on to the two keys.
		if(this.style != style){
			this.style = style;
            leftKey.setStyle(style);
			rightKey.setStyle(style);
		}

	}

	@Override
	public void addKey(RemoteKey key) {

		if (key == null)
			return;

		Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());

		// Any other key type is ignored, and a later key without infrared codes leaves an already
		// enabled view enabled.
		switch (key.getType()) {

		case 815:
			leftKey.setKey(key);
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                    leftKey.setAlpha(1.0f);
                leftKey.setEnabled(true);

            }
			break;

		case 816:
			rightKey.setKey(key);
			if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                    rightKey.setAlpha(1.0f);
                rightKey.setEnabled(true);

			}
			break;
		}

	}

}
