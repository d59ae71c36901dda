/*
 * Serves as the base layout for a group of MatchKeyView keys placed on a grid. The constructor
 * takes the theme from the device type, gives the group a random uuid, and sets both unit and
 * cellWidth to the screen's grid unit. Orientation is horizontal only when the screen is landscape
 * and horizontal layout is enabled. Subclasses build their child views in initViews and bind keys
 * in layoutKey.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class MatchBaseKeyGroup extends RelativeLayout {

	protected Remote remote;
	protected Theme style;
	protected List<MatchKeyView> keyViews = new ArrayList<MatchKeyView>();
	int sdkVersion = Build.VERSION.SDK_INT;

	protected KeyGroupVertex vertex, baseVertex;
	protected KeyGroup groupType;
	protected String uuid;
	protected int unit, cellWidth;
	protected Handler handler;
	protected IControlApplication app;
	protected ScreenOrientation orientation;
	public String getUuid() {
		return uuid;
	}

	public MatchBaseKeyGroup(KeyGroupVertex vertex, Remote remote, Handler handler) {
		super(IControlApplication.getAppContext());
		this.app = IControlApplication.getInstance();
		this.remote = remote;

		style = Theme.fromValue(IControlApplication.getDeviceType());

		this.vertex = vertex;
		this.handler = handler;
		uuid = UUID.randomUUID().toString();
		cellWidth = unit = ScreenUtil.getInstance(getContext()).getGridUnit();

		if(ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscape() && ScreenUtil.isHorizontalEnabled()){
			orientation = ScreenOrientation.horizontal;
		}else{
			orientation = ScreenOrientation.vertical;
		}
	}

	/**
	 * Collects the matching positions into a separate list before calling removeAll, so the key's
	 * list is not changed while it is being iterated. This edits each key's own position list for
	 * the current orientation.
	 */
	public void removePositionsForOrientation(){
		if(keyViews != null){
			for(MatchKeyView keyView : keyViews){
				if(keyView != null && keyView.getKey() != null){  //移除当前横竖屏的KeyPositions
					List<KeyPosition> removedPositions = new ArrayList<KeyPosition>();
					for(KeyPosition position: keyView.getKey().getPositions()){
						if(position.getOrientation() == orientation.value()){
							removedPositions.add(position);
						}
					}
					keyView.getKey().getPositions().removeAll(removedPositions);
				}
			}
		}
	}
	public abstract void layoutKey(RemoteKey key,boolean isOnSend);

	protected abstract void initViews(int size);

}
