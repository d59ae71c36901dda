/*
 * Holds the title, text, picture and link of a share as plain strings for JSON, with getters and
 * setters and no logic.
 */
package com.ixtetro.task.data;

import com.ixtetro.common.IJsonable;

/**
 * What a task shares: its title, text, picture and link.
 */
public class ShareInfo implements IJsonable {

    String title;
    String content;
    /**
     * Both links are kept as raw strings; nothing here checks that they are URLs or fills them in.
     */
    String img_url;
    String link_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
