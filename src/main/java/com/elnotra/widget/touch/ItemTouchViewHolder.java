package com.elnotra.widget.touch;

/**
 * Holder hooks for showing and clearing the drag or swipe highlight.
 */
public interface ItemTouchViewHolder {

    /**
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();


    /**
     * 此处应清除条目行为指示的项状态（即清除选择状态）。
     */
    void onItemClear();

}
