/*
 * Builds and edits the screen of a fan remote from the layout items stored for it: a board view, a
 * FanKeyGroup for each fan function type that has a stored item, and a standalone FanKeyView for
 * each stored item of any other type. initViews builds the screen. In edit mode, dropped, hidden
 * and removed views go into added and removed lists. resetRelayout saves the live positions to the
 * database and cancelRelayout undoes the session's changes. setMode hands the selected group and
 * the shared moveable bounds to every view when entering EDIT, and clears edit state when leaving
 * it. With showExtras set, a PulseView marker is placed on the group or fan button that matches
 * functionType.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.view.PulseView;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class FanRemoteLayout extends RemoteLayout implements LayoutCallback {

    private Context context;

    /**
     * Groups on screen. hideKeyGroup moves a group from here into removedKeyGroups, and
     * cancelRelayout or a later drop of the same type moves it back.
     */
    private List<FanKeyGroup> keyGroups = new ArrayList<>();
    private List<FanKeyGroup> removedKeyGroups = new ArrayList<>();
    /**
     * Committed standalone keys. Keys dropped during an edit session wait in addedKeys until
     * resetRelayout moves them here.
     */
    private List<FanKeyView> keys = new ArrayList<>();
    private List<FanKeyView> addedKeys = new ArrayList<>();
    /**
     * Keys taken off screen this session, kept so that cancelRelayout or a later drop with the
     * same key id can re-add them.
     */
    private List<FanKeyView> removedKeys = new ArrayList<>();
    /**
     * Layout items of this remote. The same list is handed to every group and key constructor, and
     * resetRelayout rebuilds it before saving.
     */
    private List<LayoutItem> remoteKeys;

    private FanBoardView fanBoardView;

    private Handler handler;

    private boolean showExtras;
    private RemoteLayoutMode mode;

    /**
     * Set lazily on the first setMode to the first group of type 2003. If findDefaultGroup returns
     * null, it is tried again on the next switch.
     */
    private FanKeyGroup selectedGroup = null;
    /**
     * Stays 0 unless setFunctionType is called before initViews. layoutKeyGroups compares it with
     * each function type to flag a group and place the marker.
     */
    private int functionType = 0;


    public FanRemoteLayout(Context context, Remote remote, Handler handler, boolean showExtras) {
        super(context, remote, handler);
        this.context = context;
        this.showExtras = showExtras;
        this.handler = handler;
        mode = RemoteLayoutMode.NORMAL;
        // Read once here. Later edits change this list in memory, and it is written back only by
        // resetRelayout.
        remoteKeys = DataBaseManager.getInstance().getRemoteLayouts(remote.getId());
    }

    @Override
    public void resetRelayout() {
        // Rebuilds the saved items from the views actually present rather than patching the old
        // list. Anything hidden or removed this session is therefore left out, and emptying the
        // removed lists makes those removals final.
        remoteKeys.clear();
        removedKeyGroups.clear();
        removedKeys.clear();
        for(FanKeyGroup fanKeyGroup : keyGroups) {
            // Only views with a key id above 0 are written. A view with id 0 or less stays on
            // screen but is not persisted.
            if(fanKeyGroup.getKeyId() > 0) {
                remoteKeys.add(new LayoutItem(fanKeyGroup.getKeyType(), fanKeyGroup.getPosition().getRow(),
                    fanKeyGroup.getPosition().getColumn(), fanKeyGroup.getPosition().getSize(), fanKeyGroup.getKeyId()));
            }
        }
        // Pending dropped keys are committed first, so the loop below also records their
        // positions.
        for(FanKeyView fanKeyView : addedKeys) {
            fanKeyView.setPending(false);
            keys.add(fanKeyView);
        }
        addedKeys.clear();
        for(FanKeyView fanKeyView : keys) {
            if(fanKeyView.getKeyId() > 0L) {
                remoteKeys.add(new LayoutItem(fanKeyView.getKeyType(), fanKeyView.getPosition().getRow(),
                    fanKeyView.getPosition().getColumn(), fanKeyView.getPosition().getSize(), fanKeyView.getKeyId()));
            }
        }

        DataBaseManager.getInstance().saveRemoteWithLayouts(remote, remoteKeys);
    }

    @Override
    public void cancelRelayout() {
        List<FanKeyGroup> removedGroups = new ArrayList<>();
        for(FanKeyGroup keyGroup : keyGroups) {
            // cancelRelayout discards the edit session: each group reverts via refresh, and a group
            // that only existed because of this session reports isRemoved and is taken off screen.
            keyGroup.refresh();
            if(keyGroup.isRemoved()){
                removedGroups.add(keyGroup);
                removeView(keyGroup);
            }
        }

        // Removing after the loop avoids a ConcurrentModificationException that removing inside
        // the for-each would throw.
        keyGroups.removeAll(removedGroups);

        // Hidden groups go back at child index 0, which draws them beneath views added later.
        for(FanKeyGroup keyGroup : removedKeyGroups) {
            addView(keyGroup,0);
            keyGroup.refresh();
            keyGroups.add(keyGroup);
        }
        removedKeyGroups.clear();

        for(FanKeyView key : keys) {
            key.refresh();
        }

        // Restored keys are also re-added at index 0, after the committed keys have been
        // refreshed. Each one is refreshed as it is put back.
        for(FanKeyView key : removedKeys) {
            addView(key, 0);
            key.refresh();
            keys.add(key);
        }

        // Keys dropped this session are reverted and taken off screen, and then forgotten when
        // addedKeys is cleared.
        for(FanKeyView key : addedKeys) {
            key.refresh();
            removeView(key);
        }

        addedKeys.clear();
        removedKeys.clear();
    }

    @Override
    public RemoteLayoutMode getMode() {
        return mode;
    }

    /**
     * Linear search that stops at the first match, so with several groups of type 2003 the
     * earliest in keyGroups wins. Returns null when there is none.
     */
    protected FanKeyGroup findDefaultGroup() {
        FanKeyGroup defaultGroup = null;
        for(FanKeyGroup fanKeyGroup : keyGroups) {
            if(fanKeyGroup.getKeyType() == 2003) {
                defaultGroup = fanKeyGroup;
                break;
            }
        }
        return defaultGroup;
    }

    @Override
    public void removeKey(FanKeyView fanKeyView) {
        // Positions are cleared before removal. The key is taken out of both keys and addedKeys
        // because it may be committed or still pending.
        fanKeyView.setKeyPositions(null);
        // A key already flagged removed is not queued again, so cancelRelayout does not re-add it
        // twice.
        if(!fanKeyView.isRemoved()) {
            removedKeys.add(fanKeyView);
        }
        keys.remove(fanKeyView);
        addedKeys.remove(fanKeyView);
        removeView(fanKeyView);
    }


    @Override
    public void setMode(RemoteLayoutMode mode) {
        this.mode = mode;
        // selectedGroup, moveableArea and moveableBounds are filled only while null. Every later
        // switch reuses the first values. moveableBounds holds four entries passed in order to
        // setEditBounds.
        if(selectedGroup == null) {
            selectedGroup = findDefaultGroup();
        }
        if(moveableArea == null) {
            moveableArea = new GridInsets();
        }
        if(moveableBounds == null) {
            moveableBounds = countMoveableArea();
        }

        if(mode == RemoteLayoutMode.EDIT) {
            for (FanKeyGroup keyGroup : keyGroups) {
                keyGroup.setSelectedGroup(selectedGroup);
                keyGroup.setEditBounds(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
            }

            // Only committed keys get edit bounds here. Pending keys receive them in
            // moveKeyIntoRemoteLayout at drop time, which happens only in EDIT mode.
            for (FanKeyView keyView : keys) {
                keyView.setSelectedGroup(selectedGroup);
                keyView.setEditBounds(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
            }
        }else {
            // Leaving EDIT clears edit state on pending keys as well, since they are also on
            // screen.
            for (FanKeyGroup keyGroup : keyGroups) {
                keyGroup.clearEditState();
            }

            for (FanKeyView keyView : keys) {
                keyView.clearEditState();
            }

            for (FanKeyView keyView : addedKeys) {
                keyView.clearEditState();
            }
        }
        // Called again after every switch, but its result is discarded; moveableBounds keeps the value
        // computed the first time.
        countMoveableArea();
        // postInvalidate lets onDraw show or drop the edit grid for the new mode.
        postInvalidate();
    }

    @Override
    public void moveKeyIntoRemoteLayout(RemoteKey key, MotionEvent event) {
        boolean dropGroup = false;
        // A dropped key whose type matches a FanKeyType becomes a whole group; any other key
        // becomes a single FanKeyView below.
        for(FanKeyType keyFunction : FanKeyType.values()) {
            if(key.getType() == keyFunction.getType()) {
                boolean isRemoved = false;
                FanKeyGroup removedGroup = null;
                // A group of the same type hidden this session is reused instead of a new one
                // being built. Matching is by type, not by key id.
                for(FanKeyGroup omitGroup : removedKeyGroups) {
                    if(omitGroup.getKeyType() == key.getType()) {
                        removedGroup = omitGroup;
                        isRemoved = true;
                        break;
                    }
                }

                if(isRemoved) {
                    removedKeyGroups.remove(removedGroup);
                    keyGroups.add(removedGroup);
                    removedGroup.refresh();
                    // Re-added at the top of the child order (getChildCount), unlike
                    // cancelRelayout, which uses index 0.
                    addView(removedGroup, getChildCount());
                }else {
                    // Following the argument order used in resetRelayout, a new item starts at row
                    // 1, column 10, size 4. It also gets a single KeyPosition for the current
                    // orientation only.
                    LayoutItem layoutItem = new LayoutItem(key.getType(), 1, 10, 4, key.getId());
                    remoteKeys.add(layoutItem);
                    KeyPosition keyPosition = new KeyPosition();
                    if(ScreenUtil.isLandscape()) {
                        keyPosition.setOrientation(ScreenOrientation.horizontal.value());
                    }else {
                        keyPosition.setOrientation(ScreenOrientation.vertical.value());
                    }
                    List<KeyPosition> keyPositions = new ArrayList<>();
                    keyPositions.add(keyPosition);
                    FanKeyGroup fanKeyGroup = new FanKeyGroup(mContext, keyFunction, remote, handler, remoteKeys, this, true, showExtras, false);
                    fanKeyGroup.setKeyPositions(keyPositions);
                    keyGroups.add(fanKeyGroup);
                    addView(fanKeyGroup, getChildCount());
                }
                if(mode == RemoteLayoutMode.EDIT) {
                    if(moveableArea == null) {
                        moveableArea = new GridInsets();
                    }
                    if(moveableBounds == null) {
                        moveableBounds = countMoveableArea();
                    }
                    // The group just handled is either the restored one or the last one in
                    // keyGroups, because new groups are appended.
                    FanKeyGroup group = isRemoved ? removedGroup : keyGroups.get(keyGroups.size()-1);
                    group.setSelectedGroup(selectedGroup);
                    group.setEditBounds(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
                }
                dropGroup = true;
            }
        }

        if(!dropGroup) {
                boolean isRemoved = false;
                FanKeyView removedGroup = null;
                // Standalone keys are matched by key id rather than by type, so two keys of one
                // type stay distinct.
                for (FanKeyView omitGroup : removedKeys) {
                    if (omitGroup.getKeyId() == key.getId()) {
                        removedGroup = omitGroup;
                        isRemoved = true;
                        break;
                    }
                }
                if (isRemoved) {
                    removedKeys.remove(removedGroup);
                    keys.add(removedGroup);
                    removedGroup.refresh();
                    addView(removedGroup, getChildCount());
                } else {
                    LayoutItem layoutItem = new LayoutItem(key.getType(), 1, 10, 4, key.getId());
                    remoteKeys.add(layoutItem);
                    KeyPosition keyPosition = new KeyPosition();
                    if (ScreenUtil.isLandscape()) {
                        keyPosition.setOrientation(ScreenOrientation.horizontal.value());
                    } else {
                        keyPosition.setOrientation(ScreenOrientation.vertical.value());
                    }
                    List<KeyPosition> keyPositions = new ArrayList<>();
                    keyPositions.add(keyPosition);
                    FanKeyView fanKeyView = new FanKeyView(context, key.getId(), remote, remoteKeys, this, true);
                    fanKeyView.setKeyPositions(keyPositions);
                    // Held in addedKeys, not keys, until resetRelayout commits it or cancelRelayout drops
                    // it.
                    addedKeys.add(fanKeyView);
                    addView(fanKeyView, getChildCount());
                }
            if(mode == RemoteLayoutMode.EDIT) {
                if(moveableArea == null) {
                    moveableArea = new GridInsets();
                }
                if(moveableBounds == null) {
                    moveableBounds = countMoveableArea();
                }
                // A new key is always appended to addedKeys just above, so the last entry is the
                // one just dropped.
                FanKeyView group = isRemoved ? removedGroup : addedKeys.get(addedKeys.size()-1);
                group.setSelectedGroup(selectedGroup);
                group.setEditBounds(moveableBounds[0], moveableBounds[1], moveableBounds[2], moveableBounds[3]);
            }
        }
    }

    public void hideKeyGroup(FanKeyGroup keyGroup) {
        // Only positions for the current orientation are dropped. For example, in landscape the
        // horizontal positions are removed and vertical ones stay.
        List<KeyPosition> keyPositions = keyGroup.getKeyPositions();
        if(keyPositions != null && keyPositions.size() > 0) {
            int vertical = ScreenOrientation.vertical.value();
            int orientation = ScreenUtil.isLandscape()? ScreenOrientation.horizontal.value() : vertical;
            List<KeyPosition> removedPositions = new ArrayList<>();
            for(KeyPosition keyPosition : keyPositions) {
                if(keyPosition.getOrientation() == orientation) {
                    removedPositions.add(keyPosition);
                }
            }
            // The removals are collected first and then removed with removeAll, so keyPositions is
            // not changed while the loop iterates over it.
            keyPositions.removeAll(removedPositions);
            keyGroup.setKeyPositions(keyPositions);
        }
        // Queued so that cancelRelayout can put the group back if the edit is cancelled.
        if(!keyGroup.isRemoved()) {
            removedKeyGroups.add(keyGroup);
        }
        keyGroups.remove(keyGroup);
        removeView(keyGroup);
    }

    /**
     * Rebuilds every group from scratch, so views from an earlier call are removed and dropped
     * first.
     */
    private void layoutKeyGroups() {
        for(FanKeyGroup fanKeyGroup : keyGroups) {
            removeView(fanKeyGroup);
        }
        keyGroups.clear();
        for(FanKeyType keyFunction : FanKeyType.values()) {
            boolean isSupportKey = true;
            // With no stored items, every FanKeyType gets a group. Otherwise a type gets one only
            // if some item has that type. CUSTOM is always added.
            if(remoteKeys.size() > 0) {
                isSupportKey = false;
                for(LayoutItem keyItem : remoteKeys) {
                    if(keyItem.getType() == keyFunction.getType()) {
                        isSupportKey = true;
                        break;
                    }
                }
            }
            if(isSupportKey || keyFunction == FanKeyType.CUSTOM) {
                FanKeyGroup fanKeyGroup = new FanKeyGroup(mContext, keyFunction, remote, handler,
                    remoteKeys, this, false, showExtras, keyFunction.getType() == functionType);
                fanKeyGroup.bindBoardView(fanBoardView);
                keyGroups.add(fanKeyGroup);
                addView(fanKeyGroup);
                if(fanKeyGroup.isSupport() && showExtras && fanKeyGroup.getFunction() != FanKeyType.CUSTOM) {
                    if(keyFunction.getType() == functionType) {
                        KeyGroupVertex vertex = fanKeyGroup.getFunction().getKeyEntity();
                        int unitSize = ScreenUtil.getInstance(mContext).getUnitSize();
                        PulseView fanMarkerView = new PulseView(mContext);
                        // The marker is 8 units square. Its top and start margins are 2 units
                        // short of the vertex, so its centre lies 2 units past it. For example,
                        // unitSize 10 and row 5 give topMargin 50 - 20 = 30 and a centre at 30 +
                        // 40 = 70.
                        addView(fanMarkerView, new RelativeLayout.LayoutParams(unitSize * 4 * 2, unitSize * 4 * 2));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fanMarkerView.getLayoutParams();
                        layoutParams.topMargin = vertex.getRow() * unitSize - unitSize * 4/2;
                        int marginStart = vertex.getColumn() * unitSize - unitSize * 4/2;
                        ScreenUtil.getInstance(mContext);
                        // Sets the end margin so that start margin, marker width and end margin
                        // add up to ScreenUtil.screenWidth. For example, width 1080, start 300 and
                        // unit 10 give 1080 - 300 - 80 = 700.
                        int marginEnd = ScreenUtil.screenWidth - marginStart - unitSize*4*2;
                        // setMarginStart and setMarginEnd exist only from API 17. Older devices
                        // get left and right margins.
                        if(DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
                            layoutParams.setMarginStart(marginStart);
                            layoutParams.setMarginEnd(marginEnd);
                        }else {
                            layoutParams.leftMargin = marginStart;
                            layoutParams.rightMargin = marginEnd;
                        }
                        fanMarkerView.setLayoutParams(layoutParams);
                    }
                }

            }
        }

        // For function type 838 the marker is centred horizontally at the board's lower edge. Its
        // top is the board's top plus its height, minus half the marker height and half the fan
        // button height. For example, 100 + 600 - 40 - 30 = 630.
        if(showExtras && functionType == 838) {
            int unitSize = ScreenUtil.getInstance(mContext).getUnitSize();
            ImageView fanButton = (ImageView) fanBoardView.findViewById(R.id.fan_button);
            RelativeLayout.LayoutParams fanBoardParams = (RelativeLayout.LayoutParams) fanBoardView.getLayoutParams();
            PulseView fanMarkerView = new PulseView(mContext);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(unitSize * 4 * 2, unitSize * 4 * 2);
            addView(fanMarkerView, params2);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) fanMarkerView.getLayoutParams();
            layoutParams2.topMargin = fanBoardParams.topMargin + fanBoardParams.height - params2.height/2 - ((RelativeLayout.LayoutParams)fanButton.getLayoutParams()).height/2;
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            fanMarkerView.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Like layoutKeyGroups, this removes the previous key views before rebuilding them from
     * remoteKeys.
     */
    private void addKeys() {
        for(FanKeyView fanKeyView : keys) {
            removeView(fanKeyView);
        }
        keys.clear();
        // Items whose type is not a FanKeyType are shown as standalone keys; function types are
        // already handled by layoutKeyGroups.
        for(LayoutItem layoutItem : remoteKeys) {
            boolean isSupportKey = false;
            for(FanKeyType keyFunction : FanKeyType.values()) {
                if(layoutItem.getType() == keyFunction.getType()) {
                    isSupportKey = true;
                    break;
                }
            }
            if(!isSupportKey) {
                FanKeyView fanKeyView = new FanKeyView(context, layoutItem.getKeyId(), remote, remoteKeys, this, false);
                keys.add(fanKeyView);
                addView(fanKeyView);
            }
        }
    }

    /**
     * The board is created once and reused on later initViews calls. It must exist before
     * layoutKeyGroups binds it to each group and reads its layout params.
     */
    private void ensureBoardView() {
        if(fanBoardView == null) {
            fanBoardView = new FanBoardView(context, remote, showExtras);
            addView(fanBoardView);
        }
    }

    @Override
    public void display() {
        initViews();
    }

    /**
     * The order matters: board, then groups, then keys, so keys are added last and draw on top.
     */
    public void initViews() {
        ensureBoardView();
        layoutKeyGroups();
        addKeys();
        Theme theme = Theme.fromValue(IControlApplication.getDeviceType());
        if(theme == Theme.black) {
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.remote_bg_black));
        } else {
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @Override
    protected synchronized void layoutScreen(int type) {
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    @Override
    public void setRemoteStyle(Theme style) {
        // Acts only when the requested theme differs from the stored device type. It then repaints
        // the background, stores the new type and restyles every view. fanBoardView must already
        // exist, which display ensures.
        Theme current = Theme.fromValue(IControlApplication.getDeviceType());
        if(current != style) {
            if(style == Theme.black) {
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.remote_bg_black));
            } else {
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            IControlApplication.setDisplayType(style.value());
            for(FanKeyGroup keyGroup : keyGroups) {
                keyGroup.applyStyle();
            }

            if(keys != null && keys.size() > 0) {
                for(FanKeyView fanKeyView : keys) {
                    fanKeyView.applyStyle();
                }
            }

            fanBoardView.refresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn before super.onDraw. Children are drawn after onDraw, so they sit over
        // the grid.
        if(mode == RemoteLayoutMode.EDIT) {
            if(moveableArea == null) {
                moveableArea = new GridInsets();
            }
            GridBackgroundDrawer.getInstance().drawGrid(canvas, remote, moveableArea, moveableColumns, moveableRows);
        }
        super.onDraw(canvas);
    }

}
