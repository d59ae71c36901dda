/*
 * Builds a camera key group as a single KeyView centred over a full-size background image, both
 * sized from the group's vertex. The constructor runs layoutKeys and then updateLayout. Both views
 * start disabled at half opacity until addKey receives a key with at least one infrared entry. The
 * background bitmap from KeyImageFetcher is applied at once if it is returned, and again from the
 * callback. setStyle reloads it when the theme changes.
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

public class KeyGroupCamera extends BaseKeyGroup {

    private KeyView cameraKeyView;

    ImageView cameraImage;

    public KeyGroupCamera(KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupCamera.............vertex = " + vertex);
        groupType = KeyGroup.KEY_GROUP_CAMERA;
        layoutKeys(vertex);
        updateLayout(vertex.getSize());
    }

    @Override
    public void layoutKeys(KeyGroupVertex vertex) {
        baseVertex = vertex;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if(layoutParams == null ) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // The group box is 10 by 20 cells, scaled by size/4. Integer division comes last. For
        // example, cellWidth 12 and size 4 give 120 by 240, and size 2 gives 60 by 120.
        layoutParams.width = cellWidth * 10 *vertex.getSize() /4;
        layoutParams.height = cellWidth * 20 *vertex.getSize() /4;
        layoutParams.topMargin = cellWidth * vertex.getRow();
        // setMarginStart exists only from API 17, so older devices get leftMargin.
        if(DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            layoutParams.setMarginStart(cellWidth * vertex.getColumn());
        }else {
            layoutParams.leftMargin = cellWidth * vertex.getColumn();
        }
        setLayoutParams(layoutParams);
    }

    @Override
    protected void updateLayout(int scale) {
        cameraKeyView = new KeyView(remote, handler);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The key is a square 5 cells wide, scaled by scale/4, which is half the group width. For
        // example, cellWidth 12 and scale 4 give 60 by 60.
        params.width = cellWidth * 5 *scale /4;
        params.height = cellWidth * 5 *scale /4;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraKeyView.setLayoutParams(params);

        cameraImage = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cameraImage.setLayoutParams(layoutParams);

        // Both the returned bitmap and the callback's bitmap are set as the background, so either
        // path fills the image. setBackground exists only from API 16, hence the older
        // setBackgroundDrawable below it.
        Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_CAMERA,
                style, new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if(sdkVersion < 16) {
                            cameraImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        }else {
                            cameraImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                });
        if(bitmap != null) {
            if(sdkVersion < 16) {
                cameraImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }else {
                cameraImage.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }

        // The image is added before the key, so it draws beneath the key.
        addView(cameraImage);
        addView(cameraKeyView);

        // setAlpha exists only from API 11, so earlier devices show the disabled views at full
        // opacity.
        if(DeviceUtil.getSdkInt() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            cameraKeyView.setAlpha(0.5f);
            cameraImage.setAlpha(0.5f);
        }
        cameraKeyView.setEnabled(false);
        keyViews.add(cameraKeyView);
        cameraImage.setEnabled(false);
    }

    @Override
    public void setStyle(Theme style) {
        // Does nothing when the theme is unchanged. Otherwise the background is reloaded the same
        // way as in updateLayout, and the key is restyled.
        if(this.style != style) {
            this.style = style;
            Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_CAMERA, style, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(sdkVersion < 16) {
                        cameraImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    }else {
                        cameraImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                    }
                }
            });
            if(bitmap != null) {
                if(sdkVersion < 16) {
                    cameraImage.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }else {
                    cameraImage.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
            cameraKeyView.setStyle(style);
        }
    }

    @Override
    public void addKey(RemoteKey keyMetaInfo) {
        // A null key is ignored. A key with no infrared entries is still set on the view but
        // leaves it disabled and half transparent.
        if(keyMetaInfo != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + keyMetaInfo.getType());
            if (keyMetaInfo.getInfrareds() != null && keyMetaInfo.getInfrareds().size() > 0) {
                if(DeviceUtil.getSdkInt() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    cameraKeyView.setAlpha(1.0f);
                }
                cameraKeyView.setEnabled(true);
                // The image is re-enabled only while it is still disabled, so its alpha is set
                // just once.
                if(!cameraImage.isEnabled()) {
                    if(DeviceUtil.getSdkInt() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        cameraImage.setAlpha(1.0f);
                    }
                    cameraImage.setEnabled(true);
                }
            }

            cameraKeyView.setKey(keyMetaInfo);
        }

    }
}
