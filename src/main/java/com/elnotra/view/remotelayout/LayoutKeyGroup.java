/*
 * Base view for keys placed on the fan layout's grid. refresh takes the subclass's layout item, or
 * its default vertex, and turns its row, column and size into pixel margins and a square size. It
 * then loads the theme images and returns to normal mode, and getPosition converts the margins
 * back to cells. In normal mode the view is its own touch listener and sends its key.
 * setEditBounds swaps in a drag listener, and the delete helpers change the image of
 * selectedGroup, which serves as the drop target, until clearEditState brings normal mode back.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.KeyImageFactory;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

/**
 * A key of the fan layout placed on the grid: it sends its key when pressed and, in edit mode,
 * is dragged by LayoutDragTouchListener within the edit bounds and dropped on the selected
 * group, the delete area.
 */
public abstract class LayoutKeyGroup extends ImageView implements View.OnTouchListener {

    /**
     * Receives a key released over the delete area.
     */
    public interface DropHandler {
        void onDrop(LayoutKeyGroup keyGroup);
    }

    /**
     * Set by subclasses; null when the remote has no matching key, which stops sending and makes
     * getKeyId return 0.
     */
    RemoteKey key;
    /**
     * Set by each subclass constructor to decide what releasing the key on the delete area does.
     */
    DropHandler dropHandler;
    boolean deleteEnabled;

    protected Remote remote;
    protected List<LayoutItem> layouts;
    /**
     * Side of the key in grid cells; applyVertex overwrites it and getPosition reports it
     * unchanged.
     */
    protected int size = 4;

    /**
     * Used by getKeyPositions only while key is null; once a key is matched, the positions live on
     * the key itself.
     */
    private List<KeyPosition> keyPositions;
    private LayoutKeyGroup selectedGroup;
    private Bitmap normalImage;
    private Bitmap pressedImage;
    private Theme style;

    public LayoutKeyGroup(Context context, Remote remote, List<LayoutItem> layouts) {
        super(context);
        this.remote = remote;
        this.layouts = layouts;
    }

    /**
     * The layout item of this key, or null when the layout holds none.
     */
    protected abstract LayoutItem findLayoutItem();

    /**
     * Where the key sits when the layout holds no item for it.
     */
    protected abstract KeyGroupVertex getDefaultVertex();

    public abstract int getKeyType();

    public long getKeyId() {
        return key == null ? 0 : key.getId();
    }

    /**
     * Puts the key back where the layout holds it and redraws it, in normal mode.
     */
    public void refresh() {
        LayoutItem item = findLayoutItem();
        // A stored layout item wins over the default; if both are null, the current layout params
        // are kept.
        KeyGroupVertex vertex = item != null ? item.getEntity() : getDefaultVertex();
        if (vertex != null) {
            applyVertex(vertex);
        }
        applyStyle();
        // Ends any edit state, so after refresh the view is again its own touch listener.
        clearEditState();
    }

    private void applyVertex(KeyGroupVertex vertex) {
        int grid = ScreenUtil.getInstance(getContext()).getGridSize();
        size = vertex.getSize();
        // Example: size 4 with a 20 px grid gives an 80 by 80 px view, and column 10, row 1 give a
        // start margin of 200 px and a top margin of 20 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size * grid, size * grid);
        // Above Jelly Bean the start margin is set, so the offset follows the layout direction;
        // older versions get the left margin instead.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            params.setMarginStart(vertex.getColumn() * grid);
        } else {
            params.leftMargin = vertex.getColumn() * grid;
        }
        params.topMargin = vertex.getRow() * grid;
        setLayoutParams(params);
    }

    /**
     * The key's grid cell, read back from its margins.
     */
    public KeyGroupVertex getPosition() {
        int grid = ScreenUtil.getInstance(getContext()).getGridSize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        int start = DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN ? params.getMarginStart() : params.leftMargin;
        // Rounding snaps a dragged key to the nearest cell: with a 20 px grid, a top margin of 31
        // px gives row 2 and 29 px gives row 1.
        return new KeyGroupVertex(Math.round(params.topMargin * 1.0f / grid), Math.round(start * 1.0f / grid), size);
    }

    public List<KeyPosition> getKeyPositions() {
        return key != null ? key.getPositions() : keyPositions;
    }

    public void setKeyPositions(List<KeyPosition> positions) {
        // Stored on both, so getKeyPositions returns the same list whether or not a key is
        // matched.
        keyPositions = positions;
        if (key != null) {
            key.setPositions(positions);
        }
    }

    public void setSelectedGroup(LayoutKeyGroup group) {
        selectedGroup = group;
    }

    /**
     * Edit mode: the key is dragged within the given pixel bounds instead of being pressed.
     */
    public void setEditBounds(int minLeft, int maxRight, int minTop, int maxBottom) {
        // Replaces this view as the touch listener, so no key is sent while editing until
        // clearEditState puts it back.
        setOnTouchListener(new LayoutDragTouchListener(this, minLeft, maxRight, minTop, maxBottom));
    }

    public void clearEditState() {
        deleteEnabled = false;
        setOnTouchListener(this);
        restoreKeyImages();
    }

    /**
     * Loads the key's images for the current theme.
     */
    public void applyStyle() {
        // The theme follows the device type and is kept in style for markedImage.
        style = Theme.fromValue(IControlApplication.getDeviceType());
        final int type = getKeyType();
        setBackground(new BitmapDrawable(getResources(), KeyImageFactory.getFaceBitmap(style, KeyShape.BaseRound)));
        // Both images come back through callbacks. The normal image falls back to a marked base
        // image when none is found, while pressedImage may stay null, in which case onTouch keeps
        // showing the normal image.
        KeyImageFetcher.getInstance().loadKeyImageDefault(this, type, style, new KeyImageCallback() {
            @Override
            public void onKeyImageLoaded(Bitmap bitmap, int i) {
                normalImage = bitmap != null ? bitmap : markedImage(type);
                setImageBitmap(normalImage);
            }
        });
        KeyImageFetcher.getInstance().loadKeyImageWithStyle(this, type, style, new KeyImageCallback() {
            @Override
            public void onKeyImageLoaded(Bitmap bitmap, int i) {
                pressedImage = bitmap;
            }
        });
    }

    private Bitmap markedImage(int type) {
        if (key == null) {
            return KeyImageFactory.getKeyBaseBitmap();
        }
        // The base bitmap is marked with the key's group name for the theme; without a key the
        // plain base is returned.
        return BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), style, type);
    }

    final void startDeleteAnimation() {
        // The target's image changes only while another group is selected; a key that is its own
        // target never changes.
        if (selectedGroup != null && selectedGroup != this) {
            selectedGroup.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
        }
    }

    final boolean isInDeleteArea(int left, int top, int right, int bottom) {
        // No target, or the key itself, never counts as being over the delete area.
        if (selectedGroup == null || selectedGroup == this) {
            return false;
        }
        Rect area = new Rect(selectedGroup.getLeft(), selectedGroup.getTop(), selectedGroup.getRight(), selectedGroup.getBottom());
        // Rect.intersects uses open bounds, so rectangles that only touch at an edge do not count
        // as overlapping.
        return area.intersects(left, top, right, bottom);
    }

    final void enterDeleteMode() {
        if (selectedGroup != null) {
            selectedGroup.setImageResource(R.drawable.img_open_trash);
        }
    }

    final void exitDeleteMode() {
        if (selectedGroup != null && selectedGroup != this) {
            selectedGroup.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
        }
    }

    /**
     * The delete area shows its own key again once a drag ends.
     */
    final void restoreKeyImages() {
        // Only images already loaded are put back; a group still waiting for its normal image
        // keeps whatever it shows.
        if (selectedGroup != null && selectedGroup.normalImage != null) {
            selectedGroup.setImageBitmap(selectedGroup.normalImage);
        }
        if (normalImage != null) {
            setImageBitmap(normalImage);
        }
    }

    /**
     * Sends the key on press and shows the pressed image until release. Returns false, so a
     * click still reaches the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without an infrared code the touch is ignored entirely: no pressed image, no send and no
        // event.
        if (key == null || key.getInfrareds() == null || key.getInfrareds().size() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (pressedImage != null) {
                setImageBitmap(pressedImage);
            }
            // Subclasses hook in here before the signal goes out; FanKeyGroup uses it to spin the
            // board's fan.
            onPressed();
            InfraredSender.getInstance().sendKey(remote, key);
            // As the fan board's button does: the match screen asks whether the device answered.
            new Event(200).send();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (normalImage != null) {
                setImageBitmap(normalImage);
            }
        }
        return false;
    }

    /**
     * Empty by default; runs on every press that sends a key.
     */
    protected void onPressed() {
    }
}
