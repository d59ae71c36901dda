/*
 * Builds a directional pad: a themed background filling a square group, four edge keys and a
 * centre key. The constructor fixes the group's size and position in layoutGroup, then initViews
 * creates the five keys and the background, all half-transparent and disabled. layoutKey maps type
 * codes 817 to 821 to one view each: 817 centre, 818 top, 819 bottom, 820 left and 821 right. It
 * binds the key there, and if the key has infrared data it brightens and enables that view and,
 * the first time, the background.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class MatchKeyGroupMenu extends MatchBaseKeyGroup {

    /**
     * Fills the group behind the keys; it stays dimmed and disabled until a key with infrared data
     * is bound.
     */
    private ImageView backgroundView;
    private MatchKeyView topKey;
    private MatchKeyView bottomKey;
    private MatchKeyView leftKey;
    private MatchKeyView rightKey;
    private MatchKeyView centerKey;

    /**
     * layoutGroup must run before initViews, because the children are sized from the same vertex
     * size the group was laid out with.
     */
    public MatchKeyGroupMenu(KeyGroupVertex vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
        groupType = KeyGroup.KEY_GROUP_MENU;
        layoutGroup(vertex);
        initViews(vertex.getSize());
    }

    @Override
    public void layoutKey(RemoteKey key, boolean valid) {
        if (key != null) {
            Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getType());
            // Each code addresses exactly one view, so binding a second key with the same code
            // replaces the first; unknown codes are ignored.
            switch (key.getType()) {
                case 817:
                    centerKey.bindKey(key, valid);
                    // The key is bound first, so a key without infrared data is still attached.
                    // The early return leaves its view dimmed and disabled and does not touch the
                    // background.
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        centerKey.setAlpha(1f);
                    }
                    centerKey.setEnabled(true);
                    // This check makes the background change happen only once; later keys find it
                    // already enabled.
                    if (!backgroundView.isEnabled()) {
                        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            backgroundView.setAlpha(1f);
                        }
                        backgroundView.setEnabled(true);
                    }
                    break;
                case 818:
                    topKey.bindKey(key, valid);
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        topKey.setAlpha(1f);
                    }
                    topKey.setEnabled(true);
                    if (!backgroundView.isEnabled()) {
                        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            backgroundView.setAlpha(1f);
                        }
                        backgroundView.setEnabled(true);
                    }
                    break;
                case 819:
                    bottomKey.bindKey(key, valid);
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
                    if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        bottomKey.setAlpha(1f);
                    }
                    bottomKey.setEnabled(true);
                    if (!backgroundView.isEnabled()) {
                        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            backgroundView.setAlpha(1f);
                        }
                        backgroundView.setEnabled(true);
                    }
                    break;
                case 820:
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
                case 821:
                    rightKey.bindKey(key, valid);
                    if (key.getInfrareds() == null || key.getInfrareds().size() <= 0) {
                        return;
                    }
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

            }

        }
    }

    public void layoutGroup(KeyGroupVertex vertex) {
        this.baseVertex = vertex;
        Logger.w("BaseKeyGroup", "layoutGroup...................vertex.size = " + vertex.getSize());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        RelativeLayout.LayoutParams groupParams = null;
        // Existing params are reused and must be RelativeLayout.LayoutParams, or the cast throws;
        // new ones are created only when none are set.
        if (layoutParams != null) {
            groupParams = (RelativeLayout.LayoutParams) layoutParams;
        }else {
            groupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The group is a square of 14 quarter-cells per size step on each side; with cellWidth 20
        // and size 4 it is 280 by 280. The multiply runs before the integer divide, so with
        // cellWidth 15 and size 1 the side is 210/4 = 52.
        groupParams.width = cellWidth * 14 * vertex.getSize() / 4;
        groupParams.height = cellWidth * 14 * vertex.getSize() / 4;

        groupParams.topMargin = cellWidth * vertex.getRow();
        // From API 17 the start margin is used so the column offset follows layout direction;
        // earlier versions set the left margin.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            groupParams.setMarginStart(cellWidth * vertex.getColumn());
        }else {
            groupParams.leftMargin = cellWidth * vertex.getColumn();
        }

        this.setLayoutParams(groupParams);
    }

    @Override
    protected void initViews(int size) {
        Logger.w("BaseKeyGroup", "initGroupViews...............size = " + size);

        leftKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams leftKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and right strips are 5 quarter-cells wide and the full 14 high. With cellWidth
        // 20 and size 4 each is 100 by 280 inside a 280 square group.
        leftKeyParams.width = cellWidth * 5 * size / 4;
        leftKeyParams.height = cellWidth * 14 * size / 4;
        leftKeyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftKey.setLayoutParams(leftKeyParams);

        rightKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams rightKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightKeyParams.width = cellWidth * 5 * size / 4;
        rightKeyParams.height = cellWidth * 14 * size / 4;
        rightKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightKey.setLayoutParams(rightKeyParams);

        topKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams topKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top and bottom strips are the transpose, 14 wide by 5 high, so they overlap the side
        // strips in the corners.
        topKeyParams.width = cellWidth * 14 * size / 4;
        topKeyParams.height = cellWidth * 5 * size / 4;
        topKeyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topKey.setLayoutParams(topKeyParams);

        bottomKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams bottomKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomKeyParams.width = cellWidth * 14 * size / 4;
        bottomKeyParams.height = cellWidth * 5 * size / 4;
        bottomKeyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomKeyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomKey.setLayoutParams(bottomKeyParams);


        centerKey = new MatchKeyView(remote, handler);
        RelativeLayout.LayoutParams centerKeyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The centre key is 6 by 6 quarter-cells. Since 5 + 6 + 5 = 16 quarter-cells is more than
        // the group's 14, it overlaps each side strip by one quarter-cell per size step.
        centerKeyParams.width = cellWidth * 6 * size / 4;
        centerKeyParams.height = cellWidth * 6 * size / 4;
        centerKeyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerKey.setLayoutParams(centerKeyParams);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(param);
        // Theme.black picks the dark background shape; any other style uses the light one.
        if (style == Theme.black) {
            backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_black);
        }else {
            backgroundView.setBackgroundResource(R.drawable.shape_menu_bg_white);
        }

        // setAlpha is only available from API 11, so on older devices only the disabled state
        // marks inactive views.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
            leftKey.setAlpha(0.5f);
            rightKey.setAlpha(0.5f);
            topKey.setAlpha(0.5f);
            bottomKey.setAlpha(0.5f);
            centerKey.setAlpha(0.5f);
            backgroundView.setAlpha(0.5f);
        }
        leftKey.setEnabled(false);
        rightKey.setEnabled(false);
        topKey.setEnabled(false);
        bottomKey.setEnabled(false);
        centerKey.setEnabled(false);
        backgroundView.setEnabled(false);

        // keyViews receives the keys in top, bottom, left, right, centre order, which differs from
        // the order they are added as children.
        keyViews.add(topKey);
        keyViews.add(bottomKey);
        keyViews.add(leftKey);
        keyViews.add(rightKey);
        keyViews.add(centerKey);

        // Children draw in add order. The background goes first so it sits beneath everything, and
        // the centre key is added last so it draws over the strips it overlaps.
        MatchKeyGroupMenu.this.addView(backgroundView);
        MatchKeyGroupMenu.this.addView(leftKey);
        MatchKeyGroupMenu.this.addView(rightKey);
        MatchKeyGroupMenu.this.addView(topKey);
        MatchKeyGroupMenu.this.addView(bottomKey);
        MatchKeyGroupMenu.this.addView(centerKey);


    }
}
