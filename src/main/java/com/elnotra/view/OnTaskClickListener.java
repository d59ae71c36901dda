/*
 * Callback that gets the position of a tapped task row.
 */
package com.elnotra.view;

public interface OnTaskClickListener {

       void onTaskClick(int position);
}
