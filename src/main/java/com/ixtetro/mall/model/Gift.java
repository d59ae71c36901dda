/*
 * Plain data holder for one gift, read and written only through its accessors; needCover starts
 * false, so a gift built without setting it is not covered.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * A gift behind the health result's scratch card: its picture, the link it opens and whether it
 * is still covered.
 */
public class Gift implements IJsonable {

    int id;
    String name;
    /**
     * pic and link are plain strings that stay null until set.
     */
    String pic;
    String link;
    boolean needCover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public boolean isNeedCover() {
        return needCover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNeedCover(boolean needCover) {
        this.needCover = needCover;
    }
}
