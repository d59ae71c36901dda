/*
 * Builds and runs an air-conditioner remote screen: a scroll view holds a temperature dashboard,
 * one view per supported air key type, a small state panel and any other keys saved in the layout.
 * The same key views are shared across display, an edit mode (drag, hide, add), commit through
 * resetRelayout, which writes positions to the database, and cancelRelayout, which restores the
 * previous set. A local broadcast keyed by remote id keeps the dashboard, state panel and keys in
 * sync after an infrared send. A separate guide overlay, with info views drawn on top, turns the
 * "vaiable_voice_setting" preference off while shown and restores it when removed.
 */
package com.elnotra.view.remotelayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.AppPreferences;
import com.elnotra.view.MyScrollView;
import com.elnotra.view.PulseView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.log.RemoteHelper;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives onKeyDropped when a minor key is deleted while editing.
 */
public class AirRemoteLayoutNew extends RemoteLayout implements com.elnotra.view.remotelayout.OnKeyDropListener{

	Remote remote;
	/**
	 * Layout items loaded from the database for this remote; the same list object is passed to
	 * every key view and is rebuilt in place by resetRelayout.
	 */
	List<LayoutItem> keyInfos;
	List<AirKeyView> airKeyViews = new ArrayList<>();
	/**
	 * Main keys hidden during the current edit session that can come back through cancelRelayout
	 * or moveKeyIntoRemoteLayout.
	 */
	private List<AirKeyView> removedKeyViews = new ArrayList<>();
	private List<RemoteKeyView> minorKeyViews = new ArrayList<>();
	/**
	 * Minor keys added during the current edit session; resetRelayout moves them into
	 * minorKeyViews and cancelRelayout discards them.
	 */
	private List<RemoteKeyView> addedMinorKeyViews = new ArrayList<>();
	/**
	 * Minor keys deleted this session whose positions were not flagged as cleared, kept so
	 * cancelRelayout can put them back.
	 */
	private List<RemoteKeyView> hiddenMinorKeyViews = new ArrayList<>();
	/**
	 * Every view showOverlay adds to this layout directly, so removeOverlay can take them all off
	 * together.
	 */
	private List<View> overlayViews = new ArrayList<>();

	private Handler handler;
	NewAirLittleStateLayout littleStateLayout;
	DashBoard dashBoard;
	/**
	 * Set when a non-DIY remote has a type 811 key with fewer than 30 infrared entries; the toast
	 * then appears on the first matching refresh broadcast only.
	 */
	boolean showVoiceTip = false;

	private RemoteLayoutMode mode;
	private Context context;

	/**
	 * Found lazily in setMode: the key view with type code 2003, handed to dragged keys as their
	 * delete target or callback.
	 */
	private AirKeyView tempKeyView = null;
	private MyScrollView scrollView;
	private RelativeLayout contentLayout;
	/**
	 * Value of "vaiable_voice_setting" saved before the overlay forces it off, written back by
	 * removeOverlay.
	 */
	private boolean voiceSettingBackup;
	
	/**
	 * In preview, pulse guide views are drawn over the key groups and layoutScreen leaves the
	 * first-enter counter alone.
	 */
	private boolean inPreview;


	public AirRemoteLayoutNew(Context context, Remote remote, Handler handler, boolean inPreview) {
		super(context, remote, handler);
		this.inPreview = inPreview;
		this.remote = remote;
		this.handler = handler;
		this.context = context;
		mode = RemoteLayoutMode.NORMAL;
		// Registered here and released only in destroy, so every instance must be destroyed to
		// stop receiving refresh broadcasts.
		registerStateReceiver();
		keyInfos = DataBaseManager.getInstance().getRemoteLayouts(remote.getId());
		
		if(!RemoteHelper.isDiyRemote(remote)){
			for (RemoteKey remoteKey : remote.getKeys()) {
				if(remoteKey.getType() == 811 && remoteKey.getInfrareds()!=null && remoteKey.getInfrareds().size()<30){
					showVoiceTip = true;
				}
			}
		}

		// Inflated without a parent; the explicit MATCH_PARENT params below give it its size.
		scrollView = (MyScrollView) LayoutInflater.from(context).inflate(R.layout.new_air_content, null);
		contentLayout = (RelativeLayout) scrollView.findViewById(R.id.rlLayout);
		addView(scrollView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));

		if(Theme.fromValue(IControlApplication.getDeviceType()) == Theme.black){
			setBackgroundColor(ContextCompat.getColor(mContext, R.color.remote_bg_black));
		}else {
			setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		}
	}

	/**
	 * The dashboard is created once, but each call replaces its temperature listener and adds it
	 * to the content layout.
	 */
	private void addDashBoard(){
		if(dashBoard == null){
			dashBoard = new DashBoard(getContext(), remote);
			dashBoard.setScrollView(scrollView);
		}
		dashBoard.setTempListener(new TempListener() {

			@Override
			public void setTemp(int temp) {
				AcState acState = RemoteStateManager.getInstance().getAirState(remote);
				// Sends the whole state with power forced on, keeping the stored mode and wind and
				// changing only the temperature, e.g. 26 becomes AcTemperature.fromValue(26).
				boolean result = InfraredSender.getInstance().sendAirState(remote, PowerState.POWER_ON, acState.getMode(), acState.getWind_amount(), AcTemperature.fromValue(temp));
				if(result){
					if(mContext!=null){
						Intent intent = new Intent();
						// On a successful send, the refresh broadcast with this remote's id
						// reaches this instance's own receiver and any other registered receiver.
						intent.setAction("action_air_remote_state_refrash_screen");
						intent.putExtra("REMOTE_ID", remote.getId());
						LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcast(intent);
					}
				}
			}
		});
		contentLayout.addView(dashBoard);
	}
	
	/**
	 * The first call builds the views; later calls only re-add the existing views to the content
	 * layout.
	 */
	private void addKeyViews(){
		if(airKeyViews.size() == 0){
			boolean hasType870 = false;
			for (RemoteKey remoteKey : remote.getKeys()) {
				if(remoteKey.getType() == 870){
					hasType870 = true;
				}
			}
			// A type is shown when the saved layout has an item with its type code, or when there
			// is no saved layout; CUSTOM is always shown.
			for(AirKeyType type : AirKeyType.values()){
				boolean pass = false;
				if(keyInfos != null && keyInfos.size() > 0){
					for(LayoutItem keyInfo:keyInfos){
						if(keyInfo.getType() == type.getType()){
							pass = true;
							break;
						}
					}
				}else{
					pass = true;
				}
				if(pass || type == AirKeyType.CUSTOM){
					// Exactly one direction control survives: with a type 870 key
					// DIRECTION_VERTICAL is dropped, otherwise WIND_DERECTION is dropped.
					if(hasType870){
						if(type == AirKeyType.DIRECTION_VERTICAL){
							continue;
						}
					}else {
						if(type == AirKeyType.WIND_DERECTION){
							continue;
						}
					}
					AirKeyView view = new AirKeyView(mContext, type, remote, handler, keyInfos, this, false, inPreview);
					if(type==AirKeyType.CUSTOM){
						view.setId(R.id.keyview_id_keytype_custom);
					}
					airKeyViews.add(view);
					contentLayout.addView(view);
				}
			}

			// Every key listens to every key, itself included, and to the dashboard, so
			// addDashBoard must run before this.
			for (AirKeyView from : airKeyViews) {
				for (AirKeyView to : airKeyViews) {
					from.addListener(to);
				}
				from.addListener(dashBoard);
			}
		}else {
			for (AirKeyView airKeyView : airKeyViews) {
				contentLayout.addView(airKeyView);
			}
		}
		
		if(inPreview){ //添加引导区域
			if(airKeyViews != null && airKeyViews.size() > 0){
				for (AirKeyView airKeyView : airKeyViews) {
					if(airKeyView.isSupport() && airKeyView.getKeyType() != AirKeyType.CUSTOM){
						KeyGroupVertex keyGroupVertex = airKeyView.getKeyType().getKeyEntity();
						ScreenUtil screenUtil = ScreenUtil.getInstance(mContext);
						int uiSize = screenUtil.getUnitSize();
						PulseView pulseView = new PulseView(mContext);
						// Each pulse is a square 8 units wide, placed with its corner 2 units
						// above and left of the group's grid vertex; with a 20px unit, row 5 and
						// column 3 give topMargin 60, leftMargin 20 and a 160px view.
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(uiSize * 4 * 2,uiSize * 4 * 2);
						contentLayout.addView(pulseView, layoutParams);//添加遮盖层要动态默认尺寸
						//设置准确位子
						RelativeLayout.LayoutParams pulseViewparams = (RelativeLayout.LayoutParams) pulseView.getLayoutParams();
						pulseViewparams.topMargin = keyGroupVertex.getRow()*uiSize - uiSize*4/2;
						int leftMargin = keyGroupVertex.getColumn() * uiSize -  uiSize * 4/2;
						// Right margin is whatever width is left of the screen after the left
						// margin and the pulse width.
						int rightMargin = ScreenUtil.getInstance(mContext).screenWidth - leftMargin - uiSize*4*2;
						if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
							pulseViewparams.setMarginStart(leftMargin);
							layoutParams.setMarginEnd(rightMargin);
						}else {
							pulseViewparams.leftMargin = leftMargin;
							pulseViewparams.rightMargin = rightMargin;
						}
						pulseView.setLayoutParams(pulseViewparams);
					}
				}
			}
		}
	}

	/**
	 * Saved layout items whose type code matches no AirKeyType become generic key views, looked up
	 * by key id.
	 */
	private void addMinorKeyViews() {
		for (LayoutItem layoutInfo : keyInfos) {
			boolean pass2 = false;
			for (AirKeyType type : AirKeyType.values()) {
				if (layoutInfo.getType() == type.getType()) {
					pass2 = true;
					break;
				}
			}
			if (!pass2) {
				RemoteKeyView keyView = new RemoteKeyView(context, layoutInfo.getKeyId(), remote, keyInfos, this, false);
				minorKeyViews.add(keyView);
				contentLayout.addView(keyView);
			}
		}
	}

	/**
	 * Applies the same type selection as addKeyViews to build the overlay's info views, but CUSTOM
	 * is not forced and the list is assumed non-null.
	 */
	private void addKeyInfoViews(){
		boolean hasType870 = false;
		for (RemoteKey remoteKey : remote.getKeys()) {
			if(remoteKey.getType() == 870){
				hasType870 = true;
			}
		}
		for(AirKeyType type : AirKeyType.values()){
			boolean add = false;
			if(keyInfos.size() > 0){
				for(LayoutItem keyInfo:keyInfos){
					if(keyInfo.getType() == type.getType()){
						add = true;
						break;
					}
				}
			}else{
				add = true;
			}
			if(add){
				if(hasType870){
					if(type == AirKeyType.DIRECTION_VERTICAL){
						continue;
					}
					if(type == AirKeyType.DIRECTION_HORIZON){
						AirKeyInfoView view = new AirKeyInfoView(mContext,type, remote, keyInfos);
						// With a type 870 key the horizontal direction info view is added on its
						// own path and never receives the custom id.
						addTrackedView(view);
						continue;
					}
				}else {
					if(type == AirKeyType.WIND_DERECTION){
						continue;
					}
				}
				AirKeyInfoView view = new AirKeyInfoView(mContext,type, remote, keyInfos);
				if(type==AirKeyType.CUSTOM){
					view.setId(R.id.keyview_id_keytype_custom);
				}
				// Added to this layout rather than the content layout, so the info views sit above
				// the dark overlay and leave with it.
				addTrackedView(view);
			}

		}
	}
	
	private void addLittleStateLayout(){
		if(littleStateLayout == null){
			littleStateLayout = new NewAirLittleStateLayout(getContext(), remote);
			contentLayout.addView(littleStateLayout);
		}
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A broadcast for this remote also triggers the one-time voice tip; one with no id
			// refreshes only while the layout is shown; any other id is ignored.
			String receiveKey = intent.getStringExtra("REMOTE_ID");
			if(receiveKey != null && receiveKey.equals(remote.getId())){
				Logger.e("RemoteLayout", "RefrashScreenBroadcastReceiver.................收到刷新空调屏幕广播");
				if(littleStateLayout!=null){
					littleStateLayout.refreshStates();
				}
				if(showVoiceTip){
					Toast.makeText(mContext, R.string.diy_ac_show_tip, Toast.LENGTH_LONG).show();
					showVoiceTip = false;
				}
				if(dashBoard != null){
					dashBoard.refreshRemote();
				}
				if(airKeyViews != null && airKeyViews.size() > 0){
					for (AirKeyView airKeyView : airKeyViews) {
						airKeyView.refreshKeyState();
					}
				}
			}else if(receiveKey == null && isShown()){
				if(littleStateLayout!=null){
					littleStateLayout.refreshStates();
				}
				if(dashBoard != null){
					dashBoard.refreshRemote();
				}
				if(airKeyViews != null && airKeyViews.size() > 0){
					for (AirKeyView airKeyView : airKeyViews) {
						airKeyView.refreshKeyState();
					}
				}
			}

		}
	};

	private void registerStateReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_air_remote_state_refrash_screen");
		LocalBroadcastManager.getInstance(mContext.getApplicationContext()).registerReceiver(receiver, filter);
	}


	/**
	 * Removes the views from this layout, restores the saved voice preference, then sends message
	 * 210002.
	 */
	private void removeOverlay() {
		for (View overlayView : overlayViews) {
			removeView(overlayView);
		}
		overlayViews.clear();
		AppPreferences.getInstance().getPrefs().edit().putBoolean("vaiable_voice_setting", voiceSettingBackup).apply();
		handler.sendMessage(handler.obtainMessage(210002));
	}

	private void showOverlay() {
		// 空空板上添加空调引导遮罩层
		AppPreferences app = AppPreferences.getInstance();
		// Saves the current preference, defaulting to true, before forcing it off for the duration
		// of the overlay.
		voiceSettingBackup = app.getPrefs().getBoolean("vaiable_voice_setting", true);
		app.getPrefs().edit().putBoolean("vaiable_voice_setting", false).apply();
		handler.sendMessage(handler.obtainMessage(210001));
		// 正常空调控制面板添加蒙版层
		View overlay = new View(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if(DeviceUtil.getSdkVersion()>=Build.VERSION_CODES.JELLY_BEAN){
			// Semi-transparent black backdrop covering the whole layout.
			overlay.setBackground(new ColorDrawable(0xCE000000));
		}else {
			overlay.setBackgroundDrawable(new ColorDrawable(0xCE000000));
		}
		overlay.setLayoutParams(lp);
		// Added before the info views so those are drawn on top of it.
		addTrackedView(overlay);
		overlay.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the backdrop ends the overlay; returning false leaves the event
				// unconsumed.
				onOverlayTouched();
				return false;
			}
		});
		addKeyInfoViews();
		// State info views appear only when the air state is not off; the state panel is created
		// if needed because its states feed the info view.
		if (RemoteStateManager.getInstance().getAirState(remote).getPower() != PowerState.POWER_OFF) {
			if (littleStateLayout == null) {
				littleStateLayout = new NewAirLittleStateLayout(getContext(), remote);
				contentLayout.addView(littleStateLayout);
			}
			addTrackedView(new NewAirLittleStateLayoutInfo(getContext(), remote, littleStateLayout.getStates()));
			addTrackedView(new DashBoardInfo(context, remote));
		}

	}
	
	private void addTrackedView(View view) {
		overlayViews.add(view);
		addView(view);
	}
	
	/**
	 * Order matters: the dashboard must exist before addKeyViews registers it as a listener on
	 * each key.
	 */
	@Override
	public void display() {
		Logger.w("RemoteLayout", "AirRemoteLayout...............display");
		super.display();
		addDashBoard();
		addKeyViews();
		addLittleStateLayout();
		addMinorKeyViews();
		Logger.i("RemoteLayout", "AirRemoteLayout...............display.....完成 ");
	}


	@Override
	public void resetRelayout() {
		// Commits an edit: unlocks every shown key and stops it listening to keys that were
		// hidden.
		for (AirKeyView from : airKeyViews) {
			from.setLocked(false);
			for (AirKeyView to : removedKeyViews) {
				from.removeListener(to);
			}
		}
		// The shared list is cleared and refilled from the views' current grid areas; only views
		// with a key id above 0 are saved.
		keyInfos.clear(); // 先清空,再更新坐标
		removedKeyViews.clear(); // 重置按钮列表
		hiddenMinorKeyViews.clear(); // 重置按钮列表
		for (AirKeyView airKeyView : airKeyViews) {
			if(airKeyView.getKeyId() > 0){
				keyInfos.add(new LayoutItem(airKeyView.getKeyTypeCode(), airKeyView.computeKeyArea().getRow(), airKeyView.computeKeyArea().getColumn(), airKeyView.computeKeyArea().getSize(), airKeyView.getKeyId()));
			}
		}
		
		// Minor keys added this session become regular ones and are saved with the rest; hidden
		// minor keys are simply forgotten.
		for (RemoteKeyView keyView : addedMinorKeyViews) {
			keyView.setClearPositions(false);
			minorKeyViews.add(keyView);
		}
		addedMinorKeyViews.clear();
		for (RemoteKeyView minorKeyView : minorKeyViews) {
			if(minorKeyView.getKeyId()>0){
				keyInfos.add(new LayoutItem(minorKeyView.getKeyType(), minorKeyView.getCurrentPosition().getRow(), minorKeyView.getCurrentPosition().getColumn(),minorKeyView.getCurrentPosition().getSize(), minorKeyView.getKeyId()));
			}
		}
		DataBaseManager.getInstance().saveRemoteWithLayouts(remote, keyInfos);
	}

	/**
	 * Undoes an edit: keys still locked are removed entirely, since only committed keys were
	 * unlocked by resetRelayout.
	 */
	@Override
	public void cancelRelayout() {
		List<AirKeyView> needRemove = new ArrayList<>();
		for (AirKeyView airKeyView : airKeyViews) {
			airKeyView.restoreLayout();
			if (airKeyView.isLocked()) {
				needRemove.add(airKeyView);
				contentLayout.removeView(airKeyView);
			}
		}
		airKeyViews.removeAll(needRemove);
		for (AirKeyView removedKeyView : removedKeyViews) {
			// Restored views go in at index 0, beneath the other children.
			contentLayout.addView(removedKeyView, 0);
			removedKeyView.restoreLayout();
			airKeyViews.add(removedKeyView);
		}
		removedKeyViews.clear(); // 恢复之前的键值
		
		for (RemoteKeyView remoteKeyView : minorKeyViews) {
			remoteKeyView.restoreLayout();
		}
		for (RemoteKeyView remoteKeyView : hiddenMinorKeyViews) {
			contentLayout.addView(remoteKeyView, 0);
			remoteKeyView.restoreLayout();
			minorKeyViews.add(remoteKeyView);
		}
		for (RemoteKeyView addedKeyView : addedMinorKeyViews) {
			addedKeyView.restoreLayout();
			contentLayout.removeView(addedKeyView);
		}
		addedMinorKeyViews.clear();
		hiddenMinorKeyViews.clear();
	}

	/**
	 * Returns null when no key has type code 2003.
	 */
	protected AirKeyView findTempKeyView() {
		AirKeyView keyView = null;
		for (AirKeyView airKeyView : airKeyViews) {
			if (airKeyView.getKeyTypeCode() == 2003) {
				keyView = airKeyView;
				break;
			}
		}
		return keyView;
	}

	/**
	 * Sends message 210001, then showOverlay sends it again after changing the preference.
	 */
	public void startOverlay() {
		handler.sendMessage(handler.obtainMessage(210001));
		showOverlay();
	}

	@Override
	public RemoteLayoutMode getMode() {
		return mode;
	}
	
	public void onOverlayTouched() {

		//判断语言环境
		Language language = Language.getSystemDefault();
		switch (language)
		{
			case SIMPLIFIED_CHINESE:
				boolean isOpen = AppPreferences.getInstance().getPrefs().getBoolean("vaiable_voice_setting", true);
				if (isOpen) {
					handler.sendMessage(handler.obtainMessage(210002));
				} else {
					handler.sendMessage(handler.obtainMessage(210001));
				}
				break;
			default:
				break;

		}
		removeOverlay();
	}

	@Override
	public void onKeyDropped(RemoteKeyView keyView) {
		// A dropped minor key loses its positions and is kept for cancelRelayout only if not
		// flagged as cleared.
		keyView.setPositions(null);
		if(!keyView.isClearPositions()){
			hiddenMinorKeyViews.add(keyView);
		}
		minorKeyViews.remove(keyView);
		addedMinorKeyViews.remove(keyView);
		contentLayout.removeView(keyView);
	}
	
	@Override
	public void setMode(RemoteLayoutMode mode) {
		this.mode = mode;
		// The delete target and drag bounds are computed once and cached for the life of the
		// layout.
		if(tempKeyView == null){
			tempKeyView = findTempKeyView();
		}
		if(moveableArea == null){
			moveableArea = new GridInsets();
		}
		if(moveableBounds == null){
			moveableBounds = countMoveableArea();
		}
		// In edit mode, every main and minor key gets drag limits from the inherited bounds array
		// (four values) and the delete target.
		if (mode == RemoteLayoutMode.EDIT) {
			for (AirKeyView keyView : airKeyViews) {
				keyView.setDeleteKeyGroup(tempKeyView);
				keyView.enableDrag(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
			}
			for (RemoteKeyView minorKeyView : minorKeyViews) {
				minorKeyView.setCallback(tempKeyView);
				minorKeyView.prepareDrag(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
			}
		} else {
			// Leaving edit mode restores normal key listeners, including those of minor keys added
			// this session.
			for (AirKeyView keyView : airKeyViews) {
				keyView.resetListeners();
			}
			for (RemoteKeyView minorKeyView : minorKeyViews) {
				minorKeyView.bindListeners();
			}
			for (RemoteKeyView minorKeyView : addedMinorKeyViews) {
				minorKeyView.bindListeners();
			}
		}
		// Redraws so onDraw shows or hides the edit grid.
		postInvalidate();
	}

	@Override
	public void moveKeyIntoRemoteLayout(RemoteKey remoteKey, MotionEvent event) {
		boolean moved = false;
		for (AirKeyType type : AirKeyType.values()) {
			// A key whose type matches an air key type takes the main path; any other key is
			// handled as a minor key below.
			if (remoteKey.getType() == type.getType()) {
				AirKeyView keyToAdd = null;
				boolean isOldKey = false;
				for (AirKeyView keyView : removedKeyViews) {
					if (keyView.getKeyTypeCode() == remoteKey.getType()) {
						isOldKey = true;
						keyToAdd = keyView;
						break;
					}
				}
				// A hidden main key of the same type code is reused with its earlier layout
				// restored.
				if (isOldKey) { // 旧键值，只添加显示
					removedKeyViews.remove(keyToAdd);
					airKeyViews.add(keyToAdd);
					keyToAdd.restoreLayout();
					int indexOfChild = contentLayout.getChildCount();
					contentLayout.addView(keyToAdd, indexOfChild);
				} else {// 新增键值
					// A new key starts at row 1, column 10, size 4, with one position for the
					// current screen orientation.
					LayoutItem layoutInfo = new LayoutItem(remoteKey.getType(),1,10, 4, remoteKey.getId());
					keyInfos.add(layoutInfo);
					KeyPosition position = new KeyPosition();
					List<KeyPosition> positions = new ArrayList<KeyPosition>();
					if(ScreenUtil.isHorizontal()){
						position.setOrientation(ScreenOrientation.horizontal.value());
					}else{
						position.setOrientation(ScreenOrientation.vertical.value());
					}
					positions.add(position);
					keyToAdd = new AirKeyView(mContext, type, remote, handler, keyInfos, this,true, inPreview);
					keyToAdd.setPositions(positions);
					airKeyViews.add(keyToAdd);
					// New main keys join the mutual listener web both ways and also notify the
					// dashboard.
					for (AirKeyView from : airKeyViews) {
						from.addListener(keyToAdd);
					}
					for (AirKeyView to : airKeyViews) {
						keyToAdd.addListener(to);
					}
					keyToAdd.addListener(dashBoard);
					// Appended at the current child count so the new key is drawn above the
					// others.
					int indexOfChild = contentLayout.getChildCount();
					contentLayout.addView(keyToAdd, indexOfChild);
				}
				// Keys added while already editing need drag set up at once, since setMode has
				// already run.
				if(mode == RemoteLayoutMode.EDIT){//移动模式下添加的按钮需要绑定监听
					if(moveableArea == null){
						moveableArea = new GridInsets();
					}
					if(moveableBounds == null){
						moveableBounds = countMoveableArea();
					}
					keyToAdd.setDeleteKeyGroup(tempKeyView);
					keyToAdd.enableDrag(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
				}
				moved = true;
			}
		}

		if (!moved) {//次要按钮
			RemoteKeyView keyToAdd = null;
			boolean isOldKey = false;
			for (RemoteKeyView keyView : hiddenMinorKeyViews) {
				if (keyView.getKeyType() == remoteKey.getType()) {
					isOldKey = true;
					keyToAdd = keyView;
					break;
				}
			}
			// A minor key hidden earlier this session with the same type is shown again instead of
			// creating a new one.
			if (isOldKey) {//已经存在，只显示
				hiddenMinorKeyViews.remove(keyToAdd);
				minorKeyViews.add(keyToAdd);
				keyToAdd.restoreLayout();
				int indexOfChild = contentLayout.getChildCount();
				contentLayout.addView(keyToAdd, indexOfChild);
			} else {// 新增键值
				LayoutItem layoutInfo = new LayoutItem(remoteKey.getType(),1, 10, 4, remoteKey.getId());
				keyInfos.add(layoutInfo);
				KeyPosition position = new KeyPosition();
				if(ScreenUtil.isHorizontal()){
					position.setOrientation(ScreenOrientation.horizontal.value());
				}else{
					position.setOrientation(ScreenOrientation.vertical.value());
				}
				List<KeyPosition> positions = new ArrayList<KeyPosition>();
				positions.add(position);
				keyToAdd = new RemoteKeyView(context,remoteKey.getId(),  remote, keyInfos, this, true);
				keyToAdd.setPositions(positions);
				// Tracked as added, so resetRelayout commits it and cancelRelayout removes it.
				addedMinorKeyViews.add(keyToAdd);
				int indexOfChild = contentLayout.getChildCount();
				contentLayout.addView(keyToAdd, indexOfChild);
			}
			if(mode == RemoteLayoutMode.EDIT){
				if(moveableArea == null){
					moveableArea = new GridInsets();
				}
				if(moveableBounds == null){
					moveableBounds = countMoveableArea();
				}
				keyToAdd.setCallback(tempKeyView);
				keyToAdd.prepareDrag(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
			}
		}
	}
	
	@Override
	public void destroy() {
		// Pairs with registerStateReceiver in the constructor.
		LocalBroadcastManager.getInstance(mContext.getApplicationContext()).unregisterReceiver(receiver);
		if(dashBoard!=null){
			dashBoard.recycle();
		}

			for (AirKeyView airKeyView : airKeyViews) {
				airKeyView.recycle();
			}

		System.gc();
		super.destroy();
	}
	
	/**
	 * 隐藏按键
	 */
	public void hideKeyView(AirKeyView keyView) {
		// Only the position for the current orientation is dropped; with vertical and horizontal
		// positions in portrait, the horizontal one remains.
		List<KeyPosition> positions = keyView.getPositions();
		if (positions != null && positions.size() > 0) {
			int orientation = ScreenOrientation.vertical.value();
			Boolean horizontal = ScreenUtil.isHorizontal();
			if (horizontal) {
				orientation = ScreenOrientation.horizontal.value();
			}
			List<KeyPosition> toRemove = new ArrayList<KeyPosition>();
			for (KeyPosition keyPosition : positions) {
				if (keyPosition.getOrientation() == orientation) {
					toRemove.add(keyPosition);
				}
			}
			positions.removeAll(toRemove);
			keyView.setPositions(positions);
		}
		// Locked keys are not kept, so a key added this session is discarded outright when hidden.
		if (!keyView.isLocked()) {
			removedKeyViews.add(keyView);
		}
		airKeyViews.remove(keyView);
		contentLayout.removeView(keyView);
	}

	@Override
	protected synchronized void layoutScreen(int screenOrientation2start) {

		// The orientation argument is unused; outside preview each call increments
		// "vaiable_first_enter_air", e.g. 0 becomes 1.
		if(!inPreview){
			AppPreferences app = AppPreferences.getInstance();
			int isFirst = app.getPrefs().getInt("vaiable_first_enter_air", 0);
			app.getPrefs().edit().putInt("vaiable_first_enter_air",++isFirst).apply();
		}
	};

	@Override
	public void setRemoteStyle(Theme theme) {
		// Nothing happens when the requested theme already matches the current device type.
		if(Theme.fromValue(IControlApplication.getDeviceType()) != theme){
			if(theme == Theme.black){
				setBackgroundColor(ContextCompat.getColor(mContext, R.color.remote_bg_black));
			}else {
				setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			}
			// Stored before reloading so the keys and dashboard pick up the new theme; dashBoard
			// must exist, so display has to run first.
			IControlApplication.setDisplayType(theme.value());
			for (AirKeyView airKeyView : airKeyViews) {
				airKeyView.reload();
			}
			if(minorKeyViews != null && minorKeyViews.size() > 0){
				for (RemoteKeyView keyView : minorKeyViews) {
					keyView.init();
				}
			}
			dashBoard.init();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The edit grid is drawn before super.onDraw, using the inherited grid area and the
		// current column and row counts.
		if(mode == RemoteLayoutMode.EDIT){
			if(moveableArea == null){
				moveableArea = new GridInsets();
			}
			 GridBackgroundDrawer.getInstance().drawGrid(canvas, remote, moveableArea, moveableColumns, moveableRows);
		}
		super.onDraw(canvas);
	}
}
