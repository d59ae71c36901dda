/*
 * Builds a two-key group with a square key at each end and no background view. The constructor
 * positions and sizes the group through layoutGroup before initViews creates the keys, both dimmed
 * and disabled. layoutKey then sends type 815 to the left key and 816 to the right. It binds the
 * key and enables its view only when the key carries infrared data.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class MatchKeyGroupMemory extends MatchBaseKeyGroup {

    private MatchKeyView leftKey;
    private MatchKeyView rightKey;

    /**
     * layoutGroup runs before initViews so the group's size and position are set before its
     * children are built.
     */
    public MatchKeyGroupMemory(KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
        groupType = KeyGroup.KEY_GROUP_MEMORY_KEY;
        layoutGroup(vertex);
        initViews(vertex.getSize());
    }

    @Override
    public void layoutKey(RemoteKey key, boolean valid) {
        if (key != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
            // Only codes 815 and 816 are handled; other types, and a null key, leave the group
            // unchanged.
            switch (key.getType()) {
                case 815:
                    leftKey.bindKey(key, valid);
                    // Binding happens before this check, so a key without infrared data is
                    // attached but its view stays half-transparent and disabled.
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        leftKey.setAlpha(1f);
                    }
                    leftKey.setEnabled(true);
                    break;
                case 816:
                    rightKey.bindKey(key, valid);
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        rightKey.setAlpha(1f);
                    }
                    rightKey.setEnabled(true);
                    break;

            }

        }
    }

    public void layoutGroup(KeyGroupVertex vertex) {
        this.baseVertex = vertex;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        RelativeLayout.LayoutParams groupParams = null;
        // Reused params must already be RelativeLayout.LayoutParams, or the cast throws.
        if (layoutParams != null) {
            groupParams = (RelativeLayout.LayoutParams) layoutParams;
        }else {
            groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The group is 8 by 4 quarter-cells per size step, so two square keys of 4 quarter-cells
        // fit edge to edge. With cellWidth 20 and size 4 the group is 160 by 80 and each key is 80
        // by 80.
        groupParams.width = cellWidth  *  8 * vertex.getSize()  / 4;
        groupParams.height = cellWidth *  4 * vertex.getSize()  / 4;

        groupParams.topMargin = cellWidth * vertex.getRow();
        // API 17 and up set the start margin, which follows layout direction; older versions fall
        // back to the left margin.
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
        leftKeyParams.width = cellWidth * 4 * size / 4;
        leftKeyParams.height = cellWidth * 4 * size / 4;
        // Each key is pinned to its side and centred vertically, so the pair stays at the ends if
        // the group is wider than the two keys.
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
        // setAlpha exists only from API 11, so older devices rely on the disabled state alone.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            leftKey.setAlpha(0.5f);
            rightKey.setAlpha(0.5f);
        }
        leftKey.setEnabled(false);
        rightKey.setEnabled(false);

        keyViews.add(leftKey);
        keyViews.add(rightKey);
        MatchKeyGroupMemory.this.addView(leftKey);
        MatchKeyGroupMemory.this.addView(rightKey);
    }
}
