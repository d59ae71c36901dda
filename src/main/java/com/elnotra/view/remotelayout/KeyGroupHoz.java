/*
 * Builds a horizontal key group: a play/stop background image spanning the group, with one key
 * view pinned to each end, all sized from the grid cell width and the vertex size. The constructor
 * sets the group's own size and margins in layoutKeys, then updateLayout creates the children,
 * which setStyle and addKey later dereference, so that order must hold. Both keys and the image
 * start disabled and half transparent. addKey routes each remote key by type to the left or right
 * view, and lights up that view and the shared image once the key carries infrared codes.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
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

public class KeyGroupHoz extends BaseKeyGroup {

	private KeyView leftKey;
	private KeyView rightKey;
	/**
	 * Background filling the whole group; it is enabled by the first left or right key that has
	 * infrared codes, and it is not added to keyViews.
	 */
	ImageView playStopImage;

	public KeyGroupHoz(KeyGroupVertex baseVertex, Remote remote,Handler mHandler) {
		super(baseVertex, remote,mHandler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + baseVertex);
		groupType = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
		layoutKeys(baseVertex);
		updateLayout(baseVertex.getSize());
	}

	@Override
	public void layoutKeys(KeyGroupVertex vertex) {

		baseVertex = vertex;

		RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) getLayoutParams();
		if (groupParams == null) {
			groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// At size 4 the group spans 10 by 4 cells and scales linearly with size; multiplying
		// before dividing limits truncation, e.g. cellWidth 20 and size 2 give 20*10*2/4 = 100
		// wide and 40 high.
		groupParams.width = cellWidth * 10 * vertex.getSize() / 4;
		groupParams.height = cellWidth * 4 * vertex.getSize() / 4;

		groupParams.topMargin = cellWidth * vertex.getRow();
		// setMarginStart exists from API 17, so older releases fall back to a plain left margin.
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
        // Each end key is a square of 4 cells at size 4; with cellWidth 20 and size 4 the keys are
        // 80 wide inside a 200-wide group, leaving 40 between them over the image.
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


        playStopImage = new ImageView(getContext());
        // MATCH_PARENT makes the image fill the group; because it is added first, the two keys
        // draw over it.
        RelativeLayout.LayoutParams playStopImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        playStopImage.setLayoutParams(playStopImageParams);
        // the background may arrive later through the callback
        Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_HOZ_PLAY_STOP, style, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {
                if(sdkVersion<16){
                    playStopImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }else{
                    playStopImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });
        // A non-null return is a bitmap ready at once and is applied here; setBackground needs API
        // 16, so earlier releases use setBackgroundDrawable.
        if (bitmap != null) {
            if(sdkVersion<16){
                playStopImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }else{
                playStopImage.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }

		// View.setAlpha needs API 11; on older releases the views stay opaque and only the enabled
		// flag marks them inactive.
		if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			leftKey.setAlpha(0.5f);
			rightKey.setAlpha(0.5f);
            playStopImage.setAlpha(0.5f);
		}
		leftKey.setEnabled(false);
		rightKey.setEnabled(false);
        playStopImage.setEnabled(false);

		// Only the two key views go into keyViews; the image is reached solely through
		// playStopImage.
		keyViews.add(leftKey);
		keyViews.add(rightKey);

        addView(playStopImage);
		addView(leftKey);
		addView(rightKey);
	}




	@Override
	public void setStyle(Theme style){
		// A repeated style is ignored, so the background is reloaded only when the theme changes,
		// fetched the same way as in updateLayout.
		if(this.style != style){
			this.style = style;

            Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_HOZ_PLAY_STOP, style, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap) {
                    if(sdkVersion<16){
                        playStopImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    }else{
                        playStopImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                    }
                }
            });
            if (bitmap != null) {
                if(sdkVersion<16){
                    playStopImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }else{
                    playStopImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }

            leftKey.setStyle(style);
			rightKey.setStyle(style);
		}

	}

	@Override
	public void addKey(RemoteKey key) {

		// A null key is ignored, and any type outside the six handled cases leaves the group
		// unchanged.
		if (key == null)
			return;
		Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());

		switch (key.getType()) {

            // key types shown on the right
            case 824:

            case 827:

            case 831:
                rightKey.setKey(key);
                // A key with no infrared list, or an empty one, is still attached but leaves the
                // view dimmed and disabled; nothing here disables a view again once it is enabled.
                if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                    if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                        rightKey.setAlpha(1.0f);
                    rightKey.setEnabled(true);

                    // The image is switched on only the first time either side gains a key backed
                    // by infrared codes.
                    if(!playStopImage.isEnabled()){
                        if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                            playStopImage.setAlpha(1.0f);
                        playStopImage.setEnabled(true);
                    }
                }
                break;

            // key types shown on the left
            case 825:

            case 826:

            case 830:
                leftKey.setKey(key);
                if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                    if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                        leftKey.setAlpha(1.0f);
                    leftKey.setEnabled(true);

                    if(!playStopImage.isEnabled()){
                        if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.GINGERBREAD_MR1)
                            playStopImage.setAlpha(1.0f);
                        playStopImage.setEnabled(true);
                    }
                }
                break;

		}

	}

}
