/*
 * Plain bean for one user activity feed entry: an event string, an ip string, a user name, a
 * portrait and a time, each passed straight through its getter and setter; the Date is kept by
 * reference.
 */
package com.ixtetro.mall.model;

import com.ixtetro.IJsonable;

import java.util.Date;

public class UserActivity implements IJsonable {
    //    event	String	下单	事件
//    ip	String	.	ip
//    name	String		用户名
//    portrait	String		头像
//    time	Date	1474797453	时间
    private String event;
    private String ip;
    private String name;
    private String portrait;
    /**
     * Null until set, so formatting it without a check throws.
     */
    private Date time;

    public String getEvent() {
        return event;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public Date getTime() {
        return time;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
