/*
 * Builds a horizontal key group: a background image filling the group, with one square key pinned
 * to each end. The constructor sizes and positions the group in layoutGroup, then initViews
 * creates the children from the same vertex size, all half-transparent and disabled. Each later
 * layoutKey call uses the key's type code to pick the left or right view and binds the key there.
 * If the key carries infrared data, that view and the shared background are made opaque and
 * enabled.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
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

public class MatchKeyGroupHoz extends MatchBaseKeyGroup {

    /**
     * Fills the whole group behind both keys. layoutKey makes it opaque and enabled the first time
     * a key with infrared data is bound on either side, and it stays that way.
     */
    ImageView backgroundView;
    private MatchKeyView leftKey;
    private MatchKeyView rightKey;

    /**
     * Order matters: layoutGroup sets the group's own size and position from the vertex before
     * initViews sizes the children from the same vertex size.
     */
    public MatchKeyGroupHoz(KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
        groupType = KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
        layoutGroup(vertex);
        initViews(vertex.getSize());
    }

    @Override
    public void layoutKey(RemoteKey key, boolean valid) {
        if (key != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
            // Type codes 824, 827 and 831 go to the right view and 825, 826 and 830 go to the
            // left; any other type is ignored. Several codes share one view, so a later call for
            // the same side rebinds it.
            switch (key.getType()) {
                case 824:
                case 827:
                case 831:
                    rightKey.bindKey(key, valid);
                    // The key is bound even when it has no infrared data. The early return then
                    // leaves the view at half alpha and disabled, and does not touch the
                    // background.
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    // setAlpha is only called above API 10, because View.setAlpha exists from API
                    // 11; on older devices only the enabled state changes.
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        rightKey.setAlpha(1f);
                    }
                    rightKey.setEnabled(true);
                    if (!backgroundView.isEnabled()) {
                        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            backgroundView.setAlpha(1f);
                        }
                        backgroundView.setEnabled(true);
                    }

                    break;
                case 825:
                case 826:
                case 830:
                    leftKey.bindKey(key, valid);
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        leftKey.setAlpha(1f);
                    }
                    leftKey.setEnabled(true);
                    if (!backgroundView.isEnabled()) {
                        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            backgroundView.setAlpha(1f);
                        }
                        backgroundView.setEnabled(true);
                    }
                    break;
            }

        }
    }

    public void layoutGroup(KeyGroupVertex vertex) {
        this.baseVertex = vertex;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        RelativeLayout.LayoutParams groupParams = null;
        // Existing layout params are reused and must be RelativeLayout.LayoutParams, or the cast
        // throws; new params are made only when none are set yet.
        if (layoutParams != null) {
            groupParams = (RelativeLayout.LayoutParams) layoutParams;
        }else {
            groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width and height are 10 and 4 quarter-cells per size step. The multiply runs before the
        // integer divide, so with cellWidth 30 and size 1 the width is 300/4 = 75 and the height
        // 120/4 = 30, truncating rather than rounding.
        groupParams.width = cellWidth * 10 * vertex.getSize() / 4;
        groupParams.height = cellWidth * 4 * vertex.getSize() / 4;


        // Row and column count whole cells. Above API 16 the start margin is set so the offset
        // follows layout direction; older devices use the left margin.
        groupParams.topMargin = cellWidth * vertex.getRow();
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            groupParams.setMarginStart(cellWidth * vertex.getColumn());
        }else {
            groupParams.leftMargin = cellWidth * vertex.getColumn();
        }


        this.setLayoutParams(groupParams);
    }

    @Override
    protected void initViews(int size) {
        leftKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams leftKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each key is a square as tall as the group (4 quarter-cells per size step). With size 4
        // and cellWidth 30 the group is 300 wide and each key 120, leaving a 60 pixel gap between
        // them.
        leftKeyParams.width = cellWidth * 4 * size / 4;
        leftKeyParams.height = cellWidth * 4 * size / 4;
        leftKeyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftKey.setLayoutParams(leftKeyParams);

        rightKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams rightKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightKeyParams.width = cellWidth * 4 * size / 4;
        rightKeyParams.height = cellWidth * 4 * size / 4;
        rightKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightKey.setLayoutParams(rightKeyParams);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(param);


        // A non-null returned bitmap is applied at once; the callback also sets the background
        // whenever the fetcher invokes it.
        Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBg(KeyGroup.KEY_GROUP_HOZ_PLAY_STOP, style, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                ViewCompat.setBackground(backgroundView, new BitmapDrawable(getResources(), bitmap));
            }
        });
        if (bitmap != null) {
            ViewCompat.setBackground(backgroundView, new BitmapDrawable(getResources(), bitmap));
        }


        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            leftKey.setAlpha(0.5f);
            rightKey.setAlpha(0.5f);
            backgroundView.setAlpha(0.5f);
        }
        leftKey.setEnabled(false);
        rightKey.setEnabled(false);
        backgroundView.setEnabled(false);

        keyViews.add(leftKey);
        keyViews.add(rightKey);
        // The background is added first so it is drawn beneath the two keys.
        MatchKeyGroupHoz.this.addView(backgroundView);
        MatchKeyGroupHoz.this.addView(leftKey);
        MatchKeyGroupHoz.this.addView(rightKey);

    }
}
