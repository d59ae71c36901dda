/*
 * Groups one row's image, label, progress bar and delete controls as public fields, together with
 * the RemoveItemAdapter passed at construction.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RemoveItemViewHolder {
	public ImageView imageView;
	public TextView textView;
	public ProgressBar progressBar;
	public TextView txt_remove_del;
	public ImageView img_remove_del;
	public RelativeLayout layout_remove_del;
	final RemoveItemAdapter adapter;

	public RemoveItemViewHolder(RemoveItemAdapter adapter) {
		this.adapter = adapter;
	}
}
