/*
 * Caches one scene grid cell's image, name, info text and edit button; SceneGridAdapter keeps it
 * in the cell's tag for recycling.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 场景列表的视图缓存类
 */
public final class SceneGridViewHolder {
    public ImageView sceneImage;
    public TextView nameText;
    public TextView infoText;
    public Button editButton;
    final SceneGridAdapter adapter;

    public SceneGridViewHolder(SceneGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
