/*
 * Callback given a scene Room and its cached image from SceneGridAdapter's edit button.
 */
package com.elnotra.view;

import android.graphics.Bitmap;

import com.ixtetro.remote.entity.Room;

public interface OnSceneClickListener {
    void onSceneClick(Room scene, Bitmap bitmap);
}
