/*
 * Holds one task entry as a plain bean: every field has a getter and setter that read or write it
 * directly, with no validation, copying or derived values. MallHomeData lists it, and it nests a
 * SubTaskInfo and a ShareInfo object that are stored by reference. Primitive fields stay 0 until
 * set and object fields stay null, so a partly filled instance is possible and readers should not
 * assume every field arrived.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

public class AppTask implements IJsonable {

    private String app_biref;		//app简介,如果是视频任务，则此项为视频URL
    private int app_class;			//App类型
    private String app_download;		//app_download
    private String app_logo;			//app_logo
    private String app_name;			//定义时的名称,分类型：1：App，2：视频
    private String app_pkg;			//App包名
    private int app_type;			//type = 1的时候才有效
    private String description;		//任务描述
    /**
     * Both money fields are doubles in yuan, so sums such as 0.1 + 0.2 give 0.30000000000000004;
     * round before display or comparison.
     */
    private double got_money;		//已得面值 元
    private int id;					//Id
    private double price;			//收益面值 元
    private com.ixtetro.task.data.ShareInfo share;				//分享信息
    private int status;				//状态
    /**
     * Null until setSubTask is called, so a caller reading getSubTask().getStatus() must check for
     * null first.
     */
    private SubTaskInfo subTask;    //子任务
    private int type;				//分类型：1：App，2：视频


    public String getApp_biref() {
        return app_biref;
    }

    public int getApp_class() {
        return app_class;
    }

    public String getApp_download() {
        return app_download;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_pkg() {
        return app_pkg;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getDescription() {
        return description;
    }

    public double getGot_money() {
        return got_money;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public com.ixtetro.task.data.ShareInfo getShare() {
        return share;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the same SubTaskInfo reference that was stored, so changes made through it show up
     * in this task.
     */
    public SubTaskInfo getSubTask() {
        return subTask;
    }

    public int getType() {
        return type;
    }

    public void setApp_biref(String app_biref) {
        this.app_biref = app_biref;
    }

    public void setApp_class(int app_class) {
        this.app_class = app_class;
    }

    public void setApp_download(String app_download) {
        this.app_download = app_download;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_pkg(String app_pkg) {
        this.app_pkg = app_pkg;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGot_money(double got_money) {
        this.got_money = got_money;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShare(com.ixtetro.task.data.ShareInfo share) {
        this.share = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTask(SubTaskInfo subTask) {
        this.subTask = subTask;
    }

    public void setType(int type) {
        this.type = type;
    }


}
