/*
 * Caches one scene group header's views so SceneRemoteExpandableAdapter can recycle them.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 组视图中存放自定义数据的视图容器类
 */
public class SceneGroupViewHolder {
    ImageView sceneImage;
    TextView remotesCountText;
    TextView txtview_scene_name;
    ImageView expandFlag;
}
