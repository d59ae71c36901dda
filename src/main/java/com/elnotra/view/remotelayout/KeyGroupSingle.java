/*
 * Shows one square key at a grid position, 4 cells wide at size 4. The constructor fixes the
 * group's size and margins, then creates the key view disabled and dimmed. addKey attaches the
 * remote key and enables it when it has infrared codes or is one of three exempt types; for type
 * 852 it enlarges both the group and the key by a quarter.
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

public class KeyGroupSingle extends BaseKeyGroup {

	private KeyView singleKey;

	public KeyGroupSingle(KeyGroupVertex baseVertex, Remote remote,Handler mHandler) {
		super(baseVertex, remote,mHandler);
		Logger.d("BaseKeyGroup", "KeyGroupSingle.............vertex = " + baseVertex);
		groupType = KeyGroup.KEY_GROUP_SINGLE;
		layoutKeys(baseVertex);
		updateLayout(baseVertex.getSize());
	}

	@Override
	public void layoutKeys(KeyGroupVertex vertex) {

		Logger.w("BaseKeyGroup", "layoutGroup.................vertex.size = "+vertex.getSize());
		baseVertex = vertex;
		RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) getLayoutParams();
		// Size is set only when the group has no params yet; a later call that reuses existing
		// params keeps the old size and moves only the margins.
		if (groupParams == null) {
			groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			groupParams.width = cellWidth * 4*vertex.getSize()/4;
			groupParams.height = cellWidth * 4*vertex.getSize()/4;
		}
		groupParams.topMargin = cellWidth * vertex.getRow();
		if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
			groupParams.setMarginStart(cellWidth * vertex.getColumn());
		}else{
			groupParams.leftMargin = cellWidth * vertex.getColumn();
		}
		Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+groupParams.width+",groupParams.height="+groupParams.height);
		Logger.v("BaseKeyGroup", "KeyGroupSingle.............groupParams.topMargin = "+groupParams.topMargin+",groupParams.leftMargin="+groupParams.leftMargin);

		this.setLayoutParams(groupParams);
	}

	@Override
	protected void updateLayout(int size) {

		singleKey = new KeyView(remote,handler);

		// The key has no alignment rules, so it sits at the group's top-left; at its initial size
		// it fills the group exactly, e.g. cellWidth 20 and size 4 give 80 by 80 for both.
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(cellWidth * 4 * size/4,cellWidth * 4 * size/4);
        singleKey.setLayoutParams(btnParams);


		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			singleKey.setAlpha(0.5f);
		}
		singleKey.setEnabled(false);

		keyViews.add(singleKey);

		addView(singleKey);
	}




	@Override
	public void setStyle(Theme style){
		if(this.style != style){
			this.style = style;

            singleKey.setStyle(style);
		}

	}

	@Override
	public void addKey(RemoteKey key) {

		if (key == null)
			return;

		Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());

		singleKey.setKey(key);
		// these key types are enabled even without infrared codes
		if (key.getType() == 2001 || key.getType() == 2002 || key.getType() == 2003 || (key.getInfrareds() != null && key.getInfrareds().size() > 0)) {

			if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
				singleKey.setAlpha(1.0f);
			singleKey.setEnabled(true);

		}

        // Both params are non-null here because the constructor has already applied them in
        // layoutKeys and updateLayout.
        RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) getLayoutParams();
        RelativeLayout.LayoutParams keyParams = (RelativeLayout.LayoutParams) singleKey.getLayoutParams();
		switch (key.getType()){
			// These types keep the current size; the params are simply applied again.
			case -90:
            case 2001:
				groupParams.width = groupParams.width;
				groupParams.height = groupParams.height;
                setLayoutParams(groupParams);

                keyParams.width = keyParams.width;
                keyParams.height = keyParams.height;
				singleKey.setLayoutParams(keyParams);
                Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+groupParams.width+",groupParams.height="+groupParams.height);
				break;

			// Scales by 5/4, dividing after the multiply, so an 80-pixel group and key both become
			// 100 pixels.
			case 852:
				groupParams.width = groupParams.width*5/4;
				groupParams.height = groupParams.height*5/4;
                setLayoutParams(groupParams);

				keyParams.width = keyParams.width*5/4;
				keyParams.height = keyParams.height*5/4;
				singleKey.setLayoutParams(keyParams);
                Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+groupParams.width+",groupParams.height="+groupParams.height);
				break;
            default:
                break;
		}
        // The key is made visible at the end of every addKey, whatever its type.
        singleKey.setVisibility(VISIBLE);

	}

}
