/*
 * Holds one scene row's image, label and add button; SceneImgAdapter keeps it in the row's tag.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class SceneImgViewHolder{
	
	final SceneImgAdapter adapter;
	
	public SceneImgViewHolder(SceneImgAdapter adapter) {
		this.adapter = adapter;
	}
	
	public ImageView imageView;
    public TextView nameView;
    public Button btnAdd;
}
