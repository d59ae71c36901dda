/*
 * Plain holder of one route entry; nothing here checks type or link, and a link never set stays
 * null.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * An entry of the app's route table: a feature id, how it opens (type 1 is a web page) and its link.
 */
public class LinkInfo implements IJsonable {

    int id;
    int type;
    String link;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
