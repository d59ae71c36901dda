/*
 * Plain bean for one banner: an image URL, a link URL, a target app page with its parameters and a
 * task id, each passed straight through its getter and setter.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

/**
 * Desc: BANNER
 */
public class MallBanner implements IJsonable{


    /**
     *{
     "app_page":"com.elnotra.entity.SampleApp",
     "img_url":"",
     "link_url":"",
     "page_params":"",
     "task_id":-1
     }
     */

    private String app_page;        //所连接界面
    private String img_url;
    private String link_url;
    private String page_params;     //页面参数
    /**
     * The sample above carries -1 here, so a banner can come with a negative task id; as an int it
     * defaults to 0 when unset.
     */
    private int task_id;            //Banner所连接的TASK ID

    public String getApp_page() {
        return app_page;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPage_params() {
        return page_params;
    }


    public int getTask_id() {
        return task_id;
    }


    public void setApp_page(String app_page) {
        this.app_page = app_page;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPage_params(String page_params) {
        this.page_params = page_params;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
