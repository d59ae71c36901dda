/*
 * Receives a scene's info map; SceneImgAdapter passes its row map here.
 */
package com.elnotra.view;

import java.util.Map;

public interface OnSceneSelectedListener {
	public void onSceneSelected(Map<String, Object> sceneInfo);
}
