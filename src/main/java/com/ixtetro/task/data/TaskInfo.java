/*
 * Holds a task page's title, picture link and page link as plain strings for JSON; nothing here
 * checks or fills them, so each stays null until set.
 */
package com.ixtetro.task.data;

import com.ixtetro.common.IJsonable;

/**
 * The page a task opens: its title, picture and link.
 */
public class TaskInfo implements IJsonable {

    String title;
    String img_url;
    String link_url;

    public String getTitle() {
        return title;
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

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
