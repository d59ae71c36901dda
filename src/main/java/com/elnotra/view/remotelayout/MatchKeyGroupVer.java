/*
 * Lays out a vertical pair of remote keys over a shared background image, with one square key
 * aligned to the top and one to the bottom of a tall cell. The constructor first sizes and places
 * the group from its vertex. It then creates both keys and the background dimmed and disabled.
 * After that, layoutKey is called once per RemoteKey: it routes each key code to the top or bottom
 * view and enables that view when the key has infrared data. While no background is set, it also
 * picks a group type whose bitmap arrives either at once or through a callback.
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
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * 上下两个按键组成的纵向按键组
 */
public class MatchKeyGroupVer extends MatchBaseKeyGroup {

	// 顶部按键
	private MatchKeyView topKey;
	
	// 底部按键
	private MatchKeyView bottomKey;
	
	/**
	 * Fills the whole group behind both keys; it starts dimmed and disabled, and it is enabled by
	 * the first key that arrives with infrared data.
	 */
	ImageView groupBackground;
	
	public MatchKeyGroupVer(KeyGroupVertex vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
		// Positions the group, then builds its child views; both steps scale their pixel sizes
		// from cellWidth.
		layoutVertex(vertex);
		initViews(vertex.getSize());
	}

	/**
	 * 设置按键数据
	 */
	@Override
	public void layoutKey(RemoteKey key, boolean running) {
		// A null key is ignored, and a code outside both switches binds no view and chooses no
		// background.
		if (key != null) 
		{
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
			switch (key.getType()) 
			{
			// Codes in this case go to the bottom view; each one pairs with a top code below by
			// sharing a group type in the second switch, e.g. 808 with 807.
			case 808:
			case 810:
			case 812:
			case 814:
			case 829:
				bottomKey.bindKey(key, running);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) 
				{
					// setAlpha exists only from API 11, so older devices skip the fade-in and show
					// the change through the enabled flag alone.
					if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
					{
						bottomKey.setAlpha(1f);
					}
					bottomKey.setEnabled(true);
					// The background is enabled once, by whichever key first carries infrared
					// data; nothing in this class disables it again.
					if (!groupBackground.isEnabled()) 
					{
						if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
						{
							groupBackground.setAlpha(1f);
						}
						groupBackground.setEnabled(true);
					}
				}
				break;
			case 807:
			case 809:
			case 811:
			case 813:
			case 828:
				topKey.bindKey(key, running);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) 
				{
					if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
					{
						topKey.setAlpha(1f);
					}
					topKey.setEnabled(true);
					if (!groupBackground.isEnabled()) 
					{
						if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
						{
							groupBackground.setAlpha(1f);
						}
						groupBackground.setEnabled(true);
					}
				}
				break;
			}
			// The background is fetched only while none is set, so the first recognised key
			// decides the image for the whole group.
			if (groupBackground.getBackground() == null)
			{
				// Both codes of a pair map to the same type, so either the top or the bottom key
				// can pick the background; for example, 811 and 812 both give KEY_GROUP_VER_TEMP.
				switch (key.getType()) 
				{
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
				}
				// If the code matched no case, groupType keeps whatever value it already had, and
				// no fetch happens while it is null.
				if (groupType != null) 
				{
					Logger.d("BaseKeyGroup", "KeyGroupVer......................................groupType = " + groupType);
					// The fetcher may return the bitmap at once or deliver it later through
					// onBitmapLoaded; both paths set the same background.
					Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(groupType, style, new BitmapCallback() {
						
						@SuppressWarnings("deprecation")
						@Override
						public void onBitmapLoaded(Bitmap bitmap) {
							// setBackground exists only from API 16, so earlier versions use the
							// deprecated setBackgroundDrawable.
							if (sdkVersion < 16) 
							{
								groupBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
							}else 
							{
								groupBackground.setBackground(new BitmapDrawable(getResources(), bitmap));
							}
						}
					});
					// A null return means the image is not ready yet, which leaves the callback to
					// apply it.
					if (bitmap != null) 
					{
						if (sdkVersion < 16) 
						{
							groupBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
						}else 
						{
							groupBackground.setBackground(new BitmapDrawable(getResources(), bitmap));
						}
					}
				}
			}
		}
	}

	
	/**
	 * Sizes the group at a 1:3 width-to-height ratio in cell units and offsets it by the vertex's
	 * row and column.
	 */
	public void layoutVertex(KeyGroupVertex vertex) {
		baseVertex = vertex;
		LayoutParams layoutParams = (LayoutParams) getLayoutParams();
		if (layoutParams == null) 
		{
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// Multiplying before dividing keeps integer precision: with cellWidth 10 and size 3, the
		// width is 10*4*3/4 = 30 and the height is 10*12*3/4 = 90.
		layoutParams.width = cellWidth * 4 * vertex.getSize() / 4;
		layoutParams.height = cellWidth * 12 * vertex.getSize() / 4;
		layoutParams.topMargin = cellWidth * vertex.getRow();
		// Start margins need API 17, which is above JELLY_BEAN; older versions set leftMargin
		// instead.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) 
		{
			layoutParams.setMarginStart(cellWidth * vertex.getColumn());
		}else 
		{
			layoutParams.leftMargin = cellWidth * vertex.getColumn();
		}
		setLayoutParams(layoutParams);
	}

	/**
	 * 初始化顶部按键和底部按键
	 */
	@Override
	protected void initViews(int size) {
		topKey = new MatchKeyView(remote, handler);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Each key is a square as wide as the group, e.g. 30 by 30 for cellWidth 10 and size 3, so
		// in a 90-pixel group the two keys leave a 30-pixel gap between them.
		params.width = cellWidth * 4 * size / 4;
		params.height = cellWidth * 4 * size / 4;
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topKey.setLayoutParams(params);
		
		bottomKey = new MatchKeyView(remote, handler);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.width = cellWidth * 4 * size / 4;
		params.height = cellWidth * 4 * size / 4;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomKey.setLayoutParams(params);
		
		groupBackground = new ImageView(getContext());
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		groupBackground.setLayoutParams(params);
		
		// All three views start at half opacity and disabled until layoutKey finds infrared data
		// for a key.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			topKey.setAlpha(0.5f);
			bottomKey.setAlpha(0.5f);
			groupBackground.setAlpha(0.5f);
		}
		topKey.setEnabled(false);
		bottomKey.setEnabled(false);
		groupBackground.setEnabled(false);
		// Only the two keys join keyViews; the background is kept out of that list.
		keyViews.add(topKey);
		keyViews.add(bottomKey);
		
		// The background is added first so that RelativeLayout draws it beneath both keys.
		addView(groupBackground);
		addView(topKey);
		addView(bottomKey);
	}
	
}
