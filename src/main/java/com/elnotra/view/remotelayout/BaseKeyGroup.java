/*
 * An abstract RelativeLayout for one group of remote-control key views that can be dragged around
 * a cell grid in a relayout mode. Each key keeps a list of positions tagged by orientation. The
 * group picks its orientation once at construction, and its position edits filter or tag by that
 * value. During relayout, lockKeys disables keys and saves the layout params, addVertex snaps a
 * drag point to a cell and rewrites every key's position from it, and setRelayoutMode(false)
 * restores the params and positions. A separate trash group, set by setDeleteKeyGroup, supplies
 * the delete area and shows the delete-mode and animation visuals.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.entity.control.KeyGroup;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses fill keyViews and set groupType. createPosition switches on groupType, and a switch
 * on a null enum throws NullPointerException, so groupType must be set before any position is
 * built.
 */
public abstract class BaseKeyGroup extends RelativeLayout {
    int sdkVersion = Build.VERSION.SDK_INT;
    protected Theme style;

    /**
     * The vertex the group was created at. getNewVertex copies its size into every new vertex, so
     * dragging moves the group without resizing it.
     */
    protected KeyGroupVertex baseVertex;
    protected Remote remote;
    /**
     * A random value for each instance, so two groups built from identical data still get
     * different identifiers.
     */
    protected String uuid;

    protected IControlApplication application = IControlApplication.getInstance();

    /**
     * The views this group owns. Locking, unlocking, recycling and drag setup check the list for
     * null and skip null entries, but refreshPositions expects the list itself to be non-null.
     */
    protected List<KeyView> keyViews = new ArrayList<>();

    protected Handler handler;
    Handler relayoutHandler;

    protected KeyGroup groupType;
    /**
     * Size of one layout cell in pixels, read once at construction. It is the divisor that snaps
     * drag coordinates to rows and columns.
     */
    protected int cellWidth;

    /**
     * Keys keep separate positions for horizontal and vertical layouts, and this value selects
     * which set this group edits.
     */
    protected ScreenOrientation orientation;

    /**
     * Another group whose key views act as the trash target. The delete-mode and delete-animation
     * methods change that group's views, not this group's.
     */
    private BaseKeyGroup deleteKeyGroup;
    public boolean deleteEnabled;
    /**
     * A copy taken by lockKeys and put back when relayout mode is turned off.
     */
    private RelativeLayout.LayoutParams savedLayoutParams;

    /**
     * Zero means not yet computed; getNewVertex fills it on its first call.
     */
    int vertexOffset;

    /**
     * Null until setDeleteKeyGroup receives a non-null group. isInDeleteArea returns false while
     * it is null.
     */
    private Rect deleteArea;

    public BaseKeyGroup(KeyGroupVertex baseVertex, Remote remote, Handler handler) {
        super(IControlApplication.getAppContext());

        this.remote = remote;
        this.style = Theme.fromValue(IControlApplication.getDeviceType());
        this.baseVertex = baseVertex;
        this.handler = handler;
        uuid = UUID.randomUUID().toString();

        cellWidth = ScreenUtil.getInstance(getContext()).getCellWidth();

        // Horizontal only when the screen is landscape and horizontal layout is supported. A
        // landscape screen without that support still uses vertical positions.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscape() && ScreenUtil.supportsHorizontalLayout())
            orientation = ScreenOrientation.horizontal;
        else
            orientation = ScreenOrientation.vertical;
    }

    public abstract void layoutKeys(KeyGroupVertex vertex);

    /**
     * Snaps the pixel point to a cell, replaces each key's current-orientation position with one
     * built from that vertex, and returns the vertex.
     */
    protected KeyGroupVertex addVertex(int x, int y) {
        KeyGroupVertex groupVertex = getNewVertex(x, y);
        refreshPositions(groupVertex);
        return groupVertex;
    }

    /**
     * Swaps each trash-group key image for an animated warning drawable chosen by theme. The cast
     * needs the resource to load as an AnimationDrawable, otherwise it throws ClassCastException.
     */
    final void startDeleteAnimation() {
        if (deleteKeyGroup != null && deleteKeyGroup.getKeyViews() != null) {
            for (KeyView keyView : deleteKeyGroup.getKeyViews()) {
                if (keyView == null)
                    continue;

                if (style == Theme.black) {
                    keyView.setImageResource(R.drawable.img_anim_relayout_delete_notice_black);
                } else {
                    keyView.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
                }

                ((AnimationDrawable) keyView.getDrawable()).start();

                keyView.invalidate();
            }
        }
    }

    /**
     * Undoes startDeleteAnimation by putting each view's normal bitmap back.
     */
    final void restoreKeyImages() {
        if (deleteKeyGroup != null && deleteKeyGroup.getKeyViews() != null) {
            for (KeyView keyView : deleteKeyGroup.getKeyViews()) {
                if (keyView == null)
                    continue;

                keyView.setImageBitmap(keyView.getNormalImage());

                keyView.invalidate();
            }
        }
    }

    /**
     * Builds a new params object and copies sizes, margins and alignment into it, so later changes
     * to the live params during dragging leave the saved copy unchanged. Above JELLY_BEAN the
     * start margin is copied, otherwise the left margin. If the view has no params yet, nothing is
     * saved and any earlier copy stays.
     */
    private void saveLayoutParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            savedLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            savedLayoutParams.alignWithParent = params.alignWithParent;
            savedLayoutParams.bottomMargin = params.bottomMargin;
            savedLayoutParams.height = params.height;
            savedLayoutParams.layoutAnimationParameters = params.layoutAnimationParameters;
            if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
                savedLayoutParams.setMarginStart(params.getMarginStart());
            } else {
                savedLayoutParams.leftMargin = params.leftMargin;
            }
            savedLayoutParams.rightMargin = params.rightMargin;
            savedLayoutParams.topMargin = params.topMargin;
            savedLayoutParams.width = params.width;
        }
    }

    /**
     * Example: a trash rect of (100,100,300,300) and a dragged key spanning (250,250,350,350)
     * overlap, so the key counts as dropped on the trash.
     */
    final boolean isInDeleteArea(int left, int top, int right, int bottom) {
        return deleteArea != null && deleteArea.intersects(left, top, right, bottom);
    }

    /**
     * 刷新可删除状态。
     */
    public void enterDeleteMode() {
        Logger.d("BaseKeyGroup", "showDeleteState....#######..........显示可删除状态.......mDeleteKeyGroup = " + deleteKeyGroup);

        // Only the trash group's views are flagged and redrawn. Without a trash group, this does
        // nothing, and exitDeleteMode clears the same flag.
        if (deleteKeyGroup != null && deleteKeyGroup.getKeyViews() != null) {
            for (KeyView keyView : deleteKeyGroup.getKeyViews()) {
                if (keyView == null) {
                    continue;
                }

                keyView.setTrashMode(true);

                keyView.invalidate();
            }
        }
    }

    /**
     * 取消可删除状态。
     */
    public void exitDeleteMode() {
        if (deleteKeyGroup != null && deleteKeyGroup.getKeyViews() != null) {
            for (KeyView keyView : deleteKeyGroup.getKeyViews()) {
                if (keyView == null) {
                    continue;
                }

                keyView.setTrashMode(false);
                keyView.invalidate();
            }
        }
    }

    /**
     * Drops every position tagged with the current orientation and leaves the other orientation's
     * positions intact. Collecting matches into a separate list first avoids changing the list
     * while iterating it, which standard lists reject with ConcurrentModificationException.
     */
    public void removeOrientedPositions() {
        if (keyViews != null) {
            for (KeyView keyView : keyViews) {
                if (keyView == null || keyView.getKey() == null) {
                    continue;
                }

                List<KeyPosition> removedPositions = new ArrayList<>();
                for (KeyPosition keyPosition : keyView.getKey().getPositions()) {
                    if (keyPosition.getOrientation() == orientation.value()) {
                        removedPositions.add(keyPosition);
                    }
                }

                keyView.getKey().getPositions().removeAll(removedPositions);
            }
        }
    }

    /**
     * Builds the position of one key relative to the group vertex. Positions are created with the
     * current orientation and screen 1.
     */
    public KeyPosition createPosition(KeyGroupVertex vertex, RemoteKey remoteKey) {
        KeyPosition position = new KeyPosition();

        position.setId(LocalIrDb.nextId());
        position.setKey_id(remoteKey.getId());
        position.setScreen_num(1);
        position.setOrientation(orientation.value());
        position.setKey_size(vertex.getSize());

        int keyType = remoteKey.getType();
        // Within each group type, a few key type values sit at the vertex itself and the rest are
        // shifted by an amount scaled by vertex size over four, with integer division truncating.
        // Group types not listed place the key at the vertex.
        switch (groupType) {
            case KEY_GROUP_HOZ_TOP_BOTTOM:
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
                switch (keyType) {
                    case 825:
                    case 826:
                    case 830:
                        position.setRow(vertex.getRow());
                        position.setColumn(vertex.getColumn());
                        break;
                    default:
                        position.setRow(vertex.getRow());
                        // The offset is in quarter-cells scaled by the vertex size and added to the
                        // column. For example, column 3 and size 4 gives 3 + 6 * 4 / 4 = 9, while
                        // size 2 gives 3 + 12 / 4 = 6.
                        position.setColumn(vertex.getColumn() + 6 * vertex.getSize() / 4);
                        break;
                }
                break;
            case KEY_GROUP_CAMERA:
                // Here the offset is added before scaling, so the vertex row itself is scaled too.
                // Row 2 at size 4 gives (2 + 6) * 4 / 4 = 8, at size 2 it gives 8 * 2 / 4 = 4, and
                // row 1 at size 3 gives 21 / 4 = 5.
                position.setRow((vertex.getRow() + 6) * vertex.getSize() / 4);
                position.setColumn((vertex.getColumn() + 2) * vertex.getSize() / 4);
                break;
            case KEY_GROUP_MENU:
                switch (keyType) {
                    case 818:
                        position.setRow(vertex.getRow());
                        position.setColumn(vertex.getColumn());
                        break;
                    case 817:
                        position.setRow((vertex.getRow() + 4) * vertex.getSize() / 4);
                        position.setColumn((vertex.getColumn() + 4) * vertex.getSize() / 4);
                        break;
                    case 820:
                        position.setRow(vertex.getRow());
                        position.setColumn(vertex.getColumn());
                        break;
                    case 821:
                        position.setRow(vertex.getRow());
                        position.setColumn((vertex.getColumn() + 9) * vertex.getSize() / 4);
                        break;
                    case 819:
                        position.setRow((vertex.getRow() + 9) * vertex.getSize() / 4);
                        position.setColumn(vertex.getColumn());
                        break;
                    // Any other key type in this group leaves row and column unset on the new
                    // position.
                    default:
                        break;
                }
                break;
            case KEY_GROUP_VER_PAGE:
            case KEY_GROUP_VER_ZOOM:
            case KEY_GROUP_VER_TEMP:
            case KEY_GROUP_VER_VOICE:
            case KEY_GROUP_VER_CHANNEL:
                switch (keyType) {
                    case 807:
                    case 809:
                    case 811:
                    case 813:
                    case 828:
                        position.setRow(vertex.getRow());
                        position.setColumn(vertex.getColumn());
                        break;
                    default:
                        // Keys of other types go below the vertex in the same column: row 1 at
                        // size 4 gives (1 + 8) * 4 / 4 = 9.
                        position.setRow((vertex.getRow() + 8) * vertex.getSize() / 4);
                        position.setColumn(vertex.getColumn());
                        break;
                }
                break;
            case KEY_GROUP_MEMORY_KEY:
                switch (keyType) {
                    case 815:
                        position.setRow(vertex.getRow());
                        position.setColumn(vertex.getColumn());
                        break;
                    default:
                        position.setRow(vertex.getRow());
                        // Keys of other types sit to the right: column 2 at size 4 gives (2 + 4) *
                        // 4 / 4 = 6.
                        position.setColumn((vertex.getColumn() + 4) * vertex.getSize() / 4);
                        break;
                }
                break;
            default:
                position.setRow(vertex.getRow());
                position.setColumn(vertex.getColumn());
                break;
        }
        return position;
    }

    /**
     * Divides by cellWidth and rounds. With cellWidth 40, a top of 100 becomes row 3 (2.5 rounds
     * up) and a left of 70 becomes column 2 (1.75). The size comes from baseVertex, not from the
     * drop point.
     */
    protected KeyGroupVertex getNewVertex(int left, int top) {
        Logger.d("BaseKeyGroup", "getNewVertex.............................cellWidth = " + cellWidth);

        if (vertexOffset == 0) {
            // The top offset plus three and a half cells, so with cellWidth 40 it is the top
            // offset plus 140.
            vertexOffset = ScreenUtil.getTopOffset() + cellWidth * 7 / 2;
        }

        // snap the position to the nearest cell
        int row = Math.round(top * 1.0f / cellWidth);
        int column = Math.round(left * 1.0f / cellWidth);

        KeyGroupVertex newVertex = new KeyGroupVertex(row, column, baseVertex.getSize());
        Logger.w("BaseKeyGroup", "getNewVertex.................newVertex.size = " + newVertex.getSize());
        return newVertex;
    }

    /**
     * Every key except type 2003 is disabled and made unclickable, and each view resets its
     * positions. The layout params are then saved, and this must run before setRelayoutMode(false)
     * for that call to restore them.
     */
    public final void lockKeys() {
        if (keyViews != null) {
            for (KeyView keyView : keyViews) {
                if (keyView == null) {
                    continue;
                }

                if (keyView.getKey() != null) {
                    if (keyView.getKey().getType() != 2003) {
                        keyView.setEnabled(false);
                        keyView.setClickable(false);
                    }
                }
                keyView.resetPositions();
            }
        }
        saveLayoutParams();
    }

    public final void unlockKeys() {
        if (keyViews != null) {
            for (KeyView keyView : keyViews) {
                if (keyView == null) {
                    continue;
                }

                // Because && binds tighter than ||, the infrared test is a separate alternative. A
                // key is re-enabled if it is type 2001, 2002 or 2003 or has at least one infrared
                // entry, and keys matching none stay disabled after a lock.
                if (keyView != null && keyView.getKey() != null
                        && (keyView.getKey().getType() == 2001
                        || keyView.getKey().getType() == 2002
                        || keyView.getKey().getType() == 2003
                        || keyView.getKey().getInfrareds() != null
                        && keyView.getKey().getInfrareds().size() > 0)) {
                    keyView.setEnabled(true);
                    keyView.setClickable(true);
                }
            }
        }
    }

    /**
     * Creates the list if it is missing, otherwise removes the current-orientation positions. It
     * then appends one from createPosition, so each key ends with exactly one position for this
     * orientation.
     */
    public void refreshPositions(KeyGroupVertex vertex) {
        Logger.d("BaseKeyGroup", "reverseRefrashPositions.....................................................................");
        for (KeyView keyView : keyViews) {
            if (keyView == null || keyView.getKey() == null) {
                continue;
            }

            if (keyView.getKey().getPositions() == null) {
                keyView.getKey().setPositions(new ArrayList<KeyPosition>());
            } else {
                /*截取与当前布局方向一致的位置参数*/
                List<KeyPosition> removedPositions = new ArrayList<>();
                for (KeyPosition keyPosition : keyView.getKey().getPositions()) {
                    if (keyPosition.getOrientation() == orientation.value()) {
                        removedPositions.add(keyPosition);
                    }
                }

                keyView.getKey().getPositions().removeAll(removedPositions);
            }

            keyView.getKey().getPositions().add(createPosition(vertex, keyView.getKey()));
        }
    }

    public KeyGroup getGroupType() {
        return groupType;
    }

    public List<KeyView> getKeyViews() {
        return keyViews;
    }

    /**
     * Turning the mode on clears each key's model positions. Turning it off puts back the list
     * held by the view, or null if the view has none, and restores the layout params only if
     * lockKeys saved them.
     */
    public void setRelayoutMode(boolean enabled) {
        if (!enabled && savedLayoutParams != null) {
            setLayoutParams(savedLayoutParams);
        }

        if (keyViews != null) {
            for (KeyView keyView : keyViews) {
                if (keyView != null && keyView.getKey() != null) {
                    if (enabled || keyView.getPositions() == null) {
                        keyView.getKey().setPositions(null);
                    } else {
                        keyView.getKey().setPositions(keyView.getPositions());
                    }
                }
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    protected abstract void updateLayout(int orientation);

    public void setRelayoutHandler(Handler handler) {
        Logger.d("BaseKeyGroup", "setRelayoutHandler....设置重定为中的“删除”等操作消息处理...handler = " + handler);
        this.relayoutHandler = handler;
    }

    /**
     * A null argument is ignored, keeping any earlier trash group and area.
     */
    public void setDeleteKeyGroup(BaseKeyGroup deleteGroup) {
        Logger.e("BaseKeyGroup", "setDeleteKeyGroup..##############....设置可删除区域........deleteGroup = " + deleteGroup);
        if (deleteGroup != null) {
            this.deleteKeyGroup = deleteGroup;

            Logger.e("BaseKeyGroup", "setDeleteKeyGroup..##############....设置可删除区域........left = "
                    + this.deleteKeyGroup.getLeft() + ",top = " + this.deleteKeyGroup.getTop()
                    + ",right = " + this.deleteKeyGroup.getRight() + ",bottom = " + this.deleteKeyGroup.getBottom());
            // Shrinks the trash bounds by two and a half cells on each side. With cellWidth 40 the
            // space is 100, so bounds (0,0,400,400) become (100,100,300,300). The bounds are read
            // once here, so later moves of the trash group do not update the area.
            int space = ScreenUtil.getInstance(getContext()).getCellWidth() * 5 / 2;
            deleteArea = new Rect(this.deleteKeyGroup.getLeft() + space, this.deleteKeyGroup.getTop() + space, this.deleteKeyGroup.getRight() - space, this.deleteKeyGroup.getBottom() - space);
        }
    }

    public abstract void setStyle(Theme style);

    public abstract void addKey(RemoteKey remoteKey);

    /**
     * Hands each non-null view to its own recycle and keeps the list itself.
     */
    public final void recycle() {
        if (keyViews != null) {
            for (KeyView keyView : keyViews) {
                if (keyView == null) {
                    continue;
                }

                keyView.recycle();
            }
        }
    }

    /**
     * Attaches a DragTouchListener for free dragging unless the group is a single key of type
     * 2001, 2002 or 2003, which keeps any listener it already has. The four sizes go to the
     * listener unchanged.
     */
    public void initDragTouch(int hQuarterWidth, int vQuarterWidth, int maxWidth, int maxHeight) {
        boolean needSetTouchEvent = false;

        if (groupType == KeyGroup.KEY_GROUP_SINGLE && keyViews != null && keyViews.size() > 0) {
            KeyView keyView = keyViews.get(0);
            if (keyView != null && keyView.getKey() != null
                    && (keyView.getKey().getType() == 2001
                    || keyView.getKey().getType() == 2002
                    || keyView.getKey().getType() == 2003)) {
                needSetTouchEvent = true;
            }
        }

        if (!needSetTouchEvent) {
            Logger.e("BaseKeyGroup", "initDragTouchEvent.............................设置“重布局（自由拖）”的Touch拖动事件");
            setOnTouchListener(new DragTouchListener(this, hQuarterWidth, vQuarterWidth, maxWidth, maxHeight));
        }
    }
}
