/*
 * Holds a lucky_no string, a number string, a win time and a LotteryWinner. The getters return the
 * stored objects, so a caller that changes the Date from getWin_time changes this result too.
 */
package com.ixtetro.mall.model;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class LotteryResult implements IJsonable {

    /**
     * lucky_no and number are both plain strings, and this class never compares or checks them.
     */
    private String lucky_no;
    private String number;
    private Date win_time;
    private LotteryWinner winner;

    public String getLucky_no() {
        return lucky_no;
    }

    public String getNumber() {
        return number;
    }

    public Date getWin_time() {
        return win_time;
    }

    public LotteryWinner getWinner() {
        return winner;
    }

    public void setLucky_no(String lucky_no) {
        this.lucky_no = lucky_no;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setWin_time(Date win_time) {
        this.win_time = win_time;
    }

    public void setWinner(LotteryWinner winner) {
        this.winner = winner;
    }

}
