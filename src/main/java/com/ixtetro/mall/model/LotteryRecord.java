/*
 * Groups one lottery record: a goods id, name and picture, counts and amounts, a number string,
 * two flags and a nested LotteryWinner. Its accessors store and return each field unchanged, with
 * no checks.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

public class LotteryRecord implements IJsonable {

    /**
     * count is a double while man_time is an int. Nothing here links count, man_time, money or
     * total, so any sum or ratio among them must be kept by the code that fills them.
     */
    private double count;
    private long goods_id;
    private String goods_name;
    private String goods_pic;

    private int man_time;

    private double money;

    private String number;

    /**
     * accepted and win are independent flags, both false until set. This win flag is separate from
     * the win flag on the nested LotteryWinner, and setting one never updates the other.
     */
    private boolean accepted;
    private boolean win;

    private double total;
    /**
     * Null until setWinner is called. getWinner returns the stored object itself, so changes made
     * through it show up in this record.
     */
    private LotteryWinner winner;


    public double getCount() {
        return count;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public int getMan_time() {
        return man_time;
    }

    public double getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public double getTotal() {
        return total;
    }

    public LotteryWinner getWinner() {
        return winner;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isWin() {
        return win;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setGoods_id(long goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setMan_time(int man_time) {
        this.man_time = man_time;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setWinner(LotteryWinner winner) {
        this.winner = winner;
    }

}
