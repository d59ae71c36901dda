/*
 * Backs a grid of Room scenes, showing each room's image, localized name and remote count. Each
 * cell's edit button reports the scene and its image to an OnSceneClickListener. The adapter works
 * on its own copy of the rooms, where a Room numbered 65535 marks the trailing add entry, which
 * has no image. Scene images are decoded from assets once, in the constructor, into a cache keyed
 * by asset path. setEditState switches modes by removing or appending that placeholder, and
 * getEditableCount reports the count with or without it.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<Room> scenes;
    /**
     * Check flag per room number, all false at first; apart from the constructor, only
     * clearChecked writes it in this class.
     */
    private Map<Integer, Boolean> checkedMap;
    /**
     * Keyed by the prefixed asset path that loadSceneImages writes back into each Room, so a later
     * getImg() finds the bitmap.
     */
    private Map<String, Bitmap> imageCache;
    /**
     * Null until setEditState is first called; getEditableCount treats null like NORMAL and leaves
     * out the last item.
     */
    private SceneMode editState;
    /**
     * Starts as the application's displayed scene id; this class only stores and returns it.
     */
    private int layoutMode;

    OnSceneClickListener sceneListener;

    public SceneGridAdapter(Context context, List<Room> scenes, OnSceneClickListener listener) {
        super();
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.scenes = scenes;
        // A new list, so adding or removing the placeholder never touches the caller's list.
        this.scenes = new ArrayList<>();
        this.sceneListener = listener;
        if (scenes != null) {
            this.scenes.addAll(scenes);
        }
        this.checkedMap = new HashMap<>();
        // Null rooms and negative numbers get no check entry.
        for (Room room : this.scenes) {
            if (room != null && room.getNo() >= 0)
                checkedMap.put(room.getNo(), false);
        }
        // Must run after the copy above, because it reads this.scenes.
        imageCache = loadSceneImages();
        layoutMode = IControlApplication.getInstance().getDisplayedSceneId();
    }

    /**
     * Decodes each real room's image, skipping null rooms, negative numbers and the 65535
     * placeholder. A path without the pics/scenes/ prefix is rewritten on the Room itself, so
     * a.png becomes pics/scenes/a.png, and that path is the cache key.
     */
    private Map<String, Bitmap> loadSceneImages() {
        Logger.d("ScenesAdapter", "loadScenesImgs .... ");
        Map<String, Bitmap> imageMap = new HashMap<>();

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A null config lets the decoder choose the bitmap format.
        opt.inPreferredConfig = null;

        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inDither = false;
        InputStream imageAsset = null;
        for (Room scene : this.scenes) {
            if (scene != null) {
                // 65535 为列表末尾的添加项，没有图片
                if (scene.getNo() >= 0 && scene.getNo() != 65535) {
                    if (scene.getImg() != null) {
                        // Skips a path that has already been decoded.
                        if (imageMap.get(scene.getImg()) != null) {
                            continue;
                        }
                        if (!scene.getImg().contains("pics/scenes/")) {
                            scene.setImg("pics/scenes/" + scene.getImg());
                        }
                        try {
                            imageAsset = mContext.getResources().getAssets().open(scene.getImg());
                            Bitmap sceneImage = BitmapFactory.decodeStream(imageAsset, null, opt);
                            imageMap.put(scene.getImg(), sceneImage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (imageAsset != null) {
                                try {
                                    imageAsset.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // Closes the stream opened for this scene before the loop moves on.
            if (imageAsset != null) {
                try {
                    imageAsset.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return imageMap;
    }

    public int getEditableCount() {
        // In EDITING and PUSHING every item counts. In other modes the last item is excluded; for example, 4
        // rooms plus the placeholder gives 4.
        return scenes != null ? ((editState == SceneMode.EDITING || editState == SceneMode.PUSHING) ? scenes.size() : (scenes.size() - 1)) : 0;
    }

    /**
     * Putting existing keys while iterating keySet is not a structural change, so the HashMap
     * iteration does not fail.
     */
    public void clearChecked() {
        for (Integer pos : checkedMap.keySet()) {
            if (pos != null) {
                checkedMap.put(pos, false);
            }
        }
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * EDITING and PUSHING drop the last element, and any other mode appends a fresh 65535
     * placeholder. Calls must therefore alternate: the removal assumes the last element is the
     * placeholder, and on an empty list it throws. PUSHING also resets every check.
     */
    public void setEditState(SceneMode state) {
        editState = state;
        if (editState == SceneMode.EDITING) {
            scenes.remove(scenes.size() - 1);
        } else if (editState == SceneMode.PUSHING) {
            scenes.remove(scenes.size() - 1);
            clearChecked();
        } else {
            Room room = new Room();
            room.setNo(65535);
            scenes.add(room);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Includes the placeholder, unlike getEditableCount outside the editing modes.
        return scenes != null ? scenes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Reuses the holder stored in the tag of a recycled cell, and inflates and looks up a new one
     * otherwise.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //判断convertView是否为空，若为空，则通过inflater生成，否则直接使用
        Logger.w("ScenesAdapter", "getView......position=" + position);
        SceneGridViewHolder adapterViews;
        if (convertView == null) {
            adapterViews = new SceneGridViewHolder(this);
            convertView = inflater.inflate(R.layout.layout_grid_item_scene, null);
            adapterViews.sceneImage = (ImageView) convertView.findViewById(R.id.imgview_scene_unit_scene_img);
            adapterViews.nameText = (TextView) convertView.findViewById(R.id.txtview_scene_unit_scene_name);
            adapterViews.infoText = (TextView) convertView.findViewById(R.id.txtview_scene_unit_scene_info);
            adapterViews.editButton = (Button) convertView.findViewById(R.id.btnEdit);
            convertView.setTag(adapterViews);
        } else {
            adapterViews = (SceneGridViewHolder) convertView.getTag();
        }
        adapterViews.sceneImage.setVisibility(View.VISIBLE);
        adapterViews.nameText.setVisibility(View.VISIBLE);
        adapterViews.infoText.setVisibility(View.VISIBLE);
        Room scene = scenes.get(position);
        //过滤列表末尾的添加项
        if (scene.getNo() >= 0 && scene.getNo() != 65535) {
            //获取场景图片及其它信息
            adapterViews.sceneImage.setImageBitmap(imageCache.get(scene.getImg()));
            adapterViews.nameText.setText(RemoteUtils.getLocalizedRoomName(mContext, scene.getName()));
            // A null remote list is shown as a count of 0.
            if (scene.getRemotes() != null)
                adapterViews.infoText.setText(scene.getRemotes().size() + mContext.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
            else
                adapterViews.infoText.setText("0" + mContext.getString(R.string.SceneActivity_scene_info_txtview_set_txt));
        }
        // A new listener is set on each bind and captures this call's position, so a recycled
        // button reports the cell it now shows.
        adapterViews.editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sceneListener != null) {
                    sceneListener.onSceneClick(getScene(position), getSceneImage(position));
                }
            }
        });
        return convertView;
    }

    public Room getScene(int position) {
        return scenes != null ? scenes.get(position) : null;
    }

    /**
     * Looks up by the room's current path, which loadSceneImages has already prefixed; a
     * placeholder or a failed load gives null.
     */
    public Bitmap getSceneImage(int position) {
        return imageCache.get(getScene(position).getImg());
    }

    public void setLayoutMode(int appLayoutType) {
        layoutMode = appLayoutType;
    }

    /**
     * Removes the room from the adapter's own copy by equals and keeps its check entry; the grid
     * changes only after notifyDataSetChanged.
     */
    public void removeScene(Room scene) {
        scenes.remove(scene);
    }
}
