/*
 * Drives drag-to-reorder and swipe-to-dismiss for a RecyclerView through ItemTouchHelper,
 * forwarding accepted moves and swipes to an ItemTouchAdapter by adapter position.
 * getMovementFlags chooses the allowed directions from the layout manager and the dragEnabled
 * flag. onMove rejects view type -1 and, unless allowCrossType is set, moves between different
 * view types. A swiped row fades with its offset, and selection and clearing are reported to
 * holders that implement ItemTouchViewHolder.
 */
package com.elnotra.widget.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {


    private final ItemTouchAdapter listener;
    /**
     * Used only with non-grid layouts: true allows vertical drag plus horizontal swipe, false
     * allows drag in all four directions and no swipe.
     */
    private boolean dragEnabled = true;
    /**
     * When false, an item can only be moved onto a target of the same view type.
     */
    private boolean allowCrossType = false;

    public ItemTouchCallback(ItemTouchAdapter listener) {
        this.listener = listener;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        // Assign drag and swipe flags manually
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grids drag in all four directions and never swipe, whatever dragEnabled says.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            if (dragEnabled) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, 0);
            }
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean canDrag = false;
        // Items of view type -1 can neither be dragged nor be dropped onto; returning false leaves
        // the list unchanged.
        if (viewHolder.getItemViewType() == -1 || target.getItemViewType() == -1) {
            return false;
        }
        if (allowCrossType || viewHolder.getItemViewType() == target.getItemViewType()) {
            canDrag = true;
            // The adapter is told of the move before true is returned, and the boolean from
            // onItemMove is not used.
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return canDrag;
    }


    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }


    public void setAllowCrossType(boolean allowCrossType) {
        this.allowCrossType = allowCrossType;
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the alpha left by a swipe fade so a reused row is drawn fully opaque, then lets
        // the holder clear its own state.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1f);


        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the position is passed; the adapter is expected to remove the item and notify the
        // RecyclerView itself.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float
            dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            // For a 400-pixel row swiped 100 pixels either way, alpha is 1 - 100/400 = 0.75,
            // reaching 0 at a full row width; the row is translated here instead of through the
            // default drawing.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // In the idle state the holder passed in is null, so only the start of a drag or a
            // swipe reaches onItemSelected.
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

}
