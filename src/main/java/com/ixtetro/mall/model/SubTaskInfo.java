/*
 * Plain bean for the sub-task nested in AppTask: its id and parent task_id, type and status codes,
 * price, text fields, need_name and need_pic ints, a count_down int and start and valid times.
 * Getters and setters pass values straight through with no checks. task_id here and the parent
 * AppTask id are set separately, so nothing keeps them in step.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class SubTaskInfo implements IJsonable {

    /**
     * count_down is an int here while PromoItem uses a long, so this one holds at most 2147483647.
     */
    private int count_down;
    private String desc;
    /**
     * fail_msg is separate from desc and text and stays null until set.
     */
    private String fail_msg;
    private int id;
    /**
     * need_name and need_pic are ints rather than booleans; this class assigns no meaning to their
     * values.
     */
    private int need_name;
    private int need_pic;
    private double price;
    private Date start_time;
    private int status;                 //子任务的状态
    private int task_id;
    private String text;
    private int type;
    private String upload_text;
    private Date valid_time;

    public int getCount_down() {
        return count_down;
    }

    public String getDesc() {
        return desc;
    }

    public String getFail_msg() {
        return fail_msg;
    }

    public int getId() {
        return id;
    }

    public int getNeed_name() {
        return need_name;
    }

    public int getNeed_pic() {
        return need_pic;
    }

    public double getPrice() {
        return price;
    }

    public Date getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUpload_text() {
        return upload_text;
    }

    public Date getValid_time() {
        return valid_time;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFail_msg(String fail_msg) {
        this.fail_msg = fail_msg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeed_name(int need_name) {
        this.need_name = need_name;
    }

    public void setNeed_pic(int need_pic) {
        this.need_pic = need_pic;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpload_text(String upload_text) {
        this.upload_text = upload_text;
    }

    public void setValid_time(Date valid_time) {
        this.valid_time = valid_time;
    }


}
