/*
 * Lays out a single key centred on a themed camera background with a pulse effect over it, placed
 * on the grid by the vertex. The constructor sizes the group from the vertex and builds the
 * children. The key starts disabled and dimmed until layoutKey gets a key with infrared codes.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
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
import com.elnotra.view.PulseView;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class MatchKeyGroupCamera extends MatchBaseKeyGroup {
    private Context mContext;
    private MatchKeyView keyView;

    ImageView backgroundView;

    public MatchKeyGroupCamera(Context context, KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupCamera.............vertex = " + vertex);
        this.mContext = context;

        this.groupType = KeyGroup.KEY_GROUP_CAMERA;

        // Relies on unit, which the base constructor sets, so it must run after super.
        applyVertex(vertex);

        initViews(vertex.getSize());
    }

    @Override
    public void layoutKey(RemoteKey key,boolean isOnSend) {
        // A key with infrared codes enables the key view and the background. A key without them
        // keeps the earlier state, but it is still bound.
        if (key != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {

                // setAlpha needs API 11, hence the check against GINGERBREAD_MR1.
                if(DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1){
                    keyView.setAlpha(1.0f);
                }

                keyView.setEnabled(true);
                if(!backgroundView.isEnabled()){
                    if(DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1){
                        backgroundView.setAlpha(1.0f);
                    }
                    backgroundView.setEnabled(true);
                }
            }

            keyView.bindKey(key, isOnSend);
        }
    }

    /**
     * The group is twice as tall as it is wide, in quarter-units of size. Example: unit 30 and
     * size 1 give 300/4 = 75 wide and 600/4 = 150 tall, with integer division. Margins are row and
     * column times unit.
     */
    public void applyVertex(KeyGroupVertex vertex) {
        this.vertex = vertex;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params == null) {
            params = new LayoutParams(-2, -2);
        }
        params.width = (this.unit * 10 * vertex.getSize()) / 4;
        params.height = (this.unit * 20 * vertex.getSize()) / 4;
        params.topMargin = this.unit * vertex.getRow();

        // setMarginStart is used only above API 16; older devices fall back to leftMargin.
        if(DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN)
            params.setMarginStart(this.unit * vertex.getColumn());
        else
            params.leftMargin = this.unit * vertex.getColumn();

        setLayoutParams(params);
    }


    @Override
    protected void initViews(int size) {

        keyView =  new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);

        // The key is a square half the group's width. Rule 13 is CENTER_IN_PARENT.
        params.width = (this.unit * 5 * size) / 4;
        params.height = (this.unit * 5 * size) / 4;
        params.addRule(13);
        keyView.setLayoutParams(params);


        backgroundView = new ImageView(getContext());
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(-1, -1);
        backgroundView.setLayoutParams(bgParams);

        // The background may come back cached at once or arrive later through the callback; both
        // paths set it the same way.
        Bitmap tempBg = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_CAMERA, this.style, new BitmapCallback() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (sdkVersion < 16) {
                    backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                } else {
                    backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });

        if (tempBg != null) {
            if (sdkVersion < 16) {
                backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), tempBg));
            } else {
                backgroundView.setBackground(new BitmapDrawable(getResources(), tempBg));
            }
        }


        // Order sets stacking: background first, the key above it, then the pulse view on top.
        addView(backgroundView);
        addView(keyView);
        if(DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1){
            keyView.setAlpha(0.5f);
            backgroundView.setAlpha(0.5f);
        }
        keyView.setEnabled(false);
        // Registering the key lets the base class's removePositionsForOrientation reach it.
        keyViews.add(keyView);
        backgroundView.setEnabled(false);

        PulseView pulseView = new PulseView(mContext);
        // The pulse view is a square twice the key's width, centred on the key.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(params.width*2, params.width*2);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(pulseView,params2);
    }
}
