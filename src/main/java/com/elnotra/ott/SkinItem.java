/*
 * Holds one skin entry: id, name, image and icon strings, a preview Bitmap, its SkinType, a list
 * position and a type code. Values come in through setters, and only name, skin, icon and preview
 * can be read back.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

public class SkinItem {

    private int skinId;

    private String name;

    private String pic;

    private String icon;

    /**
     * Keeps the decoded image itself, so it stays in memory as long as the item does.
     */
    private Bitmap preview;

    private SkinType skin;

    private int skinPosition;

    private int type;

    public void setSkin(SkinType skin) {
        this.skin = skin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPreview(Bitmap preview) {
        this.preview = preview;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setSkinPosition(int skinPosition) {
        this.skinPosition = skinPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SkinType getSkin() {
        return skin;
    }

    public String getIcon() {
        return icon;
    }

    public Bitmap getPreview() {
        return preview;
    }
}
