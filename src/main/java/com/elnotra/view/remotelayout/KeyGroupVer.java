/*
 * Builds a vertical two-key remote control group: a column one cell-size wide and three times as
 * tall, with one key view pinned to the top, one to the bottom, and a full-size background image
 * behind them. The constructor first sizes the group within its parent, then creates the three
 * child views, so setStyle and addKey depend on construction having finished. addKey routes each
 * key type to the top or bottom view, brightens and enables views once a key carries infrared
 * data, and picks the group type that selects the background image. setStyle reloads that image
 * and restyles both keys when the theme changes.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.BitmapCallback;
import com.elnotra.util.KeyImageFetcher;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class KeyGroupVer extends BaseKeyGroup {
	
	private KeyView topKeyView;
	private KeyView bottomKeyView;
	ImageView backgroundView;
	public KeyGroupVer(KeyGroupVertex vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
		layoutKeys(vertex);
		updateLayout(vertex.getSize());
	}
	
	@Override
	public void layoutKeys(KeyGroupVertex baseVertex) {
		this.baseVertex = baseVertex;
		RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
		if (null == params) {
			params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		// The group spans size cells across and three times that down; with cellWidth 30 and size
		// 4, width is 30*4*4/4 = 120 and height is 30*12*4/4 = 360. Multiplying before dividing
		// keeps integer division from truncating early.
		params.width = cellWidth * 4 * baseVertex.getSize() / 4;
		params.height = cellWidth * 12 * baseVertex.getSize() / 4;
		params.topMargin = cellWidth * baseVertex.getRow();
		// setMarginStart exists only from API 17, so older platforms fall back to leftMargin;
		// either way the group is offset column cells from the parent's start.
		if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
			params.setMarginStart(cellWidth * baseVertex.getColumn());
		}else{
			params.leftMargin = cellWidth * baseVertex.getColumn();
		}
		setLayoutParams(params);
	}

	@Override
	protected void updateLayout(int mSize) {
		topKeyView = new KeyView(remote, handler);
		LayoutParams topKeyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each key is a square as wide as the group, so with the group three keys tall, the keys
		// fill the top and bottom thirds and leave the middle third showing only the background.
		topKeyParams.width = cellWidth * 4 * mSize / 4;
		topKeyParams.height = cellWidth * 4 * mSize / 4;
		topKeyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topKeyView.setLayoutParams(topKeyParams);
		
		bottomKeyView = new KeyView(remote, handler);
		RelativeLayout.LayoutParams bottomKeyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomKeyParams.width = cellWidth * 4 * mSize / 4;
		bottomKeyParams.height = cellWidth * 4 * mSize / 4;
		bottomKeyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomKeyView.setLayoutParams(bottomKeyParams);
		
		backgroundView = new ImageView(getContext());
		RelativeLayout.LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundView.setLayoutParams(backgroundParams);
		// Dimmed and disabled until a key with infrared data is assigned
		if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1){
			topKeyView.setAlpha(0.5f);
			bottomKeyView.setAlpha(0.5f);
			backgroundView.setAlpha(0.5f);
		}
		topKeyView.setEnabled(false);
		bottomKeyView.setEnabled(false);
		backgroundView.setEnabled(false);
		
		// Only the two key views go into the base class's keyViews list; the background is not a
		// key.
		keyViews.add(topKeyView);
		keyViews.add(bottomKeyView);
		
		// Adding the background first puts it beneath both keys in drawing order.
		addView(backgroundView);
		addView(topKeyView);
		addView(bottomKeyView);
	}

	@Override
	public void setStyle(Theme style) {
		// Themes are compared by reference, so passing the same Theme object again does nothing.
		// While addKey has not yet chosen a groupType, only the keys are restyled.
		if (this.style != style) {
			this.style = style;
			if (null != groupType) {
				// The fetcher may return a ready bitmap at once, which is applied below, or
				// deliver it later through the callback; both paths set the same background.
				Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBg(groupType, style, new BitmapCallback() {
					
					@Override
					public void onBitmapLoaded(Bitmap bitmap) {
						// setBackground was added in API 16, so earlier versions use
						// setBackgroundDrawable.
						if(sdkVersion < 16)
						{
	    					backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
						}else{
		    				backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
					}
				});
				if (null != bg) {
					if(sdkVersion < 16)
					{
    					backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
					}else{
	    				backgroundView.setBackground(new BitmapDrawable(getResources(), bg));
					}
				}
			}
			topKeyView.setStyle(style);
			bottomKeyView.setStyle(style);
		}
	}

	@Override
	public void addKey(RemoteKey key) {
		if (null != key) {
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
			switch (key.getType()) {
			// Upper key of each vertical pair
			case 807:
			case 809:
			case 811:
			case 813:
			case 828:
				topKeyView.setKey(key);
				// A key with no infrared entries is still stored but leaves its view dimmed and
				// disabled. The background is enabled by the first usable key in either position
				// and stays enabled.
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1){
						topKeyView.setAlpha(1f);
					}
					topKeyView.setEnabled(true);
					if (!backgroundView.isEnabled()) {
						if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1){
							backgroundView.setAlpha(1f);
						}
						backgroundView.setEnabled(true);
					}
				}
				break;
			// Lower key of each vertical pair
			case 808:
			case 810:
			case 812:
			case 814:
			case 829:
				bottomKeyView.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1){
						bottomKeyView.setAlpha(1f);
					}
					bottomKeyView.setEnabled(true);
					if (!backgroundView.isEnabled()) {
						if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1){
							backgroundView.setAlpha(1f);
						}
						backgroundView.setEnabled(true);
					}
				}
				break;

			default:
				break;
			}
			// The group type is chosen only while the background is still empty, and both keys of
			// a pair map to the same type; for example, 809 and 810 both select
			// KEY_GROUP_VER_VOICE.
			if (null == backgroundView.getBackground()) {
				switch (key.getType()) {
				case 809:
				case 810:
					groupType = KeyGroup.KEY_GROUP_VER_VOICE;
					break;
				case 807:
				case 808:
					groupType = KeyGroup.KEY_GROUP_VER_CHANNEL;
					break;
				case 811:
				case 812:
					groupType = KeyGroup.KEY_GROUP_VER_TEMP;
					break;
				case 828:
				case 829:
					groupType = KeyGroup.KEY_GROUP_VER_PAGE;
					break;
				case 813:
				case 814:
					groupType = KeyGroup.KEY_GROUP_VER_ZOOM;
					break;
				default:
					break;
				}
				if (null != groupType) {
					
					Logger.d("BaseKeyGroup", "KeyGroupVer......................................groupType = " + groupType);
					// This uses the same immediate-or-callback loading as setStyle, with the theme
					// last passed to setStyle.
					Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBg(groupType, style, new BitmapCallback() {
						
						@Override
						public void onBitmapLoaded(Bitmap bitmap) {
							if(sdkVersion < 16)
							{
		    					backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
							}else{
			    				backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
							}
						}
					});
					if (null != bg) {
						if(sdkVersion < 16)
						{
	    					backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
						}else{
		    				backgroundView.setBackground(new BitmapDrawable(getResources(), bg));
						}
					}
				}
			}
		}
	}

}
