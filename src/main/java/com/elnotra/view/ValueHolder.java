/*
 * Package-private holder that keeps a reference to one TextView.
 */
package com.elnotra.view;

import android.widget.TextView;

class ValueHolder {
	TextView textView;
}
