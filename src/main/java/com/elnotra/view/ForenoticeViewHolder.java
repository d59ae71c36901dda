/*
 * Caches the thumbnail, control button, progress bar, description and title views of one row, plus
 * its adapter.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ForenoticeViewHolder{
	ImageView thumbView;
	TextView controlButton;
	ProgressBar progressBar;
	TextView descView;
	
	TextView txtview_title;

	final ForenoticeAdapter adapter;

	ForenoticeViewHolder(ForenoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
