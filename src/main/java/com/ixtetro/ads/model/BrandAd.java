/*
 * Plain bean with getters and setters for a banner's picture and link. Nothing is checked, so
 * either field may be null.
 */
package com.ixtetro.ads.model;

import com.ixtetro.common.IJsonable;

/**
 * A brand banner: the picture shown and the link it opens.
 */
public class BrandAd implements IJsonable {

    String img;
    String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
