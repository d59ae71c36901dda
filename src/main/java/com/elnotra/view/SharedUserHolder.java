/*
 * Holds the four child views of one shared-user row, so they are looked up once per inflated view.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class SharedUserHolder {
	TextView nameText;
	ImageView deleteButton;
	TextView confirmText;
	ProgressBar progressBar;
}
