/*
 * Holds a row's CheckedTextView so recycled adapter rows skip findViewById.
 */
package com.elnotra.ott;

import android.widget.CheckedTextView;

class ViewHolder {
	CheckedTextView checkedText;
}
