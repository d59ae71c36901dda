/*
 * Builds a group holding one square key. The constructor runs layoutGroup, which sets the group's
 * position and, when the group has no layout params yet, its size. initViews then adds the key
 * dimmed and disabled. layoutKey binds any non-null key and enables it when its type is 2001, 2002
 * or 2003 or it carries infrared data.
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

public class MatchKeyGroupSingle extends MatchBaseKeyGroup {

    private MatchKeyView singleKey;

    /**
     * layoutGroup runs before initViews so group sizing exists before the key is created.
     */
    public MatchKeyGroupSingle(KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupSingle.............vertex = " + vertex);
        groupType = KeyGroup.KEY_GROUP_SINGLE;
        layoutGroup(vertex);
        initViews(vertex.getSize());
    }


    @Override
    public void layoutKey(RemoteKey key, boolean valid) {
        if (key != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());

            // Unlike the multi-key groups, every key type is bound here. Types 2001 to 2003 are
            // enabled even without infrared data; other types without it stay dimmed and disabled.
            singleKey.bindKey(key, valid);
            if (key.getType() == 2001 || key.getType() == 2002
                || key.getType() == 2003 ||
                    (key.getInfrareds() != null && key.getInfrareds().size() > 0)) {
                if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    singleKey.setAlpha(1f);
                }
                singleKey.setEnabled(true);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) singleKey.getLayoutParams();
        }

    }

    public void layoutGroup(KeyGroupVertex vertex) {
        Logger.w("BaseKeyGroup", "layoutGroup.................vertex.size = " + vertex.getSize());
        this.baseVertex = vertex;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Size is set only when no params exist. Reused params keep whatever width and height they
        // already had, while the margins are always recomputed.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Four quarter-cells per size step gives a square of cellWidth times size; for
            // example, cellWidth 30 and size 2 give 60 by 60.
            params.width = cellWidth * 4 * vertex.getSize() / 4;
            params.height = cellWidth * 4 * vertex.getSize() / 4;
        }
        params.topMargin = cellWidth * vertex.getRow();
        // API 17 and up set the start margin; older versions use the left margin.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            params.setMarginStart(cellWidth * vertex.getColumn());
        }else {
            params.leftMargin = cellWidth * vertex.getColumn();
        }

        Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = " + params.width + ",groupParams.height=" + params.height);
        Logger.v("BaseKeyGroup", "KeyGroupSingle.............groupParams.topMargin = " + params.topMargin + ",groupParams.leftMargin=" + params.leftMargin);

        this.setLayoutParams(params);

    }

    @Override
    protected void initViews(int size) {
        singleKey = new MatchKeyView(remote, handler);
        // The key gets the same side length as a newly created group and no placement rules, so it
        // sits at the group's top-left corner.
        RelativeLayout.LayoutParams keyParams = new RelativeLayout.LayoutParams(cellWidth * 4 * size / 4, cellWidth * 4 * size / 4);
        singleKey.setLayoutParams(keyParams);
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            singleKey.setAlpha(0.5f);
        }
        singleKey.setEnabled(false);
        keyViews.add(singleKey);
        addView(singleKey);

    }
}
