/*
 * Describes one winner entry: a user id and name, portrait and ip strings, a lucky_no, a man_time
 * count, a money amount, a time and a win flag. Its accessors store and return each of these
 * unchanged.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class LotteryWinner implements IJsonable {

    private String ip;
    private String lucky_no;
    /**
     * man_time and money default to 0 and 0.0 when unset, so a zero read back does not show
     * whether a value was ever supplied.
     */
    private int man_time;

    private double money;

    private String portrait;

    /**
     * The Date is kept by reference in both directions: setTime stores the caller's object and
     * getTime hands it back, so mutating it elsewhere changes this winner.
     */
    private Date time;
    private long user_id;

    private String user_name;
    private boolean win;
    public String getIp() {
        return ip;
    }

    public String getLucky_no() {
        return lucky_no;
    }

    public int getMan_time() {
        return man_time;
    }

    public double getMoney() {
        return money;
    }

    public String getPortrait() {
        return portrait;
    }

    public Date getTime() {
        return time;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isWin() {
        return win;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLucky_no(String lucky_no) {
        this.lucky_no = lucky_no;
    }

    public void setMan_time(int man_time) {
        this.man_time = man_time;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

}
