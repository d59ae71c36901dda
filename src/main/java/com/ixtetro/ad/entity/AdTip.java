/*
 * Plain bean with getters and setters for an ad tile's three text fields. Nothing is checked, so
 * any field may be null.
 */
package com.ixtetro.ad.entity;

import com.ixtetro.common.IJsonable;

/**
 * A tile of the personal ad page: its name, icon (a url or a drawable's name) and link.
 */
public class AdTip implements IJsonable {

    String name;
    String img;
    String link;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
