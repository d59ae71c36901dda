/*
 * Receives drag moves and swipe dismissals by adapter position; ItemTouchCallback calls it.
 */
package com.elnotra.widget.touch;

public interface ItemTouchAdapter {

    public boolean onItemMove(int fromPosition, int toPosition);

    public void onItemDismiss(int position);

}
